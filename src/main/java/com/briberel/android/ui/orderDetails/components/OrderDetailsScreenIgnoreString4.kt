/*
 * A string callback that drops its argument, leaving invocation without effect.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenIgnoreString4 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
