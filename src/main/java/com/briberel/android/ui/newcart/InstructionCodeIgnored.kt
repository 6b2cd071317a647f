/*
 * One-argument callback that takes an instruction code and discards it.
 */
package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

internal object InstructionCodeIgnored : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(instructionCode: String) {
    }
}
