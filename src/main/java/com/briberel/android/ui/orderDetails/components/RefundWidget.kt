/*
 * Lays out one flat card that tells the user a refund amount and where it will be returned. The
 * card holds a single row, framed by equal top and bottom spacers. The row holds an icon, the
 * price text and a fixed message, each separated by the same horizontal spacer. The only input is
 * the order total object, of which just price.actualPrice is read.
 */
package com.briberel.android.ui.orderDetails.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderTotalOrderDetails
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Takes a non-null order total, though its price may still be null, which the amount text handles.
 */
@Composable
fun RefundWidget(
    refund: OrderTotalOrderDetails,
) {
    // With zero elevation the card has no shadow. It is inset from its parent by the same
    // dimension used for its corner radius.
    Card(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._10sdp)),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        elevation = 0.dp
    ) {

        Column {

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._12sdp)))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))

                // The icon's size comes from a dimension resource, and its content description is
                // what screen readers announce.
                Icon(
                    painter = painterResource(id = R.drawable.my_loyality_points_icon),
                    contentDescription = "refunded to",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._18sdp))
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))

                // If price or its actualPrice is null, nothing is printed
                // after the rupee symbol.
                KpnText(
                    modifier = Modifier,
                    text = "${stringResource(id = R.string.text_rupee_symbol)}${refund.price?.actualPrice ?: ""}",
                    fontSize = 12,
                    style = TextStyle(
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Medium,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_13),
                        color = colorResource(id = R.color.primary),
                        letterSpacing = 5.sp,
                        textAlign = TextAlign.Center
                    ),
                    color = colorResource(id = R.color.primary)
                )

                // Each text passes its color both as a parameter and inside its TextStyle.
                // Changing one without the other leaves the two values disagreeing.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))

                // The message is a literal in code, while the rupee symbol in the amount text
                // comes from a string resource.
                KpnText(
                    modifier = Modifier,
                    text = "Refund will be processed to the original payment source.",
                    fontSize = 12,
                    style = TextStyle(
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Medium,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_13),
                        color = colorResource(id = R.color.font_primary_dark),
                        letterSpacing = 5.sp,
                        textAlign = TextAlign.Center
                    ),
                    color = colorResource(id = R.color.font_primary_dark)
                )

                // This trailing spacer mirrors the leading one, and the bottom spacer mirrors the
                // top, so the row is framed evenly on all sides.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._12sdp)))
        }
    }
}
