/*
 * A zero-argument callback that runs the wrapped back-press function and logs any Exception it
 * throws.
 */
package com.briberel.android.ui.orderDetails.components

import android.util.Log

private class OrderDetailsTopBarBackPressed(
    private val onBackButtonPressed: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        try {
            onBackButtonPressed.invoke()
        } catch (ex: Exception) {
            Log.d("", ex.toString())
        }
    }
}
