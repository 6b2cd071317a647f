/*
 * Wraps onDismiss as a Function0 used as the OK button's click handler.
 */
package com.briberel.android.ui.newcart.components

class DismissAction(private val onDismiss: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
