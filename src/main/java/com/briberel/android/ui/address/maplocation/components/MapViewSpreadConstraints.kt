/*
 * Makes the address sheet span the parent's full width, take its content's height and sit on the
 * parent's bottom edge. Being a single object, it holds no state and is shared by every use.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import kotlin.jvm.internal.Lambda

internal object MapViewSpreadConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(parent.end)
        val theCenterChainDimension =
            Dimension.fillToConstraints
        constrainAs.width = theCenterChainDimension
        val theHeightDimension =
            Dimension.wrapContent
        constrainAs.height = theHeightDimension
        constrainAs.bottom.linkTo(parent.bottom)
    }
}
