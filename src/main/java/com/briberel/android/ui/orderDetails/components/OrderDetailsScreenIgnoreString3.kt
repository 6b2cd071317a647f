/*
 * A one-argument string callback that does nothing with its input.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenIgnoreString3 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
