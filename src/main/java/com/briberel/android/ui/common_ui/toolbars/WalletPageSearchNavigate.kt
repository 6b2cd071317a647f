/*
 * Opens the search screen through the global search action, with no arguments and no navigation
 * options.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.navigation.NavController
import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class WalletPageSearchNavigate(
    private val navController: NavController,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        navController.navigate(R.id.action_global_to_searchFragment, null, null)
    }
}
