/*
 * Keeps the fragment and looks up its activity only when invoked, so each call reflects the
 * fragment's current attachment.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Produces the hosting activity's default ViewModel factory.
 */
class FactoryProducer3(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity at call time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
