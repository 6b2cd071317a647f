/*
 * Supplies button title content as a three-argument Lambda implementing f_2. The untyped invoke
 * casts its arguments and forwards them to the typed invoke. The typed invoke either returns early
 * through the composer or builds a text style and a font size, then passes them to N2_2.b with the
 * title and bodyFontFamily.
 */
package com.briberel.android.ui.orderConfirmation.components

import D.B0_2
import H9.f_2
import Q.N2_2
import R0.M_2
import W.o_2
import W.s_2
import W0.n_2
import com.briberel.android.utils.CommonMethods
import k7.b_2
import kotlin.jvm.internal.Lambda

internal class TrackYourOrderButtonContent(private val buttonTitle: String, private val bodyFontFamily: n_2): Lambda<Unit>(3), f_2 {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        // A wrong argument type throws ClassCastException, and the third argument must be a
        // Number.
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
        val textStyle = M_2(0L, 0L, null, null, null, b_2.u(0), null, 0, 0L, null, 16777087)
        val fontSize = CommonMethods.INSTANCE.fontDimensionResource_K2XA3mU(2131165208, composer, 70)
        N2_2.b(
            buttonTitle, null, 0L, fontSize, null, null, bodyFontFamily, 0L, null, null, 0L,
            0, false, 1, 0, null, textStyle, composer, 0, 1575936, 57270
        )
    }
}
