package com.briberel.android.ui.pdp.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Lambda from [ProductDetailsCard].
 * State captured from the enclosing scope.
 */
internal class ProductDetailsToggleLambda3(
    private val showMoreDetails: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override operator fun invoke() {
        // Not idempotent: a double tap restores the previous value, so one call should be made per
        // tap.
        showMoreDetails.value = !showMoreDetails.value
    }
}
