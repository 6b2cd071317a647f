/*
 * Supplies view model creation extras, preferring the optional producer's result and falling back
 * to the hosting activity's default extras.
 */
package com.briberel.android.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtras5(
    val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) : Lambda<CreationExtras>(0), ()->CreationExtras {
    override fun invoke(): CreationExtras {
        val invoke = extrasProducer?.invoke()
        if (invoke != null) {
            return invoke
        }
        // Reached only when no producer was given, since the producer's return type is non-null;
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
