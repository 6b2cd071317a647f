/*
 * Provides pieces of a paid order summary: a help card with an outlined call button, a zigzag edge
 * for a bill card, a modifier that draws a top border, and one row of the paid totals. The pieces
 * share no state. Each one takes its data as parameters and reads sizes, colours and fonts from
 * resources and the shared font helpers. The help card builds its click handler from sendEvent,
 * the phone number and the current context. The summary row picks its right-hand text from the
 * total's type.
 */
package com.briberel.android.ui.orderConfirmation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.briberel.android.R
import com.briberel.android.data.model.cart.Total
import com.briberel.android.ui.cart.components.getTotalItemKeyName
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Help card: the text above an outlined button that reports the event through sendEvent and then
 * opens the dialer with phoneNumber. isShowImage adds the help picture at the end.
 */
@Composable
fun NeedHelpView(
    text: String,
    buttonText: String,
    isShowImage: Boolean = false,
    modifier: Modifier = Modifier,
    phoneNumber: String?,
    sendEvent: () -> Unit = NeedHelpPreview1,
) {
    // Captured during composition and handed to the click action, because onClick runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.tw_spacing8))
    ) {
        Row(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen._20sdp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text and the button take whatever width the optional image
            // leaves.
            Column(modifier = Modifier.weight(1f)) {
                // maxLines = 1 stops a long text from growing the card. Any text past one line is
                // cut off.
                Text(
                    text,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.tw_label_normal_1),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    maxLines = 1
                )
                // A null phoneNumber becomes an empty string here, so the dial action always
                // receives a non-null number.
                OutlinedButton(
                    onClick = NeedHelpDialAction(sendEvent, phoneNumber.orEmpty(), context),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.tw_spacing14)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.tw_spacing8)),
                    border = BorderStroke(
                        dimensionResource(R.dimen.tw_border_size1),
                        colorResource(id = R.color.font_secondary)
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(id = R.color.font_secondary)
                    )
                ) {
                    with(NeedHelpButtonContent(buttonText)) { invoke() }
                }
            }
            // The image is off by default, so callers must pass true to get it.
            if (isShowImage) {
                Image(
                    painter = painterResource(R.drawable.need_help_img),
                    contentDescription = "need_help",
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen._68sdp))
                        .padding(end = dimensionResource(id = R.dimen.tw_spacing8)),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Zigzag edge that closes a bill card at the top (Up) or at the bottom (Down).
 */
@Composable
fun SlotUpDownImage(direction: Direction, modifier: Modifier = Modifier) {
    // FillWidth scales the drawable to the full width it is given while keeping its aspect ratio,
    // so the height follows the width.
    Image(
        painter = painterResource(
            id = when (direction) {
                Direction.Up -> R.drawable.ic_zigzag_up
                Direction.Down -> R.drawable.ic_zigzag_down
            }
        ),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Draws a line in brush along the top edge, inset by width at both ends, over the content.
 */
fun Modifier.topRectBorder(width: Dp = Dp.Hairline, brush: Brush): Modifier =
    drawWithCache { TopRectBorderCache(brush, width.toPx()).invoke(this) }

/**
 * One line of the paid order summary: the total's name on the left and its value on the right.
 * Order id, date and item count carry their text in the price's currency field; money totals show
 * the amount.
 */
@Composable
fun PaidPaymentItems(total: Total, modifier: Modifier = Modifier) {
    // SpaceBetween pushes the name to the left edge and the value to the right edge, whatever
    // their lengths.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.padding_4)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = getTotalItemKeyName(total),
            color = colorResource(R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_medium),
            fontWeight = FontWeight.Normal,
            fontFamily = fontSecondary
        )
        // The three text types print the currency field as it is. Every other type, including a
        // null type, takes the money branch. A missing price or actualPrice there still shows the
        // rupee symbol on its own.
        Text(
            text = when (total.type) {
                "ORDER_ID", "DATE_TIME", "TOTAL_ITEMS" -> total.price?.currency.orEmpty()
                else -> stringResource(id = R.string.text_rupee_symbol) + (total.price?.actualPrice ?: "")
            },
            color = colorResource(R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_medium),
            fontWeight = FontWeight.Medium,
            fontFamily = fontSecondary
        )
    }
}
