/*
 * No-argument callback that, on each call, navigates the held NavController through the global
 * action to the fresh screen.
 */
package com.briberel.android.ui.home.components

import androidx.navigation.NavController
import com.briberel.android.R

internal class BrandGoToFreshAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.action_global_to_fresh, null, null)
    }
}
