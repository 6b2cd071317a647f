/*
 * Navigates via action_global_to_myAccount with null arguments and null NavOptions on each
 * invocation.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.navigation.NavController
import com.briberel.android.R

internal class HomeHeaderMyAccountClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.action_global_to_myAccount, null, null)
    }
}
