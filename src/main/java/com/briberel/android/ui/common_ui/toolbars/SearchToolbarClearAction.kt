/*
 * Clear action for the search field: it moves focus to the field, empties the shared term and
 * reports the new term with length 0 to the callback.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

internal class SearchToolbarClearAction(
    private val focusRequester: FocusRequester,
    private val onValueChangeCallback: (String, Int) -> Unit,
    private val searchTermDelegate: MutableState<String>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        try {
            // Focus is requested first, so if this throws, the term is left as it was and only the
            // stack trace is logged.
            focusRequester.requestFocus()
            searchTermDelegate.value = ""
            onValueChangeCallback(searchTermDelegate.value, 0)
        } catch (ex: Exception) {
            Log.d("", ex.stackTraceToString())
        }
    }
}
