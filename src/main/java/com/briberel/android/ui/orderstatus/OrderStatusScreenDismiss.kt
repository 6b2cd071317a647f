package com.briberel.android.ui.orderstatus

/**
 * Shared no-op callback for places that need a dismiss action.
 */
internal object OrderStatusScreenDismiss : () -> Unit {
    override fun invoke() {
    }
}
