package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

internal class SlotSelection(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Zero-argument callback that delegates slot selection to the cart view model.
     */
    override fun invoke() {
        fragment.cartViewModel.slotSelectionAPi()
    }
}
