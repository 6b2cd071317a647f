/*
 * Handles each edit of the search text by storing it in the shared state and then forwarding the
 * term and its length to the callback, depending on the current screen. The search screen gets
 * every edit, the address listing only longer terms, and any other screen gets nothing.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class SearchToolbarOnValueChange(
    private val navController: NavController,
    private val onValueChangeCallback: (String, Int) -> Unit,
    private val searchTermDelegate: MutableState<String>,
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(searchItem: String) {
        try {
            searchTermDelegate.value = searchItem
            // With no current destination, the text is stored but never forwarded.
            navController.currentDestination?.let {
                if (it.id == R.id.addressListingFragment) {
                    // The address listing only searches from three characters on
                    if (searchItem.length >= 3) {
                        onValueChangeCallback(
                            searchTermDelegate.value,
                            searchTermDelegate.value.length
                        )
                    }
                } else if (it.id == R.id.searchFragment) {
                    onValueChangeCallback(
                        searchTermDelegate.value,
                        searchTermDelegate.value.length
                    )
                }
            }
        } catch (exp: Exception) {
            // Storing the text again keeps the field showing what was typed even when the callback
            // throws.
            searchTermDelegate.value = searchItem
            Log.d("search", exp.stackTraceToString())
        }
    }
}
