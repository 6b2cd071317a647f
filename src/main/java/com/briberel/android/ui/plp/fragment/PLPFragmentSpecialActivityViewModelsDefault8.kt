/*
 * Returns CreationExtras from extrasProducer when one was given, otherwise the hosting activity's
 * default creation extras.
 */
package com.briberel.android.ui.plp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PLPFragmentSpecialActivityViewModelsDefault8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityViewModels: Fragment
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// The activity is read only when extrasProducer is null, and then requireActivity throws
		// if the fragment is detached.
		return extrasProducer?.invoke() ?: activityViewModels.requireActivity().defaultViewModelCreationExtras
	}
}
