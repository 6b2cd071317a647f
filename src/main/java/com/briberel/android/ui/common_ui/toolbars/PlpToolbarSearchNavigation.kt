/*
 * Click handler that opens the search fragment through the global search action with no arguments
 * or options; it does the same as LoyaltyPageToolbarSearchNavigation.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.navigation.NavController
import com.briberel.android.R

internal class PlpToolbarSearchNavigation(
    private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        navController.navigate(R.id.action_global_to_searchFragment, null, null)
    }
}
