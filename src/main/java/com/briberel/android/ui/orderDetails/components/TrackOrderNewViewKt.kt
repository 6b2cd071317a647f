/*
 * Keeps one stored composable lambda that, unless its changed flags trigger an early return,
 * passes the ic_arrow_down drawable with the label "arrow round" to Q.D0_2.a; TrackOrderViewKt
 * holds an identical lambda.
 */
package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.R

internal object `ComposableSingletons$TrackOrderNewViewKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(-1734405986, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        Q.D0_2.a(
            com.bumptech.glide.c_2.k(R.drawable.ic_arrow_down, composer, 6),
            "arrow round",
            null,
            0L,
            composer,
            56,
            12
        )
    })
}
