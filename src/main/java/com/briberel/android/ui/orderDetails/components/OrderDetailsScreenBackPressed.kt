/*
 * A zero-argument callback that forwards each invocation to the wrapped back-press function.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenBackPressed(
    private val onBackButtonPressed: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onBackButtonPressed.invoke()
    }
}
