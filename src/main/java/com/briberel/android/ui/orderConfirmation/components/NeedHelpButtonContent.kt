package com.briberel.android.ui.orderConfirmation.components

import D.B0_2
import H9.f_2
import Q.N2_2
import R0.M_2
import W.o_2
import W.s_2
import W0.x_2
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import k7.b_2
import kotlin.jvm.internal.Lambda

internal class NeedHelpButtonContent(private val buttonText: String): Lambda<Unit>(3), f_2 {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        // Unwraps the generic arguments; the third is the changed-flags bitmask as a number.
        invoke(arg1 as B0_2, arg2 as o_2, (arg3 as Number).toInt())
    }

    fun invoke(outlinedButton: B0_2, composer: o_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        val fontSecondary = ComposeUtilsKt.getFontSecondary()
        val fontWeight = x_2.r
        // Font size comes from a dimension resource resolved through the current composer.
        val fontSize = CommonMethods.INSTANCE.fontDimensionResource_K2XA3mU(2131165196, composer, 70)
        // Size, weight and font family are passed separately below, not through this style.
        val textStyle = M_2(0L, 0L, null, null, null, b_2.u(0), null, 0, 0L, null, 16777087)
        // The text and font arguments come from this class, so recomposition depends only on
        // buttonText.
        N2_2.b(
            buttonText, null, 0L, fontSize, null, fontWeight, fontSecondary, 0L, null, null, 0L, 0,
            false, 1, 0, null, textStyle, composer, 196608, 1575936, 57238
        )
    }
}
