/*
 * Supplies the host activity's ViewModelStore, so view models scoped through it are shared
 * activity-wide; requireActivity throws if the fragment is detached.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SearchFragmentActivityViewModelsDefault1(
    private val `$this_activityViewModels`: Fragment,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = `$this_activityViewModels`.requireActivity().viewModelStore
}
