/*
 * Draws a full-width card with rounded corners that holds one row: a bold, centred, letter-spaced
 * track-order label that fills the row, and a right-arrow button at its end. The composable holds
 * no state of its own. The card itself takes no clicks; only the arrow button passes taps to the
 * caller through onClick.
 */
package com.briberel.android.ui.orderDetails.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun TrackOrderNewView(onClick: () -> Unit) {
    // The corner radius reuses the 10dp margin dimension, which is the same value as the
    // horizontal padding inside the card.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_10dp)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.margin_10dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical centring keeps the label level with the middle of the icon button, whatever
            // their heights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all the width left over after the icon button is
                // measured. TextAlign.Center then centres the text within that span, not across
                // the whole card.
                KpnText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.track_order_text),
                    fontSize = 14,
                    color = colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.margin_16dp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 5.sp,
                        textAlign = TextAlign.Center
                    )
                )
                // This button is the card's only click target, and each tap calls onClick once.
                IconButton(onClick = { onClick() }) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
