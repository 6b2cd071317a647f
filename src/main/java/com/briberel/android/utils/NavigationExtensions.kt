package com.briberel.android.utils

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Back-stack moves that may run after the controller's graph or destinations changed (late
 * clicks, callbacks): a failing move is logged and reported as not done instead of throwing.
 */
fun NavController.safePopBackStack(): Boolean = try {
    popBackStack()
} catch (e: Exception) {
    logException("NavigationError", e)
    false
}

fun NavController.safePopBackStack(@IdRes destinationId: Int, inclusive: Boolean): Boolean = try {
    popBackStack(destinationId, inclusive)
} catch (e: Exception) {
    logException("NavigationError", e)
    false
}

fun NavController.safeNavigateUp(): Boolean = try {
    navigateUp()
} catch (e: Exception) {
    logException("NavigationError", e)
    false
}

/** The same moves, with the controller passed as an argument. */
@JvmName("safePopBackStackOf")
fun safePopBackStack(navController: NavController): Boolean = navController.safePopBackStack()

@JvmName("safePopBackStackOf")
fun safePopBackStack(navController: NavController, @IdRes destinationId: Int, inclusive: Boolean): Boolean =
    navController.safePopBackStack(destinationId, inclusive)

@JvmName("safeNavigateUpOf")
fun safeNavigateUp(navController: NavController): Boolean = navController.safeNavigateUp()
