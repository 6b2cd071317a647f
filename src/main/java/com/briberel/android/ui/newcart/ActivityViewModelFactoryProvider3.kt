/*
 * Supplies the host activity's default view-model factory, looked up only when the returned lambda
 * runs.
 */
package com.briberel.android.ui.newcart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

inline fun Fragment.activityViewModelFactoryProvider(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
