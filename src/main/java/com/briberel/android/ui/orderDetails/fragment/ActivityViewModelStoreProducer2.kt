/*
 * Same as ActivityViewModelStoreProducer: each call returns the host activity's view-model store,
 * giving activity-scoped view models.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer2(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
