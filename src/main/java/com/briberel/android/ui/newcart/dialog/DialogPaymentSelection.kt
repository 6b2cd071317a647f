/*
 * Shows a bottom sheet that hosts a Compose payment picker and sends the chosen payment method to
 * the server. Both view models are shared with the host activity. Picking an option shows the
 * loader, updates the shared selection list, starts the update request and then closes the sheet.
 * An observer on the update request result shows the loader while it loads. On success it clears
 * the selection list and posts the redirect value; on any other status it hides the loader.
 */
package com.briberel.android.ui.newcart.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.databinding.DialogPaymentSelectionBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.components.PaymentMainViewV3
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DialogPaymentSelection : BaseBottomSheetDialogFragment<DialogPaymentSelectionBinding>() {
    override fun setFirebaseLoadTraceName(): String = DialogPaymentSelection::class.java.simpleName
    /**
     * Activity-scoped, so the selection list and callOnlinePayment outlive this sheet and are seen
     * by the host screen.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Registered before the content is set, and tied to viewLifecycleOwner so it stops when
        // the view is destroyed.
        observePatchPaymentOptionResponse()
        binding?.paymentSelectionView?.setContent {
            // Selection always passes isSelected = true, so the removal branch of
            // updatePaymentMethods is never reached from here.
            PaymentMainViewV3(
                cartResponse = cartViewModel.fetchCartDetailsResponse,
                dismiss = {
                    this@DialogPaymentSelection.dismiss()
                },
                onSelectionChange = {
                    showLoadingDialog()
                    updatePaymentMethods(
                        it?.code,
                        it?.paymentOptionId,
                        true
                    )
                    this@DialogPaymentSelection.dismiss()
                },
                paymentViewModel = paymentViewModel,
                cartViewModel = cartViewModel,
                sendProceedToPayEvent = {

                }
            )
        }
    }

    private fun observePatchPaymentOptionResponse() {
        paymentViewModel.updatePaymentOptionRequest.observe(viewLifecycleOwner) {
            it?.status?.let { status ->
                when (status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    // Emptying the list means the next pick starts from nothing; the redirect flag
                    // goes to whoever observes callOnlinePayment.
                    Resource.Status.SUCCESS -> {
                        paymentViewModel.selectedPaymentOption.clear()
                        paymentViewModel.callOnlinePayment.postValue(it.data?.redirectOnlinePayment)
                    }

                    else -> {
                        // Covers error and any status other than LOADING and SUCCESS.
                        hideLoadingDialog()
                    }
                }
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the binding is not held once the view is gone.
        binding = null
    }

    /**
     * Example: with ONLINE in the list, choosing PAY-ON-DELIVERY removes ONLINE and then appends
     * the new entry. Choosing any other code removes PAY-ON-DELIVERY instead. Either way the two
     * never both remain after a selection.
     */
    fun updatePaymentMethods(code: String?, paymentOptionId: String?, isSelected: Boolean?) {
        if (isSelected == true) {
            // Pay-on-delivery and online payment exclude each other
            if (code == "PAY-ON-DELIVERY") {
                paymentViewModel.selectedPaymentOption.removeIf { option -> option.code == "ONLINE" }
            } else {
                paymentViewModel.selectedPaymentOption.removeIf { option -> option.code == "PAY-ON-DELIVERY" }
            }
            paymentViewModel.selectedPaymentOption.add(
                UpdatePaymentOptionRequest.SelectedPaymentOption(
                    code = code,
                    paymentOptionId = paymentOptionId
                )
            )
            Log.d("payment_method ", " method: ${paymentViewModel.selectedPaymentOption.last()}")
        } else {
            try {
                // A failed removal is only logged, and the update request below still runs.
                paymentViewModel.selectedPaymentOption.remove(
                    UpdatePaymentOptionRequest.SelectedPaymentOption(
                        code = code,
                        paymentOptionId = paymentOptionId
                    )
                )
            } catch (e: Exception) {
                Log.e("PaymentRemoveExp", Log.getStackTraceString(e))
            }
        }
        Log.d("paymentOptions", paymentViewModel.selectedPaymentOption.toString())
        // Sends the whole current list after an add or a removal.
        paymentViewModel.updatePaymentOptionV3()
    }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogPaymentSelectionBinding {
        val binding = DialogPaymentSelectionBinding.inflate(inflater, container, false)
        return binding
    }
}
