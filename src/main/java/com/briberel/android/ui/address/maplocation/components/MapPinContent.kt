/*
 * Builds the body of a ConstraintLayout holding a single map marker image. MapPinConstraints
 * centers it in the parent, and its height comes from a dimension resource.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.briberel.android.R

/**
 * Returns a lambda instead of drawing directly, so the caller supplies the ConstraintLayout it
 * runs in.
 */
fun MapPinContent(): @Composable ConstraintLayoutScope.() -> Unit = {
    val (pin) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.maps_marker),
        contentDescription = "marker",
        modifier = Modifier
            .constrainAs(
                ref = pin,
                constrainBlock = MapPinConstraints
            )
            .height(dimensionResource(id = R.dimen.vpi_mapsMarkerHeight))
    )
}
