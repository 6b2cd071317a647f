/*
 * Turns a tap on the view-cart button into navigation, run on the fragment's lifecycle scope.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HandleCartResponseClick(
    private val fragment: HotDealsFragment,
) : () -> Unit {

    override fun invoke() {
        // Launching on lifecycleScope with Main ties the navigation to the fragment's lifecycle
        // and the UI thread.
        fragment.lifecycleScope.launch(Dispatchers.Main, block = HandleCartResponseLaunch(fragment))
    }
}
