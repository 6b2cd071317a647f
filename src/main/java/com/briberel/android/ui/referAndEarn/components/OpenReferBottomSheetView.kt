/*
 * Draws the prompt that asks whether the user has a referral code. A surface with rounded top
 * corners and elevation holds a column with a bold heading and a full-width button. The view opens
 * nothing itself: tapping the button only invokes the callback passed in, so the caller decides
 * what appears next.
 */
package com.briberel.android.ui.referAndEarn.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun OpenReferBottomSheetView(
    openApplyReferralBottomSheet: () -> Unit,
) {
    // Only the top two corners are rounded, at 10sdp, so the bottom edge stays square, and the 8dp
    // elevation casts the shadow.
    Surface(
        shape = RoundedCornerShape(topStart = dimensionResource(R.dimen._10sdp), topEnd = dimensionResource(R.dimen._10sdp)),
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen._12sdp))
        ) {
            // The positional size 14 and the colour are passed alongside a style that sets the
            // same colour and a 14ssp size again, adding bold weight and fontSecondary, and
            // KpnText decides which of these values take effect.
            KpnText(
                Modifier.fillMaxWidth(),
                "Do you have a Referral code?",
                14,
                colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                ),
            )
            // Passes 6sdp to VerticalSpace, placing it between the heading and the button.
            VerticalSpace(R.dimen._6sdp)
            // The click lambda calls openApplyReferralBottomSheet on every tap, and fillMaxWidth
            // stretches the button across the padded column.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Apply Now",
                onClick = { openApplyReferralBottomSheet() },
            )
        }
    }
}
