/*
 * Back action for the text toolbar: after the splash page, or with a blank previous page, it goes
 * to home, and otherwise it navigates up.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.utils.safeNavigateUp
import kotlin.jvm.internal.Lambda

internal class TextToolbarNavigateBack(
    private val previousPage: String,
    private val navController: NavController,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        try {
            if (previousPage == "splash_page" || previousPage.isBlank()) {
                navController.navigate(R.id.action_global_to_home_fragment, null, null)
            } else {
                navController.safeNavigateUp()
            }
        } catch (e: Exception) {
            // If navigation throws, it still falls back to navigating up before logging.
            navController.safeNavigateUp()
            Log.d("", e.stackTraceToString())
        }
    }
}
