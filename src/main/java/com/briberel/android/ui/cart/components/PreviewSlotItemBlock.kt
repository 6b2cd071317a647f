/*
 * A callback taking a String that ignores it and does nothing.
 */
package com.briberel.android.ui.cart.components

@Suppress("SpellCheckingInspection")
internal object PreviewSlotItemBlock : Function1<String, Unit> {    override fun invoke(it: String) {
}
}
