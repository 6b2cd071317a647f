/*
 * Draws a tappable "use current location" row for address screens, built from two composables.
 * CurrentLocationComponent wraps a padded, full-width button of fixed height and passes the tap
 * straight to the caller. ButtonComponent fills that button with a locate icon, a two-line label
 * and a trailing arrow. Neither composable holds state, so the caller's onLocationClick decides
 * what a tap does.
 */
package com.briberel.android.ui.address.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryCustomContentButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The caller supplies onLocationClick, and the button calls it unchanged on each tap; this
 * composable adds only padding and layout around it.
 */
@Composable
fun CurrentLocationComponent(
    onLocationClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.border_spacing))
    ) {
        // The height comes from a dimension resource rather than from the content, so
        // ButtonComponent's two text lines must fit inside it.
        PrimaryCustomContentButton(
            modifier = Modifier
                .height(dimensionResource(R.dimen.spacing_vertical_default))
                .fillMaxWidth(),
            onClick = onLocationClick,
            content = { ButtonComponent() },
        )
    }
}

@Composable
fun ButtonComponent(){
    // Filling the width lets the weighted column below share out the button's full width rather
    // than just its content width.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps screen readers off the icon; the text beside it carries
        // the meaning.
        Icon(
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_fix_default)),
            painter = painterResource(id = R.drawable.ic_locate),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_horizontal_default)))

        // weight(1f) gives the column all the width left after both icons and the spacer, which
        // pushes the arrow to the trailing edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            // The title is bold at the _11ssp size, and the subtitle below is normal weight at
            // _8ssp, so the two lines read as heading and hint.
            KpnText(
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                "Use Current Location",
                12,
                colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )
            )

            KpnText(
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                "select for a better delivery experience",
                8,
                colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )
            )
        }

        // With no modifier, this arrow keeps the Icon default size, unlike the locate icon, which
        // is sized from a dimension resource.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null
        )
    }
}
