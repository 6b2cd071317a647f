/*
 * Suspend block that moves from the hot-deals screen to the cart fragment when it is launched.
 */
package com.briberel.android.ui.hotdeals.fragment

import kotlinx.coroutines.CoroutineScope
import com.briberel.android.R

internal class HandleCartResponseLaunch(
    private val fragment: HotDealsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.navController.navigate(R.id.action_global_newCartFragment)
    }
}
