/*
 * Supplies the host activity's default ViewModelProvider factory for creating activity-scoped view
 * models; invoking it requires the fragment to be attached.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SearchFragmentActivityViewModelsDefault12(
    private val `$this_activityViewModels`: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
}
