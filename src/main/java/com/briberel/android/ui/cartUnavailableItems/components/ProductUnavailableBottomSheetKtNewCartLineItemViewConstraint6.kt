/*
 * Pins the quantity column to its parent's top-end corner at content width; as an object, one
 * instance serves every use.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object RpcProductUnavailableBottomSheetKtNewCartLineItemView6 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.end.linkTo(parent.end)
        constrainAs.top.linkTo(parent.top)
        // wrapContent lets the column's own width decide where the title and pack name must end.
        constrainAs.width = Dimension.wrapContent
    }
}
