package com.briberel.android.ui.orderConfirmation.components

import H9.a_2
import kotlin.jvm.internal.Lambda

/**
 * Does nothing, so the call is accepted and has no effect.
 */
internal object OrderDetailsWidgetPreview1 : Lambda<Unit>(0), a_2<Unit> {
    override fun invoke() {}
}
