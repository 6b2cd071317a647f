/*
 * Three-argument callback that shows the fragment's loading dialog first, then passes the code,
 * payment option id and selection flag unchanged to the fragment's payment update.
 */
package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

internal class ShowPaymentMethodsUpdate(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(3), Function3<String?, String?, Boolean, Unit> {
    override fun invoke(
        code: String?,
        paymentOptionId: String?,
        isSelected: Boolean,
    ) {
        fragment.showLoadingDialog()
        fragment.updatePaymentMethods(code, paymentOptionId, isSelected)
    }
}
