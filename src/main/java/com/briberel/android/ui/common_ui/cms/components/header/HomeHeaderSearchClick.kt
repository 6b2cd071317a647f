/*
 * Navigates via action_global_to_searchFragment with null arguments and null NavOptions on each
 * invocation.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.navigation.NavController
import com.briberel.android.R

internal class HomeHeaderSearchClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.action_global_to_searchFragment, null, null)
    }
}
