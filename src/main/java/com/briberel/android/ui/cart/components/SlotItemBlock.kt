/*
 * A callback with no arguments whose invoke does nothing when called.
 */
package com.briberel.android.ui.cart.components

internal object SlotItemBlock : Function0<Unit> {    override fun invoke() {
}
}
