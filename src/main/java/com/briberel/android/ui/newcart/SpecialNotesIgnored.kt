package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

/**
 * Shared callback that accepts the special notes text and does nothing.
 */
internal object SpecialNotesIgnored : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(specialNotes: String) {
    }
}
