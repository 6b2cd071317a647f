/*
 * Hosts the coupon-success card in a dialog fragment. The view binding supplies a Compose
 * container, and onViewCreated reads the title and description arguments and sets the card as its
 * content. Dismissing through the card pops the navigation back stack twice, then dismisses the
 * dialog.
 */
package com.briberel.android.ui.applycoupon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.databinding.DialogApplyCoupnSuccessBinding
import com.briberel.android.utils.safePopBackStack

class DialogApplyCouponSuccess :
    BaseDialogFragment<DialogApplyCoupnSuccessBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogApplyCoupnSuccessBinding {
        return DialogApplyCoupnSuccessBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy while the
        // fragment instance lives on.
        binding = null
    }

    var title: String = ""
    var description: String = ""
    var iconUrl: String = ""

    override fun onResume() {
        super.onResume()

        // This re-read runs after onViewCreated. These are plain properties rather than Compose
        // state, so reassigning them does not by itself recompose the card.
        title = arguments?.getString("title") ?: ""
        description = arguments?.getString("description") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the Surface's rounded corners show.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Missing arguments become empty strings, which the card treats as blank and hides.
        title = arguments?.getString("title") ?: ""
        description = arguments?.getString("description") ?: ""
        binding?.applyCouponView?.setContent {
            ApplyCouponSuccessDialogView(
                onDismiss = {
                    try {
                        // If either pop throws, the catch falls back to calling dismiss alone.
                        navController.safePopBackStack()
                        navController.safePopBackStack()
                        dismiss()
                    } catch (e: Exception) {
                        dismiss()
                    }
                },
                title = title,
                description = description,
                iconUrl = "",
            )
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "DialogApplyCouponSuccess-LoadTrace";
    }
}
