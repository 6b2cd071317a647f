/*
 * Pins an element to its parent's top-start corner; as a stateless object, one instance serves
 * every use.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object RpcProductUnavailableBottomSheetKtNewCartLineItemView1 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(parent.start)
        constrainAs.top.linkTo(parent.top)
    }
}
