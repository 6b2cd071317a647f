package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.ui.common_ui.widgets.KPNWidgetsKt

internal object `ComposableSingletons$TrackOrderStatusDialogViewKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(-128890549, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        Q.D0_2.b(
            Ca.g_2.j(),
            "arrow round",
            null,
            0L,
            composer,
            48,
            12
        )
    })

    internal val lambda_2: Function3<*, *, *, *> = e0.d_2(579919781, false, body@{ selected: Boolean, composer: o_2, changed: Int ->
        var dirty = changed
        // When changed holds no bits under 0xe, h(selected) sets them: 4 if it returns true, else
        // 2.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as s_2).h(selected)) 4 else 2
        }
        // Example: changed = 16 and h false give dirty = 18, which passes the 0x5b test, so z()
        // decides whether to skip.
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
