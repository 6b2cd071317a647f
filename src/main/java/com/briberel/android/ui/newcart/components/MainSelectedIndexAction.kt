/*
 * Click action that stores its fixed index through mainSelectedIndexDelegate and logs any
 * exception at debug level instead of rethrowing it.
 */
package com.briberel.android.ui.newcart.components

import W.a0_2
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class MainSelectedIndexAction(
    private val index: Int,
    private val mainSelectedIndexDelegate: a0_2,
) : () -> Unit {
    override fun invoke() {
        try {
            // A local delegated var, so the assignment below goes through the delegate rather than
            // changing a plain local.
            var mainSelectedIndex by mainSelectedIndexDelegate
            mainSelectedIndex = index
        } catch (e: Exception) {
            Log.d("", e.toString())
        }
    }
}
