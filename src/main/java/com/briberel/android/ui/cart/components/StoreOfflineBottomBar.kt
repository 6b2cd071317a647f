/*
 * Renders a full-width, square-cornered cart bottom bar telling the user the store is closed. It
 * shows a logo beside a column holding a bold red title and, only when the outlet's shift has both
 * a start and an end, a grey hint line with the ordering window. A null outletInfo or shift still
 * shows the logo and title, without the hint.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.OutletInfo
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun StoreOfflineBottomBar(outletInfo: OutletInfo?) {
    // Zero-percent rounding keeps the corners square, so the bar reads as a flat strip across the
    // screen width.
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(0)) {
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_16),
                    top = dimensionResource(id = R.dimen.dp_12),
                    end = dimensionResource(id = R.dimen.dp_16),
                    bottom = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The accessibility text announces the offline state rather than naming the logo.
            Image(
                painter = painterResource(id = R.drawable.kpn_text_logo),
                contentDescription = "Store is offline",
                modifier = Modifier.height(dimensionResource(id = R.dimen.dp_26))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_8)))
            Column {
                Text(
                    text = "Our Store is Closed",
                    color = colorResource(id = R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                )
                // Safe calls collapse a missing outletInfo or shift into null for both bounds,
                // which hides the hint line below.
                val start = outletInfo?.shift?.start
                val end = outletInfo?.shift?.end
                // Both bounds must be non-null; for example, a start of "10:00" with a null end
                // shows only the title. The values are placed into the sentence through string
                // templates, so they appear exactly as their string form.
                if (start != null && end != null) Text(
                    text = "You can Place Your Order Between $start To $end",
                    color = colorResource(id = R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_12),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,

                    )
            }
        }
    }
}
