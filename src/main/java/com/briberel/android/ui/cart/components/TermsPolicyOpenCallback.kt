/*
 * Zero-argument click handler that only calls the wrapped terms-policy opener.
 */
package com.briberel.android.ui.cart.components

internal class TermsPolicyOpenCallback(
    private val openTermsPolicyBottomsheet: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        openTermsPolicyBottomsheet()
    }
}
