package com.briberel.android.ui.orderstatus

/**
 * Click callback that forwards a back-button tap to the handler it was given.
 */
internal class OrderStatusScreenBackClick(
    private val onBackButtonPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        this@OrderStatusScreenBackClick.onBackButtonPressed.invoke()
    }
}
