/*
 * Supplies creation extras for an activity-scoped view model: the producer's result when a
 * producer is given, otherwise the host activity's default extras, which needs an attached
 * fragment.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SearchFragmentActivityViewModelsDefault11(
    private val `$extrasProducer`: (() -> CreationExtras)?,
    private val `$this_activityViewModels`: Fragment,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras = (`$extrasProducer`?.invoke()
        ?: `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras)
}
