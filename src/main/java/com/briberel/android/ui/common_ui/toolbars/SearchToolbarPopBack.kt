/*
 * Click handler that pops the back stack and logs any exception from the pop under the "search"
 * tag instead of letting it propagate.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.navigation.NavController
import com.briberel.android.utils.safePopBackStack

internal class SearchToolbarPopBack(
    private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        try {
            navController.safePopBackStack()
        } catch (ex: Exception) {
            Log.d("search", ex.stackTraceToString())
        }
    }
}
