/*
 * Click callback that stores its own fixed list position as the selected index in shared Compose
 * state.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.runtime.MutableState

internal class CallReasonBottomSheetSelect(
    private val index: Int,
    private val selectedIndexDelegate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedIndexDelegate.value = index
    }
}
