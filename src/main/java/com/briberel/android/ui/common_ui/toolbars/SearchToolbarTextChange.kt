/*
 * Action handler that ignores its receiver. Once the stored term has at least three characters, it
 * reports the term and its length first to onValueChangeCallback, then to onSearchPress if one was
 * given.
 */
package com.briberel.android.ui.common_ui.toolbars

import Ca.u_2
import K.e0_2
import android.util.Log
import androidx.compose.runtime.MutableState

internal class SearchToolbarTextChange(
    private val onValueChangeCallback: Function2<String, Int?, Unit>,
    private val onSearchPress: Function2<String, Int?, Unit>?,
    private val searchTermState: MutableState<String>
) : Function1<e0_2, Unit> {

    override fun invoke(receiver: e0_2) {
        try {
            // Example: "ab" calls nothing, while "abc" calls both with ("abc", 3).
            if (searchTermValue(searchTermState).length >= 3) {
                onValueChangeCallback(searchTermValue(searchTermState), searchTermValue(searchTermState).length)
                onSearchPress?.invoke(searchTermValue(searchTermState), searchTermValue(searchTermState).length)
            }
        } catch (ex: Exception) {
            Log.d("", u_2.A(ex))
        }
    }
}
