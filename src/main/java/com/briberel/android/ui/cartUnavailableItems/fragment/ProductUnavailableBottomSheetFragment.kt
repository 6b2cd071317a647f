/*
 * Shows a bottom sheet that cannot be cancelled, whose Compose content lists unavailable cart
 * products and lets the user send one update for several cart lines. It shares the activity-scoped
 * NewCartViewModel, so the request reaches the same view model the host activity uses. Once the
 * update is requested the sheet dismisses itself. While it is shown, the view model's cart-details
 * response drives a loading dialog or an error toast.
 */
package com.briberel.android.ui.cartUnavailableItems.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.cart.UpdateMultipleCartLineRequest
import com.briberel.android.databinding.FragmentProductNotAvailableBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cartUnavailableItems.components.ProductUnavailableBottomSheet
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class ProductUnavailableBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentProductNotAvailableBinding>() {

    /**
     * Scoped to the host activity, so this sheet and the activity read and write the same cart
     * state.
     */
    val cartViewModel : NewCartViewModel by activityViewModels()

    override fun setFirebaseLoadTraceName(): String =
        ProductUnavailableBottomSheetFragment::class.simpleName + "-LoadTrace"

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductNotAvailableBinding  =  FragmentProductNotAvailableBinding.inflate(inflater, container, false)

    private fun observeUpdateMultipleCartLineRemoval(){
        // Bound to the view lifecycle, so updates stop once the sheet's view is destroyed; only
        // LOADING shows the dialog and every other status hides it.
        cartViewModel.fetchCartDetailsResponse.observe(viewLifecycleOwner) { it ->
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(it.message)
                }

                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    fun updateMultipleCartLineDetails(
        updateMultipleCartLine: UpdateMultipleCartLineRequest
    ) {
        cartViewModel.updateMultipleCartLineDetails(request = updateMultipleCartLine)
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The sheet closes whenever the fragment pauses, so leaving the screen also closes it.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        observeUpdateMultipleCartLineRemoval()
        binding?.composeView?.apply {
            setContent {
                ProductUnavailableBottomSheet(cartViewModel) { updateMultipleCartLineDetails(UpdateMultipleCartLineRequest(it)) }
            }
        }

    }

}
