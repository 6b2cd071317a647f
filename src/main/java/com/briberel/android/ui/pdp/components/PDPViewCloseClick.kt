/*
 * Wraps a close callback as a function object that forwards each call.
 */
package com.briberel.android.ui.pdp.components

class PDPViewCloseClick(
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
