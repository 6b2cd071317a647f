/*
 * Shows the fixed "Available Coupons" heading of the apply-coupon screen as one bold,
 * start-aligned line. It takes no parameters and holds no state. Every value comes from literals
 * or from resources looked up while it composes.
 */
package com.briberel.android.ui.applycoupon.components.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun ApplyCouponTitle() {
    // The vertical spacing comes from resources, rounded_corners above and padding_radius below.
    // Horizontal padding is zero, so the heading lines up with its parent's content edge.
    Column(
        modifier =
        Modifier.padding(
            start = 0.0.dp,
            top = dimensionResource(R.dimen.rounded_corners),
            end = 0.0.dp,
            bottom = dimensionResource(R.dimen.padding_radius)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // The size is set twice, as fontSize 13 and through kpn_body_xxlarge in the style, so a
        // resize should change both to keep them consistent.
        KpnText(
            text = "Available Coupons",
            fontSize = 13,
            color = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Start,
            style =
            TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.kpn_body_xxlarge),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.0.em
            ),
            maxLines = 1
        )
    }
}
