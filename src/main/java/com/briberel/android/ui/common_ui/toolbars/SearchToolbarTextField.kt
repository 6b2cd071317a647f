/*
 * Draws the trailing clear icon of the search field for a non-blank term. Tapping the icon runs a
 * SearchToolbarClearAction built from the same callback, state and focus requester, which empties
 * the term so that the icon goes away.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R

internal class SearchToolbarTextField(
    private val onValueChangeCallback: (String, Int) -> Unit,
    private val searchTermDelegate: MutableState<String>,
    private val focusRequester: FocusRequester,
) {

    @Composable
    operator fun invoke() {
        // Reading the state here makes this composable recompose whenever the term changes, and
        // that recomposition shows or hides the icon.
        val searchTerm = searchTermDelegate.value
        // The clear icon is only shown while there is something to clear
        if (!searchTerm.isBlank()) {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = "clear search",
                modifier = Modifier.size(dimensionResource(id = R.dimen._2sdp)).run {

                    // The action is remembered with only the callback as its key, so a new focus
                    // requester or state alone keeps the previously built action.
                    val onClear = remember(onValueChangeCallback) {

                        SearchToolbarClearAction(
                            focusRequester,
                            onValueChangeCallback,
                            searchTermDelegate
                        )
                    }
                    clickable(onClick = onClear)
                }
            )
        }
    }
}
