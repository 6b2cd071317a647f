/*
 * Shows the cart's terms and policies in a bottom sheet, drawn by a Compose view inside the bound
 * layout. The cart view model is shared with the host activity. onViewCreated registers the
 * observer on the cart details response before setting the Compose content. The observer toggles
 * the loading dialog and, on success, collects the non-null terms items into termsPolices.
 */
package com.briberel.android.ui.cart.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.cartV3.CartV3TermsConditionsItem
import com.briberel.android.databinding.DialogTermsPolicyBinding
import com.briberel.android.domain.Resource.Status
import com.briberel.android.ui.cart.components.NewTermsPolicyMainView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DialogTermsPolicy : BaseBottomSheetDialogFragment<DialogTermsPolicyBinding>() {


    /**
     * activityViewModels gives the same instance the host activity and its other fragments use, so
     * this dialog sees their cart response.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()

    var termsPolices: MutableList<CartV3TermsConditionsItem> = mutableListOf()

    private fun observer() {
        // Tied to the view lifecycle, so callbacks stop after onDestroyView; a null resource or
        // status is skipped and leaves the loading dialog as it was.
        cartViewModel.fetchCartDetailsResponse.observe(viewLifecycleOwner) { resource ->
            if (resource?.status != null) {
                when (resource.status) {
                    Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Status.SUCCESS -> {
                        if (resource.data != null) {
                            resource.data?.termsAndConditions?.let {
                                // Items are appended without clearing, so each success emission
                                // adds its items after those from earlier emissions.
                                termsPolices.addAll(
                                    it.filterNotNull()
                                )
                            }
                        }
                        hideLoadingDialog()
                    }

                    Status.ERROR -> {
                        hideLoadingDialog()
                    }

                    else -> {
                        hideLoadingDialog()
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background lets the layout's own shape and corners show.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        observer()

        binding?.termsPolicyView?.setContent {
            // The LiveData itself is passed, not its current value, so the composable follows
            // later responses; onDismiss closes this sheet.
            cartViewModel.fetchCartDetailsResponse?.let {
                NewTermsPolicyMainView(
                    it,
                    onDismiss = {
                        dismiss()
                    }
                )
            }
        }

    }

    override fun setFirebaseLoadTraceName(): String {
        return "DialogTermsPolicy"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogTermsPolicyBinding.inflate(inflater, container, false)
}
