package com.briberel.android.ui.orderstatus

/**
 * Shared no-op String callback for places that need one but should do nothing.
 */
internal object OrderStatusScreenEmptyCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
