/*
 * Shows a transparent-window dialog whose content is a Compose view built from the arguments'
 * AdditionalInfo and the cart response in the activity-scoped NewCartViewModel. Its dismiss
 * callback closes the dialog, and the binding is cleared once the view is destroyed.
 */
package com.briberel.android.ui.cart.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.databinding.DialogCommonPriceInfoBinding
import com.briberel.android.ui.cart.components.NewCommonPriceInfoDialogView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class CommonPriceInfoDialog : BaseDialogFragment<DialogCommonPriceInfoBinding>() {

    /**
     * This property is public, but onViewCreated overwrites it from the arguments, so a value set
     * directly is lost and becomes null if the argument is absent.
     */
    var additionalInfo: AdditionalInfo? = null
    /**
     * Scoping to the activity shares one NewCartViewModel with the host, so the dialog reads the
     * cart response already loaded there.
     */
    private val cartViewModel by activityViewModels<NewCartViewModel>()
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCommonPriceInfoBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The caller must store the parcel under this same key; a missing key or missing arguments
        // gives null.
        additionalInfo = arguments?.getParcelable("cartV3AdditionalInfo")

        binding?.apply {
            commonInfoView.setContent {
                NewCommonPriceInfoDialogView(
                    cartResponse = cartViewModel.fetchCartDetailsResponse,
                    onDismiss = {
                        dismiss()
                    },
                    additionalInfo = additionalInfo
                )
            }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "DialogCommonPriceInfo-LoadTrace"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy.
        binding = null
    }
}
