/*
 * Returns the ViewModelStore of the activity hosting the fragment; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.briberel.android.ui.plp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PLPFragmentSpecialActivityViewModelsDefault1(private val activityViewModels: Fragment) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activityViewModels.requireActivity().viewModelStore
	}
}
