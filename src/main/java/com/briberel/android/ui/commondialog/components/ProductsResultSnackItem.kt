/*
 * Renders the snack item: Z_2.h is called with snackState, a padded modifier and a singleton
 * content lambda, and then the confirm button is placed in an animated visibility block driven by
 * cartTotal.
 */
package com.briberel.android.ui.commondialog.components

import E.c_2
import Q.Y1_2
import Q.Z_2
import W.W0_2
import W.o_2
import W.s_2
import com.bumptech.glide.d_2
import e0.e_2
import kotlin.jvm.internal.Lambda

internal class ProductsResultSnackItem(
    private val snackState: Y1_2,
    private val cartTotal: W0_2<String>,
    private val onConfirmClick: () -> Unit,
) : Lambda<Unit>(3),
    (c_2, o_2, Int) -> Unit {
    override operator fun invoke(
        `$this$item`: c_2,
        composer: o_2,
        i: Int,
    ) {
        // O() is called only when i and 81 equals 16 and z() is true, the same rule as
        // ProductsResultProductItem; the visibility test is an exact string match, so only "0"
        // hides the button.
        if ((i and 81) != 16 || !(composer as s_2).z()) {
            Z_2.h(
                snackState,
                androidx.compose.foundation.layout.a_2.k(
                    j0.o_2.b,
                    d_2.i(composer, 2131165793),
                    0.0f,
                    2,
                ),
                `ComposableSingletons$ProductVariantViewKt`.INSTANCE.`getLambda_2$app_prodRelease`(),
                composer,
                390,
                0,
            )
            // The confirm button is shown only while the cart total is not "0"
            androidx.compose.animation.a_2.d(
                cartTotal.value != "0",
                null,
                null,
                null,
                null,
                e_2.d(276833189, composer, ProductsResultConfirmButtonVisibility(onConfirmClick, cartTotal)),
                composer,
                196608,
                30,
            )
        } else {
            (composer as s_2).O()
        }
    }
}
