/*
 * Callback that forwards the proceed-to-pay action to the fragment's event sender.
 */
package com.briberel.android.ui.newcart

class ProceedToPayHandler(private val fragment: NewCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.sendProceedToPayEvent()
    }
}
