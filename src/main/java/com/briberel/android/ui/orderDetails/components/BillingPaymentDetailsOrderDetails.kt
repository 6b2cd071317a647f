/*
 * Builds, in Jetpack Compose, a card that breaks down an order's payment and price totals.
 * BillingCardDetailsOrderDetails picks one entry per type tag from the order's list of totals. It
 * stacks a payment mode card, a header row, one row per total and an optional loyalty card between
 * two slot images, inside a shadowed column. Each total goes through the OrderTotalOrderDetails
 * overload of TotalsText, which decides whether the row appears and whether it gets an icon. That
 * overload then hands label, amount text from getPrice and style to the String overload, which
 * lays out the row.
 */
package com.briberel.android.ui.orderDetails.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderDetailsLoyalty
import com.briberel.android.data.model.order.OrderTotalOrderDetails
import com.briberel.android.data.model.order.PaymentMode
import com.briberel.android.data.model.order.RefundDetails
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.orderConfirmation.components.Direction
import com.briberel.android.ui.orderConfirmation.components.SlotUpDownImage
import com.briberel.android.utils.CommonMethods.fontDimensionResource
import com.briberel.android.utils.CommonMethods.loadImage
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString
import com.briberel.android.utils.shadow

/**
 * Draws the whole billing card, or nothing at all when orderTotals is null, so the payment mode
 * and loyalty cards vanish with it. paymentMode, totalItems, refundDetails and loyalty are only
 * read inside that branch, and refundDetails is never read.
 */
@Composable
fun BillingCardDetailsOrderDetails(
    orderTotals: List<OrderTotalOrderDetails?>?,
    paymentMode: PaymentMode?,
    totalItems: Int?,
    refundDetails: RefundDetails?,
    loyalty: OrderDetailsLoyalty?,
) {
    orderTotals?.let {
        // Each lookup keeps the first entry whose type matches, so a duplicated type shows only
        // once. A type absent from the list yields null, and its row is later skipped. Null
        // entries in the list never match.
        val cartValueText = orderTotals.firstOrNull {
            it?.type == "MRP_TOTAL"
        }
        val discountOnMrpText = orderTotals.firstOrNull {
            it?.type == "DISCOUNT_ON_MRP_TOTAL"
        }
        val packingFeeText = orderTotals.firstOrNull {
            it?.type == "PACKING_TOTAL"
        }
        val deliveryChargesText = orderTotals.firstOrNull {
            it?.type == "SHIPPING_TOTAL"
        }
        val totalPayable = orderTotals.firstOrNull {
            it?.type == "GRAND_TOTAL"
        }
        val loyaltyPriceText = orderTotals.firstOrNull {
            it?.type == "LOYALTY_USED"
        }
        val walletPriceText = orderTotals.firstOrNull {
            it?.type == "WALLET_USED"
        }
        // Whichever of the two types appears first in the list wins. A list holding both
        // "PAYABLE_AMOUNT_TOTAL" then "PAID_AMOUNT_TOTAL" shows the payable one.
        val totalPaidPaybleText = orderTotals.firstOrNull {
            it?.type == "PAID_AMOUNT_TOTAL" || it?.type == "PAYABLE_AMOUNT_TOTAL"
        }
        // The shadow is applied to the outer column, so it wraps the top slot image, the surface
        // block and the bottom slot image together.
        Column(
            modifier = Modifier.shadow(
                colorResource(id = R.color.drop_shadow_color),
                dimensionResource(id = R.dimen.shadow_blur_radius),
                dimensionResource(id = R.dimen.padding_8),
                dimensionResource(id = R.dimen.padding_12)
            )
        ) {
            // The up and down slot images frame the surface-coloured block above and below it.
            SlotUpDownImage(direction = Direction.Up)
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.surface), RectangleShape)
                    .padding(horizontal = dimensionResource(R.dimen.size_16))
            ) {
                // Passed paymentMode even when null, in which case the card shows empty texts and
                // whatever loadImage gives for a null URL.
                PaymentModeCard(paymentMode = paymentMode)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_12)))
                Divider(color = colorResource(id = R.color.border_color_light))
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_12)))
                // The header reuses the String row with empty details, so neither padding spacer
                // is added and the right-hand text is blank. With totalItems = 3 the label reads
                // "Price Details ( 3 Items )".
                TotalsText(
                    label = if (totalItems != null) "Price Details ( $totalItems Items )" else "Price Details",
                    details = "",
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_12)))
                Divider(color = colorResource(id = R.color.border_color_light))
                // The rows appear in this fixed order: cart value, discount, packing, delivery,
                // grand total, loyalty used and wallet used. Each one is dropped by the overload's
                // filter when its total is missing.
                TotalsText(
                    orderTotalOrderDetails = cartValueText,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Bold
                    )
                )
                // descColor recolours only the amount on the right, so the label keeps the lighter
                // font colour while the amount uses the primary colour.
                TotalsText(
                    orderTotalOrderDetails = discountOnMrpText, textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Normal
                    ),
                    descColor = colorResource(id = R.color.primary)
                )
                TotalsText(
                    orderTotalOrderDetails = packingFeeText, textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Normal
                    ),
                    descColor = colorResource(id = R.color.primary)
                )
                TotalsText(
                    orderTotalOrderDetails = deliveryChargesText,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Normal
                    ),
                    descColor = colorResource(id = R.color.primary)
                )
                // The grand total is bold and uses the larger font size, like the paid or payable
                // row below.
                TotalsText(
                    orderTotalOrderDetails = totalPayable,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = fontDimensionResource(R.dimen.font_size_18),
                        fontWeight = FontWeight.Bold
                    )
                )
                TotalsText(
                    orderTotalOrderDetails = loyaltyPriceText, textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Normal
                    ),
                    descColor = colorResource(id = R.color.primary),
                )
                TotalsText(
                    orderTotalOrderDetails = walletPriceText, textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.size_16),
                        fontWeight = FontWeight.Normal
                    ),
                    descColor = colorResource(id = R.color.primary),
                )
                // The divider is drawn even when every row above or below it was filtered out.
                Divider(color = colorResource(id = R.color.border_color_light))
                TotalsText(
                    orderTotalOrderDetails = totalPaidPaybleText,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = fontDimensionResource(R.dimen.font_size_18),
                        fontWeight = FontWeight.Bold
                    )
                )
                Divider(color = colorResource(id = R.color.border_color_light))
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_12)))
                // Rendered last inside the surface block; it draws nothing when loyalty or its
                // label is null or empty.
                LoyaltyEaredCard(loyalty)
            }
            SlotUpDownImage(direction = Direction.Down)
        }
    }
}

/**
 * Shows the loyalty icon and label centred in a rounded card only when the label is not null or
 * empty, so a null loyalty draws nothing.
 */
@Composable
fun LoyaltyEaredCard(loyalty: OrderDetailsLoyalty?) {
    if (!loyalty?.label.isNullOrEmpty()) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_padding)),
            backgroundColor = colorResource(id = R.color.secondary_on_surface),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.card_padding)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = loadImage(imageUrl = loyalty?.iconUrl),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.padding_12))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_4)))
                // The label is passed through htmlToFormattedString before display and may wrap to
                // at most 8 lines.
                KpnText(
                    text = loyalty?.label.orEmpty().htmlToFormattedString(),
                    maxLines = 8,
                    color = colorResource(id = R.color.primary),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.primary),
                        fontSize = fontDimensionResource(R.dimen.font_size_13),
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )
            }
        }
    }
}

/**
 * Always draws the card. The order is label text, icon, an 8-padding gap, then value text, with
 * each text falling back to an empty string when its field is null.
 */
@Composable
fun PaymentModeCard(paymentMode: PaymentMode?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_padding)),
        backgroundColor = colorResource(id = R.color.secondary_on_surface),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.card_padding),
                    vertical = dimensionResource(id = R.dimen.size_16)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            KpnText(
                text = paymentMode?.label.orEmpty(),
                maxLines = 12,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = fontDimensionResource(R.dimen.font_size_14),
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
            )
            Image(
                painter = loadImage(imageUrl = paymentMode?.iconUrl),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = R.dimen.payment_icon_size))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_8)))
            KpnText(
                text = paymentMode?.value.orEmpty(),
                maxLines = 12,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = fontDimensionResource(R.dimen.font_size_14),
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
            )
        }
    }
}

/**
 * Lays out one row with the label, plus an optional 16-size icon, on the left and the details text
 * on the right.
 */
@Composable
fun TotalsText(
    label: String,
    details: String,
    textStyle: TextStyle,
    icon: Painter? = null,
    descColor: Color? = null,
) {
    Column {
        // Vertical padding is added above and below only when details has text, so header-style
        // rows with empty details sit tight against their neighbours.
        if (details.isNotEmpty()) Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
        Row {
            // The weight of 1 lets this inner row take all remaining width, pushing the details
            // text to the row's end.
            Row(modifier = Modifier.weight(1f)) {
                KpnText(
                    text = label,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
                if (icon != null) Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier.size(
                        dimensionResource(id = R.dimen.size_16)
                    )
                )
            }
            // When descColor is null, the details keep the text style's own colour. The chosen
            // colour is set both as the color argument and inside the copied style, so the two
            // agree.
            KpnText(
                text = details,
                maxLines = 8,
                color = descColor ?: textStyle.color,
                textAlign = TextAlign.Center,
                style = textStyle.copy(color = descColor ?: textStyle.color)
            )
        }
        if (details.isNotEmpty()) Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
    }
}

/**
 * Decides whether a total becomes a row: it needs a non-null entry and either a price or a packing
 * or shipping type. For example, a shipping total with no price still shows, with the amount "0"
 * from getPrice. An icon is added only when info.iconUrl is non-empty and the type is neither
 * packing nor shipping.
 */
@Composable
fun TotalsText(
    orderTotalOrderDetails: OrderTotalOrderDetails?,
    textStyle: TextStyle,
    descColor: Color? = null
) {
    // Packing and shipping rows are shown even without a price
    if (orderTotalOrderDetails != null && (orderTotalOrderDetails.price != null || orderTotalOrderDetails.type in listOf(
            "PACKING_TOTAL", "SHIPPING_TOTAL"
        ))
    ) TotalsText(
        label = orderTotalOrderDetails.label.orEmpty(),
        details = getPrice(orderTotalOrderDetails),
        textStyle = textStyle,
        descColor = descColor,
        icon = if (!orderTotalOrderDetails.info?.iconUrl.isNullOrEmpty() && !(orderTotalOrderDetails.type in listOf(
                "PACKING_TOTAL", "SHIPPING_TOTAL"
            ))
        ) {
            loadImage(imageUrl = orderTotalOrderDetails.info?.iconUrl)
        } else {
            null
        }
    )
}

/**
 * Builds the amount text for a total. Zero-priced totals show the rupee sign only when the
 * currency is "INR" in any letter case, followed by actualPrice or "0". Other totals get "₹" when
 * multiplier is "POSITIVE" in any case, and "-₹" for any other value including null. For example,
 * a priceValue of 50.0 with multiplier "negative" and actualPrice "50" gives "-₹50".
 */
fun getPrice(total: OrderTotalOrderDetails?): String {
    // A missing total or a missing price counts as a zero price
    val isZeroPrice = if (total != null) total.price?.let { it.priceValue == 0.0 } ?: true else true
    // For a packing total with no price, the zero branch runs: the currency check fails on null,
    // so the prefix is empty and the result is "0".
    return if (isZeroPrice == true) {
        (if (total?.price?.currency?.lowercase() == "inr") "₹" else "") + (total?.price?.actualPrice ?: "0")
    } else {
        (if (total?.multiplier?.uppercase() == "POSITIVE") "₹" else "-₹") + total?.price?.actualPrice
    }
}
