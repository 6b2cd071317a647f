/*
 * Supplies view-model creation extras: the given producer's result when it is non-null, otherwise
 * the host activity's defaults, which needs an attached fragment.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
