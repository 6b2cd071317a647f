/*
 * Click action for clearing the search: it requests focus, stores an empty term, then reports that
 * term to the callback with a count of 0.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

internal class SearchToolbarClearClick(
    private val focusRequester: FocusRequester,
    private val onValueChangeCallback: Function2<String, Int?, Unit>,
    private val navController: NavController,
    private val searchTermState: MutableState<String>
) : Function0<Unit> {

    override fun invoke() {
        focusRequester.requestFocus()
        setSearchTerm(searchTermState, "")
        // The term is read back from the state after the reset, so the callback gets what
        // setSearchTerm just stored.
        onValueChangeCallback(
            searchTermValue(searchTermState),
            0
        )

        navController.currentDestination
    }
}
