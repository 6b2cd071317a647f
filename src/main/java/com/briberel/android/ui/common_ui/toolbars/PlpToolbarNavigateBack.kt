/*
 * Back-press handler: navigates up when a usable previous page is given, otherwise opens the home
 * fragment through its global action.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.utils.safeNavigateUp

internal class PlpToolbarNavigateBack(
    private val previousPage: String, private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        try {
            // A blank value or "splash_page" means there is no page to return to, so the home
            // action is used instead.
            if ((previousPage != "splash_page" && previousPage.isNotBlank())) {
                navController.safeNavigateUp()
            } else {
                navController.navigate(R.id.action_global_to_home_fragment, null, null)
            }
        } catch (ex: Exception) {
            // If a navigation call throws, this navigates up and logs the trace at debug level.
            navController.safeNavigateUp()
            Log.d("", ex.stackTraceToString())
        }
    }
}
