/*
 * Handles each change of the query text. The new text is always stored first, and the callback
 * gets the stored term and its length only on two destinations.
 */
package com.briberel.android.ui.common_ui.toolbars

import Ca.u_2
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.briberel.android.R

internal class SearchToolbarQueryChange(
    private val navController: NavController,
    private val onValueChangeCallback: Function2<String, Int?, Unit>,
    private val searchTermState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(searchItem: String) {
        try {
            setSearchTerm(searchTermState, searchItem)

            // On the address listing the callback waits for three characters: "ab" is only stored,
            // while "abc" reports ("abc", 3).
            if (navController.currentDestination?.id == R.id.addressListingFragment) {
                if (searchItem.length >= 3) {
                    onValueChangeCallback(
                        searchTermValue(searchTermState),
                        searchTermValue(searchTermState).length
                    )
                }
            } else if (navController.currentDestination?.id == R.id.searchFragment) {
                onValueChangeCallback(
                    searchTermValue(searchTermState),
                    searchTermValue(searchTermState).length
                )
            }
        } catch (ex: Exception) {
            // The text is stored again so the field keeps what was typed even when a step above
            // threw, and the error is then logged under "search".
            setSearchTerm(searchTermState, searchItem)
            Log.d("search", u_2.A(ex))
        }
    }
}
