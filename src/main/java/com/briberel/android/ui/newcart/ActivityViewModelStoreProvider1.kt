/*
 * Lazily supplies the host activity's view-model store; requireActivity is called only when the
 * lambda runs.
 */
package com.briberel.android.ui.newcart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

inline fun Fragment.activityViewModelStoreProvider(): () -> ViewModelStore = { requireActivity().viewModelStore }
