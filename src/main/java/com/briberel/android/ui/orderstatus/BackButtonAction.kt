/*
 * Wraps a back-press callback as a Function0 that runs it on invoke.
 */
package com.briberel.android.ui.orderstatus

internal class BackButtonAction(private val onBackButtonPressed: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onBackButtonPressed()
    }
}
