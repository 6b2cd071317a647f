/*
 * A string callback that discards its argument and has no effect.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenIgnoreString : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
