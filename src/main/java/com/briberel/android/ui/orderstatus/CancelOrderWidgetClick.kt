package com.briberel.android.ui.orderstatus

/**
 * Click callback that just forwards to the cancel-order action it was given.
 */
internal class CancelOrderWidgetClick(
    private val cancelOrder: () -> Unit
) : () -> Unit {
    override fun invoke() {
        this@CancelOrderWidgetClick.cancelOrder.invoke()
    }
}
