/*
 * Returns the hosting activity's view model store, scoping view models to the activity rather than
 * this fragment; throws if detached.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStore4(val fragment: Fragment) : Lambda<ViewModelStore>(0), ()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
