package com.briberel.android.ui.orderConfirmation.components

import H9.a_2
import kotlin.jvm.internal.Lambda

/**
 * A null onClick makes the click do nothing instead of failing.
 */
internal class TrackYourOrderClick(private val onClick: a_2<Unit>?): Lambda<Unit>(0), a_2<Unit> {
    override fun invoke() {
        onClick?.invoke()
    }
}
