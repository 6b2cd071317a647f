/*
 * Returns the hosting activity's default ViewModelProvider.Factory, looked up on each call, so the
 * fragment must be attached when invoke runs.
 */
package com.briberel.android.ui.plp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PLPFragmentSpecialActivityViewModelsDefault3(private val activityViewModels: Fragment) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activityViewModels.requireActivity().defaultViewModelProviderFactory
	}
}
