package com.briberel.android.ui.newcart

import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class TermsPolicyNavigation(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Opens the terms and policy screen with no arguments or options.
     */
    override fun invoke() {
        fragment.navController.navigate(
            R.id.action_terms_policy,
            null,
            null,
        )
    }
}
