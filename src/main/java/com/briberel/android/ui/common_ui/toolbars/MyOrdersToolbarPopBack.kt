/*
 * Click handler that pops the current entry off the back stack through the safePopBackStack
 * extension on the given controller.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.navigation.NavController
import com.briberel.android.utils.safePopBackStack

internal class MyOrdersToolbarPopBack(
    private val navController: NavController
) : Function0<Unit> {

    override fun invoke() {
        navController.safePopBackStack()
    }
}
