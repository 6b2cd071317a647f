/*
 * A zero-argument callback that does nothing and returns Unit.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsTopBarNoOp : Function0<Unit> {
    override fun invoke() {}
}
