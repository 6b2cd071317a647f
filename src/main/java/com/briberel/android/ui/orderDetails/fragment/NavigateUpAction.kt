/*
 * Callable action that navigates the order-details fragment up only when a previous back stack
 * entry exists, logging any exception.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.util.Log

internal class NavigateUpAction(private val fragment: MyOrderDetailsFragment) : (() -> Unit) {
    override fun invoke() {
        try {
            if (fragment.navController.previousBackStackEntry != null) {
                fragment.navController.navigateUp()
            }
        } catch (e: Exception) {
            Log.d("", e.stackTraceToString())
        }
    }

}
