/*
 * Zero-argument callback that asks the view model to refetch the user's cart list, then navigates
 * to the home destination.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class FetchCartAndGoHome(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.cartViewModel.fetchUserCartList()
        fragment.navController.navigate(R.id.action_global_to_home_fragment, null, null)
    }
}
