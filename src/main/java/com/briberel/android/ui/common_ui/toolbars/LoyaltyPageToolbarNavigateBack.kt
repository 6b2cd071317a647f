/*
 * Back-press handler: with a usable previous page it navigates up, otherwise it opens the
 * myAccount destination through its global action.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.utils.safeNavigateUp

internal class LoyaltyPageToolbarNavigateBack(
    private val previousPage: String, private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        try {
            // Example: "splash_page", "" or "   " take the global action, while any other
            // non-blank value navigates up.
            if ((previousPage != "splash_page" && previousPage.isNotBlank())) {
                navController.safeNavigateUp()
            } else {
                navController.navigate(R.id.action_global_to_myAccount, null, null)
            }
        } catch (ex: Exception) {
            // If either navigation call throws, this navigates up as a fallback and logs the stack
            // trace at debug level.
            navController.safeNavigateUp()
            Log.d("", ex.stackTraceToString())
        }
    }
}
