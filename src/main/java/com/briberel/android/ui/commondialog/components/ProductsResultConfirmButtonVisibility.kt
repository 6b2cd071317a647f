/*
 * Supplies the content of the animated visibility block in ProductsResultSnackItem: it ignores the
 * scope and i and renders ConfirmButtonWidget with onConfirmClick and the cartTotal state, so the
 * button always reads the current total.
 */
package com.briberel.android.ui.commondialog.components

import W.W0_2
import W.o_2
import kotlin.jvm.internal.Lambda
import w.t_2

internal class ProductsResultConfirmButtonVisibility(
    private val onConfirmClick: () -> Unit,
    private val cartTotal: W0_2<String>,
) : Lambda<Unit>(3),
    (t_2, o_2, Int) -> Unit {
    override operator fun invoke(
        `$this$AnimatedVisibility`: t_2,
        composer: o_2,
        i: Int,
    ) {
        val unit: () -> Unit = onConfirmClick

        ConfirmButtonWidget(unit, cartTotal, composer, 0)
    }
}
