/*
 * Gives an element the parent's full width and links its top below a reference's bottom, with a
 * margin taken from the header-height dimension.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.briberel.android.R

import kotlin.jvm.internal.Lambda

internal class MapViewEnableLocationConstraints(
    private val enableLocationConstraint: ConstrainedLayoutReference,
    private val res: Resources
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        val theCenterChainDimension =
            Dimension.fillToConstraints
        constrainAs.width = theCenterChainDimension
        // getDimension returns pixels, so dividing by density gives dp. For example, 154 pixels at
        // density 2.75 gives 56, passed as 56.dp.
        val theTopMargin = res.getDimension(R.dimen.map_view_header_height) / res.displayMetrics.density
        constrainAs.top.linkTo(enableLocationConstraint.bottom, theTopMargin.dp)
    }
}
