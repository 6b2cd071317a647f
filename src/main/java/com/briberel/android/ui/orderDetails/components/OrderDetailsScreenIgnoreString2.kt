/*
 * A string callback whose invoke ignores the given string and does nothing.
 */
package com.briberel.android.ui.orderDetails.components

private class OrderDetailsScreenIgnoreString2 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
