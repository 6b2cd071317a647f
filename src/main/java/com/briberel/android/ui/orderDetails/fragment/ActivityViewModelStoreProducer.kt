/*
 * Returns the host activity's view-model store, so resulting view models are scoped to the
 * activity.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
