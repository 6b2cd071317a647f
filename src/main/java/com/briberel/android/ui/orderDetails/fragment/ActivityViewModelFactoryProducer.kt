/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is not attached to an activity.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
