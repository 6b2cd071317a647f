package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

internal class ShowPaymentMethodsUpdate(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(3), Function3<String?, String?, Boolean, Unit> {
    override fun invoke(
        p1: String?,
        p2: String?,
        p3: Boolean,
    ) {
        // The loading dialog appears before the update; arguments pass through unchanged.
        fragment.showLoadingDialog()
        fragment.updatePaymentMethods(p1, p2, p3)
    }
}
