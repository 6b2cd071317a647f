package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the creation extras for an activity-scoped view model. It uses the given producer
 * and falls back to the activity's default extras.
 */
class MyOrderDetailsFragmentSpecialInlinedActivityViewModelsDefault5(
    internal val extrasProducer: (() -> CreationExtras?)?,
    internal val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * A null producer and a producer that returns null both fall back to the activity's extras.
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
