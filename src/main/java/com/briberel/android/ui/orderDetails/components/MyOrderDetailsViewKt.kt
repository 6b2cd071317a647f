/*
 * Jetpack Compose UI for a single order's details screen, built only from an OrderDetailsResponseX
 * and a set of callbacks. MyOrderDetailsView stacks the sections top to bottom: delivery header
 * and tracking, shipping address, billing, refund status, reorder, cancellation and support. It
 * keeps no state; every show or hide choice is read from nullable fields of the response each time
 * it recomposes. Taps are handed back to the caller through the lambdas it receives. The smaller
 * composables below (HeaderText, DeliverToView, NeedHelpCancelView, OrderedItemsListView with
 * OrderedItem, PaymentModeView) are the reusable pieces, and each works only from its own
 * arguments.
 */
package com.briberel.android.ui.orderDetails.components

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.font.FontWeight.Companion.Normal
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderDetailsOrderLine
import com.briberel.android.data.model.order.OrderDetailsResponseX
import com.briberel.android.data.model.order.OrderStatus
import com.briberel.android.data.model.order.OrderTotalOrderDetails
import com.briberel.android.data.model.order.PaymentMode
import com.briberel.android.data.model.order.ShippingAddress
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.myOrders.components.OrderTitleText
import com.briberel.android.ui.orderConfirmation.components.NeedHelpView
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.toCamelCase

/**
 * Lays out the whole details page in one padded Column with fixed spacing. Optional sections are
 * left out or hidden when their data is null or empty, so the page still renders for a partly
 * filled response. Each user action only calls the matching callback; the callbacks do the work.
 */
@Composable
fun MyOrderDetailsView(
    orderDetails: OrderDetailsResponseX,
    onCancelOrderClick: () -> Unit,
    expand: Boolean,
    sendEvent: () -> Unit,
    onReOrderClick: (String) -> Unit,
    sendRefundAnalytics: () -> Unit,
    openTrackBottomsheet: () -> Unit,
) {
    // The outer Box fills the screen and paints the page background, so the Column's padding shows
    // that colour around the cards.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = com.briberel.android.R.color.primary_on_surface))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen._16sdp)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
        ) {
            // Taken together, the two branches show the delivery-time header when deliveryInfo is
            // present, or when it is null but statusHistory has entries; with both missing there
            // is no header. Example: deliveryInfo null and a status history of 3 entries gives the
            // header through the first branch.
            if (orderDetails.deliveryInfo == null && orderDetails.statusHistory.isNullOrEmpty().not()) {
                HeaderText(stringResource(R.string.delivery_time_text))
            } else if (orderDetails.deliveryInfo != null)
                HeaderText(stringResource(R.string.delivery_time_text))

            // The tracking entry needs at least one status-history entry, so it appears in the
            // same cases as the first header branch and also whenever deliveryInfo is set. Tapping
            // it only calls openTrackBottomsheet.
            if (orderDetails.statusHistory.isNullOrEmpty().not()) {
                TrackOrderNewView { openTrackBottomsheet() }
            }
            // This header is always shown, even when the address card below is skipped because
            // shippingAddress is null.
            HeaderText(stringResource(R.string.delivered_to_text))
            orderDetails.shippingAddress?.let { DeliverToView(address = it) }
            val refundDetailsList = orderDetails.orderTotals?.filter { details ->
                details?.type == "REFUND_TOTAL"

            }
            // The bill card gets the raw totals, payment mode, item count, refund details and
            // loyalty data straight from the response; any filtering or formatting happens inside
            // it.
            HeaderText(stringResource(R.string.bill_details_text))
            BillingCardDetailsOrderDetails(
                orderTotals = orderDetails.orderTotals,
                paymentMode = orderDetails.paymentMode,
                totalItems = orderDetails.totalItems,
                refundDetails = orderDetails.refundDetails,
                loyalty = orderDetails.loyalty
            )
            // Refund details go through as they are, nullable. The analytics callback is passed
            // down so the refund component decides when to fire it.
            RefundStatus(
                refundDetails = orderDetails.refundDetails,
                sendAnalytics = sendRefundAnalytics,
            )
            // The arguments are positional: modifier, label, click handler, then a flag whose
            // meaning is set by PrimaryButton.
            PrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)
                    ),
                "Reorder",
                {
                    // If orderNumber is null, the tap does nothing; otherwise the caller gets the
                    // order number to reorder.
                    orderDetails.orderNumber?.let { onReOrderClick.invoke(it) }
                },
                true
            )
            // Visible only when isCancellable is exactly true; null counts as false. Even when it
            // is visible, the content also needs non-empty cancellationReasons, so a cancellable
            // order with no reasons animates in an empty area.
            AnimatedVisibility(visible = orderDetails.isCancellable == true) {
                if (orderDetails.cancellationReasons.isNullOrEmpty().not()) {
                    // isShowImage = false makes NeedHelpCancelView's button call cancelOrder
                    // instead of dialling, so the empty phoneNumber is never read on this path.
                    NeedHelpCancelView(
                        text = stringResource(R.string.placed_order_by_mistake_text),
                        subText = stringResource(R.string.now_you_can_cancel_order_till_it_is_shipped_text),
                        buttonText = stringResource(R.string.cancel_order_text),
                        isShowImage = false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing44)),
                        phoneNumber = "",
                        cancelOrder = onCancelOrderClick
                    )
                }
            }
            val customerSupportDetail = orderDetails.customerSupportDetail
            val phoneNumber = orderDetails.customerSupportDetail?.phoneNumber?.number
            // Both conditions must hold: the phoneNumber object exists and its number is non-null
            // and non-empty. Example: a phoneNumber object whose number is "" keeps the support
            // card hidden.
            AnimatedVisibility(visible = customerSupportDetail?.phoneNumber != null && phoneNumber.isNullOrEmpty().not()) {
                NeedHelpView(
                    stringResource(R.string.need_help_with_your_order_text),
                    buttonText = stringResource(R.string.connect_with_us_text),
                    isShowImage = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing44)),
                    phoneNumber = orderDetails.customerSupportDetail?.phoneNumber?.number
                ) {
                    // The trailing lambda goes to NeedHelpView as its last parameter; here it only
                    // reports the event through sendEvent.
                    sendEvent()
                }
            }
        }
    }
}

/**
 * A rounded card with a one-line title and an outlined button, plus an optional image on the
 * right. isShowImage controls two things together: whether the image is drawn, and what the button
 * does (dial phoneNumber when true, call cancelOrder when false).
 */
@Composable
fun NeedHelpCancelView(
    text: String,
    subText: String? = null,
    buttonText: String,
    isShowImage: Boolean = false,
    modifier: Modifier,
    phoneNumber: String?,
    cancelOrder: () -> Unit,
) {
    // The context is read while composing because onClick runs later, outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
    ) {
        // Only the start edge is padded; the image side relies on its own end padding.
        Row(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen._20sdp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is cut to one line, so long text is truncated and the card keeps its fixed
            // height.
            Column {
                Text(
                    text,
                    fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_normal_1),
                    fontWeight = Normal,
                    fontFamily = fontSecondary,
                    maxLines = 1
                )
                OutlinedButton(
                    onClick = {
                        if (isShowImage) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself, so no call permission is involved at this
                            // step.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                            try {
                                context.startActivity(intent)
                            } catch (s: SecurityException) {
                                // A SecurityException from starting the dialer is shown to the
                                // user as a generic long toast and is not rethrown.
                                Toast.makeText(context, "An error occurred", Toast.LENGTH_LONG)
                                    .show()
                            }
                        } else
                            cancelOrder()
                    },
                    modifier = Modifier.padding(
                        top = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing14)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)),
                    border = BorderStroke(
                        dimensionResource(com.briberel.android.R.dimen.tw_border_size1),
                        colorResource(id = com.briberel.android.R.color.font_secondary)
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(id = com.briberel.android.R.color.font_secondary)
                    )

                ) {
                    // Letter spacing is forced to 0.sp so the label keeps tight spacing at the
                    // sub-heading size.
                    Text(
                        buttonText,
                        fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_sub_heading_text_size),
                        fontWeight = Normal, fontFamily = fontSecondary,
                        maxLines = 1,
                        style = TextStyle(letterSpacing = 0.sp)
                    )
                }
            }
            // The weighted spacer takes all free width, which pushes the optional image to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            if (isShowImage) {
                Image(
                    painter = painterResource(R.drawable.need_help_img),
                    contentDescription = "need_help",
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen._68sdp))
                        .padding(end = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Section title in a row of fixed height with the text centred vertically, so every header takes
 * the same vertical space whatever font metrics KpnText uses.
 */
@Composable
fun HeaderText(
    title: String
) {
    Row(
        modifier = Modifier.height(dimensionResource(id = R.dimen.tw_spacing20)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both a plain fontSize of 14 and a style with a dimension-based size are passed; which
        // one takes effect is decided inside KpnText.
        KpnText(
            text = title,
            fontSize = 14,
            color = colorResource(R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.tw_label_bold),
                fontWeight = Normal,
                fontFamily = fontSecondary,
            )
        )
    }

}

/**
 * Elevated rounded card showing the recipient's name, if any, and the address joined into one
 * string. A Surface clip and shape with the same radius keep the background and the shadow in the
 * same outline.
 */
@Composable
fun DeliverToView(address: ShippingAddress) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)))
            .wrapContentHeight()
            .background(
                colorResource(id = com.briberel.android.R.color.surface),
                RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
            ),
        shape = RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)),
        elevation = dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1)

    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen._12sdp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._5sdp))
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._5sdp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When name is null the let block does not run and no name slot is composed at
                    // all. When it is an empty string, AnimatedVisibility is composed with visible
                    // = false, so the row stays empty either way.
                    address.name?.isNotEmpty()?.let { hasName ->
                        AnimatedVisibility(visible = hasName) {
                            OrderTitleText(
                                title = address.name.toString(),
                                titleColor = colorResource(id = com.briberel.android.R.color.font_primary_dark),
                            )
                        }
                    }
                    // The weighted spacer keeps the name at the start of the row.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // A null field counts as empty text.
                val addressLine1 = address.addressLine1.orEmpty().toCamelCase()
                val addressLine2 = address.addressLine2.orEmpty().toCamelCase()
                val city = address.city?.name.orEmpty().toCamelCase()
                val postCode = address.postCode.orEmpty().toCamelCase()
                // Parts are joined with single spaces and blanks are not removed, so a missing
                // addressLine2 still leaves its two separating spaces around whatever toCamelCase
                // returns for the empty string.
                val deliveryAddress = "$addressLine1 $addressLine2 $city $postCode"

                // The address string may wrap over several lines; the explicit line height from
                // the style sets the spacing between them.
                KpnText(
                    text = deliveryAddress,
                    fontSize = 12,
                    color = colorResource(id = R.color.font_primary_light),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_normal_1),
                        fontWeight = Medium,
                        fontFamily = fontSecondary,
                        lineHeight = CommonMethods.fontDimensionResource(
                            id = com.briberel.android.R.dimen.tw_label_regular
                        )
                    )
                )
            }
        }
    }
}

/**
 * Card listing an order's lines, with an optional refund row. The card and every row share one
 * background choice, so a cancelled or modified order reads as inactive as a whole.
 */
@Composable
fun OrderedItemsListView(
    orderLine: List<OrderDetailsOrderLine>?,
    refund: OrderTotalOrderDetails?,
    status: OrderStatus?,
    isModified: Boolean = false,
) {
    // Active unless the status code is "CANCELLED" or isModified is set. A null status counts as
    // active. Example: status code "DELIVERED" with isModified false gives true; status code
    // "CANCELLED" gives false, and so does isModified true.
    val isActiveOrder: Boolean =
        (status?.code != "CANCELLED") && isModified.not()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
            .background(
                colorResource(id = R.color.surface),
                RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
            ),
        shape = RoundedCornerShape(size = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)),
        color = if (isActiveOrder) colorResource(id = R.color.surface) else colorResource(
            id = R.color.cancel_status_bg
        ),
        elevation = dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null list draws no item rows. A divider follows each item, including the last one,
            // which then sits right above the refund row or the card edge.
            orderLine?.forEach {
                OrderedItem(
                    item = it,
                    bgColor = if (isActiveOrder) colorResource(id = R.color.surface) else colorResource(
                        id = R.color.cancel_status_bg
                    )
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1)),
                    color = colorResource(R.color.primary_on_surface)
                )
            }
            // The refund row is added only when a refund total is given, after all item rows.
            if (refund != null) {
                Row {
                    RefundWidget(refund)
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)
                        )
                    )
                }

            }
        }
    }
}

/**
 * One order line: a bordered thumbnail on the left and a column of name, quantity, pack name and
 * prices on the right. item may be null; each field is then read through safe calls and still
 * passed to the texts.
 */
@Composable
fun OrderedItem(item: OrderDetailsOrderLine?, bgColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8),
                top = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing20),
                end = dimensionResource(id = R.dimen._14sdp),
                bottom = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)
            )
            .background(bgColor)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Surface(
                modifier = Modifier.size(dimensionResource(id = com.briberel.android.R.dimen.tw_small_img_size)),
                border = BorderStroke(
                    dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1),
                    colorResource(id = com.briberel.android.R.color.border_color_light)
                ),
                elevation = 0.dp
            ) {
                // The URL may be null; loading it, and whatever placeholder is shown, is left to
                // CommonMethods.loadImage.
                val imageUrl = item?.item?.media?.c1ImageUrl
                Image(
                    painter = CommonMethods.loadImage(imageUrl = imageUrl),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(id = com.briberel.android.R.dimen.tw_small_img_size)),
                    contentScale = ContentScale.Fit,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8),
                        end = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)
                    ),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1))
            ) {
                Row(
                    modifier = Modifier
                        .background(bgColor)
                        .height(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing20)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner row fills the width with SpaceBetween, so the name sits at the
                    // start and the quantity at the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing20)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) measures the name after the quantity text. A
                        // long name then shrinks and ends in an ellipsis instead of pushing the
                        // quantity out of the row, while a short name keeps only its own width.
                        Text(
                            text = item?.item?.displayName.toString(),
                            modifier = Modifier.weight(1f, fill = false),
                            color = colorResource(id = com.briberel.android.R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.tw_label_normal_1),
                            fontWeight = Normal, fontFamily = fontSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Two spans in one Text: the quantity number in the primary colour
                        // followed by a trailing space, then the "Qty" label in the lighter
                        // colour.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(id = com.briberel.android.R.color.primary),
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen.tw_label_normal_1),
                                        fontWeight = Normal,
                                        fontFamily = fontSecondary,
                                    )
                                ) {
                                    append("${item?.quantity?.quantityNumber} ")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(id = com.briberel.android.R.color.font_primary_light),
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen.tw_label_normal_1),
                                        fontWeight = Normal,
                                        fontFamily = fontSecondary,
                                    )
                                ) {
                                    append("Qty")
                                }
                            }
                        )
                    }
                }
                // The pack name goes on its own line under the name row, in a smaller size and
                // medium weight.
                Text(
                    text = item?.item?.packName.toString(),
                    color = colorResource(id = com.briberel.android.R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_sub_heading_text_size),
                    fontWeight = Medium, fontFamily = fontSecondary,
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1)))
                Row {
                    // The selling price is shown as actualPrice with the currency symbol in front;
                    // any formatting of the number is whatever actualPrice already holds.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = colorResource(id = com.briberel.android.R.color.font_primary_dark),
                                    fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_normal_1),
                                    fontWeight = Normal,
                                    fontFamily = fontSecondary
                                )
                            ) {
                                append("\u20b9${item?.totalPrice?.actualPrice}")
                            }
                        }
                    )
                    // Horizontal gap between the selling price and the struck-through MRP.
                    Spacer(modifier = Modifier.width(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing12)))
                    Spacer(modifier = Modifier.height(dimensionResource(id = com.briberel.android.R.dimen.tw_border_size1)))

                    // Struck-through MRP shown only when it is above the selling price
                    AnimatedVisibility(
                        visible = (item?.totalMRP?.priceValue ?: 0.0) > 0.0 &&
                            (item?.totalMRP?.priceValue ?: 0.0) > (item?.totalPrice?.priceValue ?: 0.0)
                    ) {
                        // The visibility test compares the numeric priceValue fields, but the text
                        // shows the actualPrice field. A missing MRP counts as 0.0 and hides it,
                        // while a missing selling price also counts as 0.0, so any positive MRP
                        // then shows. Example: MRP 120.0 against a price of 99.0 shows it; 99.0
                        // against 99.0 hides it.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(id = com.briberel.android.R.color.font_primary_light),
                                        fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_normal_1),
                                        fontWeight = FontWeight.Light,
                                        fontFamily = fontSecondary,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                ) {
                                    append("\u20b9${item?.totalMRP?.actualPrice}")
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fixed-height rounded strip with a "Payment Mode" label on the left and the first payment mode's
 * icon and label on the right. The list must have at least one element, because index 0 is read
 * directly; any further entries are not shown.
 */
@Composable
fun PaymentModeView(paymentModes: List<PaymentMode?>) {
    // The strip's height equals the small image size used for item thumbnails, so it lines up with
    // the item rows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing12),
                end = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing12)
            )
            .height(dimensionResource(id = com.briberel.android.R.dimen.tw_small_img_size))
            .background(
                colorResource(id = com.briberel.android.R.color.secondary_on_surface),
                RoundedCornerShape(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8),
                    end = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Payment Mode",
                color = colorResource(id = com.briberel.android.R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_bold),
                fontWeight = Medium,
                fontFamily = fontSecondary
            )
            // The weighted spacer sits between the label and the right-hand group, which is
            // arranged to End so the icon and text stay flush right.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null first entry or a null iconUrl still reaches loadImage as a null URL.
                Image(
                    painter = CommonMethods.loadImage(imageUrl = paymentModes[0]?.iconUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = dimensionResource(id = com.briberel.android.R.dimen.tw_spacing8))
                        .size(dimensionResource(id = com.briberel.android.R.dimen.tw_spacing20)),
                )
                // A null first entry or a null label shows as empty text, so the strip still
                // renders with only its left label.
                Text(
                    text = paymentModes[0]?.label ?: "",
                    color = colorResource(id = com.briberel.android.R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(id = com.briberel.android.R.dimen.tw_label_normal_1),
                    fontWeight = Normal,
                    fontFamily = fontSecondary
                )
            }
        }
    }

}
