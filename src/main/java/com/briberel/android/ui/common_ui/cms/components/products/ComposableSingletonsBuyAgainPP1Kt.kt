/*
 * Holds two shared composable lambdas, each built once through e0.d_2 with a fixed key. lambda1
 * serves as the empty content of the product box in BuyAgainPP1ConstraintLayout3. lambda2 draws
 * one image whose shape comes from dimension 2131165195, the same id the card uses for its image.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import W.o_2
import W.s_2
import com.bumptech.glide.d_2
import com.briberel.android.utils.CommonMethods
import Y5.a_2
import J.f_2

object ComposableSingletonsBuyAgainPP1Kt {
    internal val lambda1: Function2<o_2, Int, Unit> =
        e0.d_2(1140126829, false, { composer: o_2, changed: Int ->
            if ((changed and 0xb) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.z()) {
                    composerImpl.O()
                }
            }
        })

    internal val lambda2: Function2<o_2, Int, Unit> =
        e0.d_2(1067082789, false, content@{ composer: o_2, changed: Int ->
            if ((changed and 0xb) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.z()) {
                    composerImpl.O()
                    // Returning here skips drawing the image, so nothing is emitted on this path.
                    return@content
                }
            }
            // The image loader is given an empty URL rather than product data, so this lambda does
            // not depend on any product.
            A0.d_2.d(
                CommonMethods.loadImage("", null, composer, 518, 2),
                null,
                a_2.e(j0.o_2.b, f_2.a(d_2.i(composer, 2131165195))),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
        })
}
