/*
 * A zero-argument callback with an empty body, so invoking it does nothing.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenNoOp : Function0<Unit> {
    override fun invoke() {}
}
