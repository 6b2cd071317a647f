package com.briberel.android.ui.home.components

import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.home.Widgets

/**
 * Navigation action for a collection widget.
 *
 * When the widget's collectionName is "COLLECTION_TOP_FNV_HOME_PAGE" the user
 * is taken to Fresh; otherwise Groceries.
 */
class CollectionNavigationAction(
    private val widget: Widgets,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Exact, case-sensitive match. Any other name, including null, goes to groceries.
        if (widget.component?.collectionName == "COLLECTION_TOP_FNV_HOME_PAGE") {
            navController.navigate(R.id.action_global_to_fresh, null, null)
        } else {
            navController.navigate(R.id.action_global_to_groceries, null, null)
        }
    }
}
