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
    // Only the top two corners are rounded, both by the same dimension, so the bottom edge stays
    // square.
    Surface(
        shape = RoundedCornerShape(topStart = dimensionResource(2131165195), topEnd = dimensionResource(2131165195)),
        elevation = 8.dp,
    ) {
        // The bare integers here and below are resource ids used directly. They resolve only while
        // they match the app's generated resource table, and a rebuild that reassigns ids changes
        // or breaks them.
        Column(
            modifier = Modifier
                .padding(dimensionResource(2131165219))
        ) {
            KpnText(
                Modifier.fillMaxWidth(),
                "Do you have a Referral code?",
                14,
                colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                ),
            )
            VerticalSpace(2131165816)
            // Tapping this button is the only path that calls openApplyReferralBottomSheet. The
            // view never opens the sheet on its own.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Apply Now",
                onClick = { openApplyReferralBottomSheet() },
            )
        }
    }
}
