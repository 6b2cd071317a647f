/*
 * Compose pieces for showing an order's refund: a status row whose check icon is tinted by a
 * refund flag, and a card that pairs a fixed label with the total refunded amount. Each composable
 * reads only its own nullable parameter and calls none of the others. A null argument falls back
 * to the hint tint or to an empty amount.
 */
package com.briberel.android.ui.orderDetails.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.order.RefundDetails
import com.briberel.android.data.model.order.RefundStatusHistory
import com.briberel.android.ui.common_ui.widgets.KpnText

@Composable
fun RefundStatus(
    refundDetails: RefundDetails?,
    sendAnalytics: () -> Unit,
) {
    // Renders nothing; both parameters are unused.
}

/**
 * Draws one status line in which the refund state only picks the icon color. The history object
 * supplies no text here.
 */
@Composable
fun RefundTotalItem(
    refundStatusHistory: RefundStatusHistory?,
) {
    // The outer column pads both sides and puts matching spacers above and below, framing the row
    // evenly inside its parent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen._8sdp))
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._8sdp)))

        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = dimensionResource(id = R.dimen._4sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))

                // weight(1f) makes this inner row take all width left over after the fixed
                // spacers, so the icon sits at the start of that space.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))

                    Icon(
                        imageVector = Icons.Outlined.Check,
                        contentDescription = null,
                        modifier = Modifier.size(dimensionResource(id = R.dimen._8sdp)),
                        tint = if (refundStatusHistory?.isRefunded == true) {
                            colorResource(id = R.color.primary)
                        } else {
                            colorResource(id = R.color.font_hint)
                        }
                    )
                }

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._8sdp)))
    }
}

/**
 * Shows a flat, rounded card with a constant label and the first label text of the total refund
 * amount.
 */
@Composable
fun TotalAmountRefundCard(
    refundDetails: RefundDetails?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = colorResource(id = R.color.secondary_on_surface),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        elevation = 0.dp
    ) {
        // SpaceBetween places the label at the start of the row and the amount at its end.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            KpnText(
                modifier = Modifier,
                text = "Total refunded amount",
                fontSize = 12,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(color = colorResource(id = R.color.font_primary_dark))
            )
            // The chain stops at the first null link, and firstOrNull gives null on an empty
            // labels list. orEmpty turns either case into an empty string, so the card still shows
            // its label with a blank amount.
            KpnText(
                modifier = Modifier,
                text = refundDetails?.details?.totalRefundAmount?.amount?.labels?.firstOrNull()?.text.orEmpty(),
                fontSize = 12,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(color = colorResource(id = R.color.font_primary_dark))
            )
        }
    }
}
