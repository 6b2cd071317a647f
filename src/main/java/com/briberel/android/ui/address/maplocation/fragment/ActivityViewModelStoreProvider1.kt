/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels obtained through it are
 * shared with the activity.
 */
package com.briberel.android.ui.address.maplocation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's ViewModelStore for `by activityViewModels()`.
 */
class ActivityViewModelStoreProvider1(private val activityFragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if called before the fragment is attached to an activity.
        return activityFragment.requireActivity().viewModelStore
    }
}
