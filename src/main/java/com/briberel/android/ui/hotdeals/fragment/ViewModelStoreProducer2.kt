/*
 * Resolves the activity lazily on each invocation, so the store returned belongs to the activity,
 * not the fragment.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Produces the hosting activity's ViewModelStore.
 */
class ViewModelStoreProducer2(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment has no attached activity.
        return fragment.requireActivity().viewModelStore
    }
}
