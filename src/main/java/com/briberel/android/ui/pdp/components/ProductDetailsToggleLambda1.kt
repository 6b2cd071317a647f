package com.briberel.android.ui.pdp.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Lambda from [ProductDetailsCard].
 * State captured from the enclosing scope.
 */
internal class ProductDetailsToggleLambda1(
    private val showMoreDetails: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Every reader of showMoreDetails recomposes, so one tap shows and the next hides again.
     */
    override operator fun invoke() {
        // Toggle more/less details view
        showMoreDetails.value = !showMoreDetails.value
    }
}
