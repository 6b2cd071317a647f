package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view model store for an activity-scoped view model.
 */
class MyOrderDetailsFragmentSpecialInlinedActivityViewModelsDefault7(
    internal val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * The activity's store, not the fragment's, so the view model outlives this fragment and is
     * shared with others in the activity.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
