/*
 * Shows the delivery instruction choices as a Compose view inside a bottom sheet, fed by the cart
 * details held in the activity-scoped cart view model. Picking an instruction code stores it on
 * the view model and requests an update. The update response then drives a loading dialog, a toast
 * on error, or a success handler on the view model. Saving special notes writes them into the
 * cached cart data, hides the keyboard, sends them and closes the sheet.
 */
package com.briberel.android.ui.cart.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.databinding.DialogDeliveryInstructionBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.components.NewDeliveryInstructionMainView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DialogDeliveryInstruction : BaseBottomSheetDialogFragment<DialogDeliveryInstructionBinding>() {
    /**
     * Scoped to the hosting activity, so cart state and the selected instruction are shared with
     * that activity's other screens and outlive this dialog.
     */
    val cartViewModel: NewCartViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDeliveryInstructionBinding {
        return DialogDeliveryInstructionBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun setFirebaseLoadTraceName(): String {
        return "DialogDeliveryInstruction"
    }

    private fun observeUpdateDeliveryInstruction() {
        // Tied to the view lifecycle, so updates stop reaching this dialog once its view is
        // destroyed.
        cartViewModel.patchDeliveryInstructionResponse.observe(viewLifecycleOwner) {
            // Responses without a status are ignored
            if (it?.status != null) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // The view model handles the returned data before the loading dialog is
                        // hidden.
                        cartViewModel.handelUpdateDeliveryInstruction(it.data)
                        hideLoadingDialog()
                    }
                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        showToast(it.message)
                    }
                    Resource.Status.LOADING -> showLoadingDialog()
                    else -> hideLoadingDialog()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background keeps the dialog's default background from showing
        // behind the Compose content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Observing starts before the content is set, so update requests made from the view are
        // tracked.
        observeUpdateDeliveryInstruction()
        binding?.deliveryInstructionView?.setContent {
            // Choosing an instruction keeps the sheet open, while saving special notes closes it.
            // The notes are written into the cached cart data before the request is sent.
            NewDeliveryInstructionMainView(
                cartResponse = cartViewModel.fetchCartDetailsResponse,
                onDismiss = {
                    this.dismiss()
                },
                onDeliveryInstructionClick = { instructionCode ->
                    cartViewModel.selectedDeliveryInstruction = instructionCode
                    cartViewModel.updateDeliveryInstructions(
                        instructionCode = instructionCode
                    )

                },
                onUpdateSpecialInstructions = { specialNotes ->
                    cartViewModel.fetchCartDetailsResponse.value?.data?.specialNotes =
                        specialNotes
                    requireMainActivity()?.hideSoftKeyboard()
                    cartViewModel.updateSpecialInstructions(
                        specialNotes = specialNotes
                    )

                    this@DialogDeliveryInstruction.dismiss()
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped once the view is gone, which is why it is read with safe calls.
        binding = null
    }
}
