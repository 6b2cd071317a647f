package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KPNWidgetsKt

internal object `ComposableSingletons$TrackOrderViewKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(1720448229, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        Q.D0_2.a(com.bumptech.glide.c_2.k(R.drawable.ic_arrow_down, composer, 6), "arrow round", null, 0L, composer, 56, 12)
    })

    internal val lambda_2: Function3<*, *, *, *> = e0.d_2(-475098429, false, body@{ selected: Boolean, composer: o_2, changed: Int ->
        var dirty = changed
        // If no bits under 0xe are set, h(selected) adds 4 when it returns true and 2 otherwise.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as s_2).h(selected)) 4 else 2
        }
        // Example: changed = 16 with h true gives dirty = 20; 20 and 0x5b is 16, not 18, so the
        // radio button is drawn.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        KPNWidgetsKt.KPNRadioBtn(
            selected,
            {},
            false,
            null,
            composer,
            dirty and 0xe or 0x30,
            12,
        )
    })
}
