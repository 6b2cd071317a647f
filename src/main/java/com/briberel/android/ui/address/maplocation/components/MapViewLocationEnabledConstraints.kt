/*
 * Lays the location banner across the top of the parent at full width. Its visibility is set from
 * isLocationEnabled every time the block runs.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import kotlin.jvm.internal.Lambda

internal class MapViewLocationEnabledConstraints(
    private val isLocationEnabled: State<Boolean?>
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(parent.end)
        val theCenterChainDimension =
            Dimension.fillToConstraints
        constrainAs.width = theCenterChainDimension
        constrainAs.top.linkTo(parent.top)
        // The banner is only shown while location is not enabled
        val bannerVisibility = if (isLocationEnabled.value == true) Visibility.Gone else Visibility.Visible
        // Only true hides the banner. Both false and null leave it visible.
        constrainAs.visibility = bannerVisibility
    }
}
