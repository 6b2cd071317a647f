/*
 * Stores a tapped date-tab position in the shared selection state.
 */
package com.briberel.android.ui.newcart.components

import android.util.Log
import androidx.compose.runtime.MutableState

class SlotIndexSelectAction(private val index: Int, private val mainSelectedIndex: MutableState<Int>,) : () -> Unit {

    override fun invoke() {
        try {
            // Setting the MutableState recomposes every reader, namely the tab highlights and the
            // slot list.
            mainSelectedIndex.value = index
            Log.d("mainIndex", mainSelectedIndex.value.toString())
        } catch (ex: Exception) {
            Log.d("", ex.toString())
        }
    }
}
