/*
 * No-argument callback that navigates the held NavController through the global action to the
 * fresh screen, passing no arguments.
 */
package com.briberel.android.ui.home.components

import androidx.navigation.NavController
import com.briberel.android.R

internal class ProductListGoToFreshAction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.action_global_to_fresh, null, null)
    }
}
