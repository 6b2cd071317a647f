/*
 * Draws the call-reason list as radio rows; a tap writes that row's position into the shared
 * MutableState, and recomposition then moves the selection mark.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.runtime.MutableState

internal class CallReasonItems(
    private val callReasons: List<com.briberel.android.data.model.order.CallReasons?>?,
    private val selectedIndexDelegate: MutableState<Int>
) {
    // One radio item per call reason; the item at the selected index is marked as selected.
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke() {
        // A null list draws no rows at all.
        val callReasons = this@CallReasonItems.callReasons ?: return
        for ((index, reason) in callReasons.withIndex()) {
            // remember keyed on index keeps one callback per position across recompositions, and a
            // null reason shows an empty label.
            val isSelected = selectedIndexDelegate.value == index; var onSelect = androidx.compose.runtime.remember(index) { com.briberel.android.ui.orderstatus.CallReasonBottomSheetSelect(index, selectedIndexDelegate) }; com.briberel.android.ui.orderstatus.RadioSelectionWithTextItem(reason?.label ?: "", isSelected, onSelect)
        }
    }
}
