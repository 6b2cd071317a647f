/*
 * Returns the host activity's default ViewModel factory on each call, so activity-scoped
 * ViewModels are built by the activity's factory rather than the fragment's.
 */
package com.briberel.android.ui.address.maplocation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's default ViewModel factory for `by activityViewModels()`.
 */
class ActivityViewModelFactoryProvider9(private val activityFragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run after attachment.
        return activityFragment.requireActivity()
            .defaultViewModelProviderFactory
    }
}
