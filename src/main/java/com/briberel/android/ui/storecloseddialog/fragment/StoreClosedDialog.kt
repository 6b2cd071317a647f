/*
 * Shows a store-closed notice as Compose content inside a view-binding layout. The cart view model
 * is scoped to the host activity, so the dialog reads the cart response already held there. The
 * outlet info from that response goes to DialogStoreClosed, whose callback dismisses the dialog.
 * On each resume the window is widened to a share of the screen.
 */
package com.briberel.android.ui.storecloseddialog.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.databinding.DialogStoreClosedBinding
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.storecloseddialog.components.DialogStoreClosed

class StoreClosedDialog: BaseDialogFragment<DialogStoreClosedBinding>() {

    private val cartViewModel: NewCartViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        val params = dialog!!.window!!.attributes
        // The width is 80% of the screen width, so a 1080-pixel-wide screen gives 864 pixels.
        params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.dialogView?.setContent {
            // Read the current cart response
            val cartResponseResult = cartViewModel.fetchCartResponse.value
            // If the response or its data is null, outletInfo is null, and DialogStoreClosed
            // receives it unchanged.
            val cartResponse = cartResponseResult?.data

            // Extract the outlet info
            val outletInfo = cartResponse?.outletInfo

            DialogStoreClosed(
                info = outletInfo
            ) { dismiss() }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "StoreClosedDialog-LoadTrace"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStoreClosedBinding {
        return DialogStoreClosedBinding.inflate(inflater, container, false)
    }
}
