package com.briberel.android.ui.newcart.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.data.model.cartV3.CartV3Alert
import com.briberel.android.databinding.DialogReservationBinding
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DialogReservation : BaseDialogFragment<DialogReservationBinding>() {
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    /**
     * Anything assigned here before the view exists is overwritten from the arguments.
     */
    var cartV3Alert: CartV3Alert? = null

    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroy()
        // The fragment can outlive its view, so the binding is dropped here.
        binding = null
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogReservationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the composed content draw its own shape instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Read on every view creation, so the alert survives recreation; stays null if the "alert"
        // argument is missing.
        cartV3Alert = arguments?.getParcelable<CartV3Alert>("alert")

        binding?.dialogReservationView?.setContent {

            NewReservationMainView(cartV3Alert, onClickClose = {
                dismiss()
            })
        }
    }

    override fun setFirebaseLoadTraceName() = "DialogReservation"
}
