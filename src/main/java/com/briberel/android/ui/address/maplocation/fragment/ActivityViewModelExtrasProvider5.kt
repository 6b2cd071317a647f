package com.briberel.android.ui.address.maplocation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Supplies the creation extras for `by activityViewModels()`: the given producer's result,
 * else the host activity's default extras.
 */
class ActivityViewModelExtrasProvider5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityFragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A given producer always wins. The activity's default extras are used only when no
        // producer was supplied.
        return extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
    }
}
