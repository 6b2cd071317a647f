/*
 * Wraps an edit callback in a function object that forwards each invoke.
 */
package com.briberel.android.ui.myaccount.components

private class UserView2EditAction(private val actionEdit: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        actionEdit.invoke()
    }
}
