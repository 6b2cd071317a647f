/*
 * Yields the hosting activity's default view model factory on each call; requireActivity throws if
 * the fragment is not attached.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.jvm.internal.Lambda

class ActivityFactory9(val fragment: Fragment) : Lambda<Factory>(0), ()->Factory {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
