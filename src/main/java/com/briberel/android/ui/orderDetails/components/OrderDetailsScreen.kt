/*
 * Renders the order-details screen from one OrderDetailsV3Response: a top bar with the order
 * number and placement time, then a vertically scrolling column of cards for savings, delivery and
 * items, bill details, amount paid, reorder and help. OrderDetailsScreen hands each section widget
 * only the slice of the response it draws, and user actions come back up as plain lambdas that it
 * binds to the order number. Most text comes from server-sent label lists, and each label is drawn
 * by DynamicText in its own Row with the label's own style. RefundStatusWidget is the only widget
 * that keeps state, a local expand flag. NeedHelpWidget starts the phone dialer itself after
 * calling the onCall hook.
 */
package com.briberel.android.ui.orderDetails.components

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.data.model.order.BillingTotal
import com.briberel.android.data.model.order.DeliveryEtaDetailX
import com.briberel.android.data.model.order.NetAmountPayable
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.data.model.order.OrderLine
import com.briberel.android.data.model.order.PaymentMode
import com.briberel.android.data.model.order.RefundDetails
import com.briberel.android.data.model.order.TotalOrderSavings
import com.briberel.android.ui.common_ui.widgets.DynamicText
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.LottieAnimationFromUrl
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.orderstatus.CancelOrderWidget
import com.briberel.android.ui.orderstatus.OrderedItemWidget
import com.briberel.android.ui.orderstatus.getItemLabel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor
import com.briberel.android.utils.setSystemBarIconToDark

/**
 * Sections appear in this order: savings banner (only when totalOrderSavings exists), delivery and
 * items card, bill details, amount paid, reorder button and help section. The order callbacks
 * receive the order number (empty when missing; onCall is skipped then). onEventClick has no
 * default and must be supplied.
 */
@Composable
fun OrderDetailsScreen(
    orderDetails: OrderDetailsV3Response,
    onBackButtonPressed: () -> Unit = {},
    onCancelOrderClick: (orderNumber: String) -> Unit = {},
    onReOrderClick: (orderNumber: String) -> Unit = {},
    onTrackClick: (orderNumber: String) -> Unit = {},
    onCall: (orderNumber: String) -> Unit = {},
    additionalInfoClick: (additionalInfo: AdditionalInfo) -> Unit = {},
    onEventClick: (orderNumber: String?, refundAmount: String?) -> Unit
) {
    // The title is built with a string template from orderNumber. The subtitle reads "on <date>
    // <time>" only when createdAtFormatted exists and falls back to "--" otherwise. The back tap
    // is forwarded to onBackButtonPressed unchanged.
    Scaffold(
        topBar = {
            OrderDetailsTopBar(
                "Order #${orderDetails.orderNumber}",
                if (orderDetails.createdAtFormatted != null) {
                    "on ${orderDetails.createdAtFormatted?.date} ${orderDetails.createdAtFormatted?.time}"
                } else {
                    "--"
                },
                { onBackButtonPressed() }
            )
        }) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner is composed only when savings exist, so its nullable parameter is never
            // null when called from here. Without savings, the column starts directly with the
            // delivery card.
            orderDetails.totalOrderSavings?.let {
                OrderSavedAmountWidget(it)
            }
            // The delivery card gets both the fulfilled and the modified (cancelled) lines
            // together with the address text and its name. The tracking tap is rebound to the
            // order number, and orEmpty turns a null number into "".
            OrderDeliveryItemDetailsWidget(orderDetails.fulfilledOrderLines,
                orderDetails.modifiedOrderLines,
                orderDetails.deliveryEtaDetail,
                orderDetails.shippingAddress?.toString(),
                orderDetails.shippingAddress?.name,
                orderDetails.showTracking,
                { onTrackClick(orderDetails.orderNumber.orEmpty()) })

            // The item count uses only fulfilled lines. For example, 3 fulfilled lines and 1
            // modified line give 3, and a null list gives 0. Info-icon taps pass the
            // AdditionalInfo through unchanged.
            BillingDetailsWidget(
                orderDetails.fulfilledOrderLines?.size ?: 0,
                orderDetails.paymentMode, orderDetails.billingTotals, { additionalInfoClick(it) }
            )
            // A null netAmountPayable still draws the 40sdp ribbon image, just with no text on it.
            AmountPaidWidget(orderDetails.netAmountPayable)
            // The Reorder button is shown for every order, whatever its state or cancellability.
            // The order number is passed as "" when it is missing.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen._16sdp)),
                text = "Reorder",
                onClick = {
                    onReOrderClick(orderDetails.orderNumber.orEmpty())
                },
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp)
            )
            // A missing support phone number becomes "", and the dial intent is still launched
            // with a bare "tel:". Cancel and info taps pass straight through. The refund event
            // pairs the raw, possibly null order number with the amount text that NeedHelpWidget
            // extracts, unlike the other callbacks, which get orEmpty.
            NeedHelpWidget(
                orderDetails.customerSupportDetail?.phoneNumber?.number ?: "",
                orderDetails.isCancellable,
                orderDetails.refundDetails,
                { onCancelOrderClick(orderDetails.orderNumber.orEmpty()) },
                { additionalInfoClick(it) },
                { onEventClick(orderDetails.orderNumber, it) },
                { orderDetails.orderNumber?.let { onCall(it) } }
            )

        }
    }
}

/**
 * The Box stacks the gradient ribbon image underneath the text column, so the image height has to
 * match what the column draws. It uses 60sdp when a description row will appear and 40sdp when
 * only the title and amount row appears. The title labels and the amount share one row, and the
 * description labels sit below it.
 */
@Composable
fun AmountPaidWidget(netAmountPayable: NetAmountPayable?) {
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen._12sdp))
    ) {
        // FillBounds stretches the drawable to the full width and the chosen height without
        // keeping its aspect ratio, so the ribbon adapts to either height.
        Image(
            painter = painterResource(id = R.drawable.ic_bill_gradiant),
            contentDescription = "ribbon icon",
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    if (netAmountPayable?.description != null) {
                        dimensionResource(id = R.dimen._60sdp)
                    } else {
                        dimensionResource(id = R.dimen._40sdp)
                    }
                ),
            contentScale = ContentScale.FillBounds
        )
        Column {
            // A small top inset keeps the first text row off the ribbon's upper edge.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._4sdp)))
            // SpaceBetween spreads every direct child evenly across the row. Each title label is
            // its own child, plus one Row for the amount. With two title labels, the three pieces
            // land at the start, the middle and the end, so the title labels are not packed
            // together at the left.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._6sdp)),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                netAmountPayable?.title?.labels?.forEach {
                    Row {
                        DynamicText(
                            it.text.toString(),
                            it.decimalText,
                            CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            12,
                            style = it.style,
                            replaceRupeeSymbol = it.replaceCurrencySymbol ?: false
                        )
                    }
                }
                Row {
                    // amount is read directly after this check through a smart cast. If its labels
                    // are null, the Row stays empty but still takes the last SpaceBetween slot.
                    if (netAmountPayable?.amount != null) {
                        netAmountPayable.amount.labels?.forEach {
                            Row {
                                DynamicText(
                                    it.text.toString(),
                                    it.decimalText,
                                    CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                    12,
                                    style = it.style,
                                    replaceRupeeSymbol = it.replaceCurrencySymbol ?: false
                                )
                            }
                        }
                    }
                }
            }
            // Each description label gets its own centred row. Every row repeats the same icon
            // from description.iconDetails, so two labels draw two icons. A missing icon URL is
            // passed as "" to loadImage.
            if (netAmountPayable?.description != null) {
                netAmountPayable.description.labels?.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = CommonMethods.loadImage(
                                netAmountPayable.description.iconDetails?.iconUrl ?: ""
                            ),
                            contentDescription = "payment icon",
                            modifier = Modifier.size(dimensionResource(id = R.dimen._12sdp))
                        )
                        // The description text gets no decimalText and no currency replacement,
                        // unlike the title and amount labels above.
                        DynamicText(
                            it.text.toString(),
                            null,
                            CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            12,
                            style = it.style
                        )
                    }
                }
            }
        }
    }

}

/**
 * Draws a header line with an icon, "Bill Details" and an item count such as "(2 " +
 * getItemLabel(2) + ")". Below it sits a card whose top corners are rounded and whose bottom
 * corners are square. Inside the card, the payment mode comes first, then one line per billing
 * total. Info taps from the totals are forwarded unchanged.
 */
@Composable
fun BillingDetailsWidget(
    itemCount: Int,
    paymentMode: PaymentMode?,
    billingTotals: List<BillingTotal>?,
    additionalInfoClick: (additionalInfo: AdditionalInfo) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen._12sdp))) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_bill),
                contentDescription = "status icon",
                modifier = Modifier.size(dimensionResource(id = R.dimen._12sdp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            KpnText(
                text = "Bill Details",
                fontSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            // The count text is built by concatenation: the number, a space, then whatever
            // getItemLabel returns for that number, all in parentheses.
            KpnText(
                text = "(" + "$itemCount " + "${getItemLabel(itemCount)}" + ")",
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_light_new),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
        }
        // Modifier order matters here. Padding sits outside the card, and clip comes before
        // background, so the background is cut to the rounded top. The border uses the same shape,
        // so its outline follows the corners. Only topStart and topEnd are rounded.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen._12sdp))
                .clip(
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen._10sdp),
                        topEnd = dimensionResource(id = R.dimen._10sdp)
                    )
                )
                .border(
                    BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                    ),
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen._10sdp),
                        topEnd = dimensionResource(id = R.dimen._10sdp)
                    )
                )
                .background(colorResource(id = R.color.surface), RectangleShape)
        ) {
            // The top padding separates the payment mode row from the card's upper border. The
            // totals follow with no extra gap because PaymentModeWidget ends with its own spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen._10sdp))
            ) {
                PaymentModeWidget(paymentMode)
                BillingInfoWidget(billingTotals, { additionalInfoClick(it) })
            }
        }
    }
}


/**
 * Emits one row per BillingTotal: title labels plus an optional info icon on the left and amount
 * labels on the right. Each side sits in its own horizontal scroll, so long text scrolls rather
 * than wrapping or squeezing the other side. A null entry still emits an empty, zero-height row
 * with padding.
 */
@Composable
fun BillingInfoWidget(
    billingTotals: List<BillingTotal?>?,
    additionalInfoClick: (additionalInfo: AdditionalInfo) -> Unit
) {
    Column {
        // rememberScrollState inside this loop is tied to the call position, so each row's scroll
        // offset belongs to its index. If the list is reordered, offsets stay with positions, not
        // with the items.
        billingTotals?.forEach { total ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._6sdp)),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (total?.title != null) {
                    // The title block scrolls on its own, so the info icon scrolls along with the
                    // title labels.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        total.title.labels?.forEach {
                            Row {
                                DynamicText(
                                    it.text.toString(),
                                    it.decimalText,
                                    CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                    12,
                                    1,
                                    it.style,
                                    it.replaceCurrencySymbol ?: false
                                )
                                // A 4sdp gap follows every title label, including the last one,
                                // which also separates it from the info icon.
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))
                            }
                        }
                        // The info icon appears only when additionalInfo is present. Its URL comes
                        // from additionalInfoHeaderTitle.iconDetails and falls back to "". A tap
                        // sends the whole AdditionalInfo object upward.
                        if (total.additionalInfo != null) {
                            val icon = total.additionalInfo.additionalInfoHeaderTitle?.iconDetails?.iconUrl ?: ""
                            Image(
                                painter = CommonMethods.loadImage(icon),
                                contentDescription = "additional info icon",
                                modifier = Modifier
                                    .clickable {
                                        // This use is non-null because the enclosing check covers
                                        // it.
                                        additionalInfoClick(total.additionalInfo)
                                    }
                                    .size(dimensionResource(id = R.dimen._8sdp))
                            )
                        }
                    }
                }
                // The amount block scrolls independently of the title block. It stays empty when
                // amount or its labels are missing.
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    if (total?.amount != null) {
                        total.amount.labels?.forEach {
                            Row {
                                DynamicText(
                                    it.text.toString(),
                                    it.decimalText,
                                    CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                    12,
                                    1,
                                    it.style,
                                    it.replaceCurrencySymbol ?: false
                                )
                            }
                        }
                    }
                }
            }

        }

    }
}

/**
 * Stacks a heading, a cancel widget only for cancellable orders, a refund card only when refund
 * details exist, and a "Connect with us" card. Tapping the card anywhere or its arrow button runs
 * the same sequence: call the onCall hook, then open the dialer with the given number.
 */
@Composable
fun NeedHelpWidget(
    number: String,
    isCancellable: Boolean?,
    refundDetails: RefundDetails?,
    onCancelOrderClick: () -> Unit,
    additionalInfoClick: (additionalInfo: AdditionalInfo) -> Unit,
    onEvent: (action: String?) -> Unit,
    onCall: () -> Unit = {}
) {
    // The context is captured during composition because the click lambdas run outside
    // composition, where LocalContext cannot be read. It is used there for startActivity and
    // Toast.
    val context = LocalContext.current

    Column() {
        KpnText(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._12sdp)),
            text = "Need help with your Order?",
            fontSize = 10,
            color = colorResource(id = R.color.font_primary_light_new),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_light_new),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
        )
        // The nullable Boolean is compared with true, so a null isCancellable hides the cancel
        // widget just like false. The spacer belongs to the same branch, so no gap is left when it
        // is hidden.
        if (isCancellable == true) {
            CancelOrderWidget { onCancelOrderClick() }
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._10sdp)))
        }
        if (refundDetails != null) {
            // The refund event lambda ignores the RefundDetails argument that RefundStatusWidget
            // passes and reads the captured refundDetails instead. For example, a first amount
            // label "₹250" sends "250". The lambda fires on every expand or collapse tap.
            RefundStatusWidget(
                refundDetails = refundDetails,
                additionalInfoClick = { additionalInfoClick(it) }) {
                // the first refund amount label, without its first character
                onEvent(
                    refundDetails?.details?.totalRefundAmount?.amount?.labels?.firstOrNull()?.text?.substring(1)
                )
            }
            // The spacer is added only together with the refund card, so the help card keeps a
            // fixed gap whichever optional widgets appear above it.
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._10sdp)))
        }
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen._14sdp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                .border(
                    BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                    ),
                    RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
                )
                .background(colorResource(id = R.color.surface), RectangleShape)
                .clickable {
                    // onCall runs before the intent, so the hook fires even when dialing then
                    // fails. An exception from either step lands in the catch and shows the same
                    // toast. ACTION_DIAL only opens the dialer pre-filled with the number and
                    // needs no call permission. The number is put into the tel: URI exactly as
                    // given.
                    try {
                        onCall()
                        Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:${number}")
                            context.startActivity(this)
                        }
                    } catch (e: Exception) {
                        // Any exception leads here, for example an ActivityNotFoundException when
                        // no installed app handles ACTION_DIAL.
                        Toast.makeText(context, "Please Install Phone App", Toast.LENGTH_LONG).show()
                    }
                }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The leading spacer and the 8sdp gap after the icon set the card's inner left
                // padding, since the card Box itself has none.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
                Icon(
                    painter = painterResource(id = R.drawable.ic_contact_us),
                    contentDescription = "Contact us icon",
                    modifier = Modifier.size(dimensionResource(id = R.dimen._20sdp)),
                    tint = colorResource(id = R.color.dark_background)
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._8sdp)))
                KpnText(
                    text = "Connect with us",
                    fontSize = 12,
                    color = colorResource(id = R.color.dark_background),
                    style = TextStyle(
                        color = colorResource(id = R.color.dark_background),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary
                    ),
                    maxLines = 2
                )
                // The weighted spacer takes all the leftover width and pushes the arrow button to
                // the end of the card.
                Spacer(modifier = Modifier.weight(1f))
                // This repeats the card's click body. The inner button consumes its own taps, so
                // one tap on the arrow dials once, not twice. Any change to the dial sequence must
                // be made in both places.
                IconButton(onClick = {
                    try {
                        onCall()
                        Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:${number}")
                            context.startActivity(this)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context, "Please Install Phone App", Toast.LENGTH_LONG).show()
                    }
                }) {
                    Icon(
                        painterResource(id = R.drawable.ic_right_arrow),
                        null,
                    )
                }
            }
        }
        // The trailing 30sdp spacer is the last item of the screen's scroll column, which leaves
        // room after the help card when scrolled to the bottom.
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._30sdp)))

    }
}

/**
 * Draws a gradient header strip with the status icon, title and description labels, plus a Track
 * link when showTracking is true. Below it come "To <label>" and the address text. Every missing
 * value falls back to an empty string, and a missing colour falls back to white.
 */
@Composable
fun DeliveryInfoWidget(
    status: DeliveryEtaDetailX?, address: String?,
    addressLabel: String?, showTracking: Boolean?,
    onTrackClick: () -> Unit
) {
    Column {
        // Each colour falls back to "#FFFFFF" on its own. When both are missing the strip is plain
        // white, and when only one is missing the gradient blends with white.
        val color0 = status?.backgroundColor?.backgroundGradientColors?.color0Hex ?: "#FFFFFF"
        val color1 = status?.backgroundColor?.backgroundGradientColors?.color1Hex ?: "#FFFFFF"
        // The stops sit at 0.5 and 1.0 on linearGradient's default top-left to bottom-right line.
        // color0 stays solid up to halfway, then blends into color1 by the far corner.
        Box(
            modifier = Modifier
                .background(
                    Brush.linearGradient(
                        0.5f to getColor(color0),
                        1.0f to getColor(color1)
                    )
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen._10sdp),
                        vertical = dimensionResource(id = R.dimen._4sdp)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon and its trailing spacer are both skipped when iconDetails is
                    // missing, so the title text moves flush to the left.
                    status?.title?.iconDetails?.let {
                        Image(
                            painter = CommonMethods.loadImage(it.iconUrl),
                            contentDescription = "status icon",
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen._15sdp))
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                    }
                    Column {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                        // Each title label is its own Row in the column, so several labels stack
                        // vertically rather than flowing on one line.
                        status?.title?.labels?.forEach {
                            Row {
                                DynamicText(
                                    it.text.toString(),
                                    null,
                                    CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                    14,
                                    style = it.style,
                                    verticalPadding = 0.dp
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                        // The description labels stack the same way, drawn at 10ssp under the
                        // 14ssp title. Both use zero vertical padding to keep the strip compact.
                        status?.description?.labels?.forEach {
                            Column {
                                Row {
                                    DynamicText(
                                        it?.text.toString(),
                                        null,
                                        CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                        14,
                                        style = it?.style,
                                        verticalPadding = 0.dp
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                }
                // Only an explicit true shows Track, so null hides it. The whole Row is clickable,
                // the text and the arrow alike.
                if (showTracking == true) {
                    Row(
                        modifier = Modifier.clickable { onTrackClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        KpnText(
                            text = "Track",
                            fontSize = 14,
                            color = colorResource(id = R.color.font_primary_dark),
                            style = TextStyle(
                                color = colorResource(id = R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary
                            )
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                        Image(
                            painter = painterResource(id = R.drawable.ic_right_arrow),
                            contentDescription = "right arrow",
                            modifier = Modifier.size(dimensionResource(id = R.dimen._12sdp))
                        )
                    }
                }
            }
        }
        // The "To " prefix is always drawn, so a missing label reads just "To ".
        Column(modifier = Modifier.padding(dimensionResource(id = R.dimen._10sdp))) {
            KpnText(
                text = "To ${addressLabel ?: ""}",
                fontSize = 12,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
            KpnText(
                text = address ?: "",
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_light_new),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
        }
    }
}



/**
 * Shows a summary row with an icon, title and description labels, and an arrow that toggles
 * expansion. When expanded, a divider and one block per refundStatusHistory entry follow. The
 * expand flag lives only here and starts collapsed.
 */
@Composable
fun RefundStatusWidget(
    refundDetails: RefundDetails?,
    additionalInfoClick: (additionalInfo: AdditionalInfo) -> Unit,
    onEvent: (details: RefundDetails?) -> Unit
) {

    // remember with no key keeps the flag across recompositions but resets it whenever the widget
    // leaves composition. That happens, for example, when refundDetails turns null in
    // NeedHelpWidget. The flag is not saved across activity recreation.
    val isExpanded = remember { mutableStateOf(value = false) }
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen._14sdp))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
            .border(
                BorderStroke(
                    dimensionResource(id = R.dimen._1sdp),
                    colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                ),
                RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            )
            .background(colorResource(id = R.color.surface), RectangleShape)
    ) {
        Column() {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
                // A missing summary icon URL becomes "" for loadImage.
                val icon = refundDetails?.summary?.title?.iconDetails?.iconUrl ?: ""
                Image(
                    painter = CommonMethods.loadImage(icon),
                    contentDescription = "payment icon",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._20sdp))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                Column {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                    refundDetails?.summary?.title?.labels?.forEach {
                        Row {
                            DynamicText(
                                it.text.toString(),
                                null,
                                CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                12,
                                style = it.style,
                                verticalPadding = dimensionResource(id = R.dimen._2sdp)
                            )
                        }
                    }
                    // Summary description labels keep decimalText and currency replacement, which
                    // the title labels above do not pass.
                    refundDetails?.summary?.description?.labels?.forEach {
                        Row {
                            DynamicText(
                                it?.text.toString(),
                                it?.decimalText,
                                CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                12,
                                style = it?.style,
                                replaceRupeeSymbol = it?.replaceCurrencySymbol ?: false,
                                verticalPadding = dimensionResource(id = R.dimen._2sdp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                }
                // The weighted spacer pushes the toggle arrow to the far end of the summary row.
                Spacer(modifier = Modifier.weight(1f))
                // The flag is flipped first, then onEvent fires. The event therefore fires on both
                // expand and collapse, with the same refundDetails each time.
                IconButton(onClick = {
                    isExpanded.value = !isExpanded.value
                    onEvent(refundDetails)
                }) {
                    // The drawable follows the state, up when expanded and down when collapsed.
                    // The content description stays "arrow down" in both states.
                    Icon(
                        painter = if (isExpanded.value) {
                            painterResource(id = R.drawable.ic_arrow_up)
                        } else {
                            painterResource(id = R.drawable.ic_arrow_down)
                        },
                        contentDescription = "arrow down",
                    )
                }
            }

            if (isExpanded.value) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen._1sdp)),
                    color = colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                )
                // Each history entry draws an icon, its title labels and a check icon on the left,
                // and its amount labels on the right. Its description appears only when both
                // description and additionalInfo exist. Every entry ends with a divider, including
                // the last.
                refundDetails?.details?.refundStatusHistory?.forEach { history ->
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen._4sdp)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
                                Image(
                                    painter = CommonMethods.loadImage(history.title?.iconDetails?.iconUrl ?: ""),
                                    contentDescription = "payment icon",
                                    modifier = Modifier.size(dimensionResource(id = R.dimen._12sdp))
                                )
                                // Title labels sit inline in the same Row as the icon, each with
                                // 8sdp of horizontal padding.
                                history.title?.labels?.forEach {
                                    DynamicText(
                                        it.text.toString(),
                                        it.decimalText,
                                        CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                        12,
                                        style = it.style,
                                        replaceRupeeSymbol = it.replaceCurrencySymbol ?: false,
                                        horizontalPadding = dimensionResource(id = R.dimen._8sdp)
                                    )
                                }
                                Icon(
                                    imageVector = Icons.Filled.CheckCircle,
                                    contentDescription = "status icon",
                                    modifier = Modifier.size(dimensionResource(id = R.dimen._12sdp)),
                                    tint = if (history.isRefunded == true) {
                                        colorResource(id = R.color.secondary)
                                    } else {
                                        colorResource(id = R.color.font_hint)
                                    }
                                )
                            }
                            Row(
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen._4sdp)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The trailing 12sdp spacer mirrors the left inset so the amount
                                // does not touch the card edge.
                                history.amount?.labels?.forEach {
                                    DynamicText(
                                        it.text.toString(),
                                        it.decimalText,
                                        CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                        12,
                                        style = it.style,
                                        replaceRupeeSymbol = it.replaceCurrencySymbol ?: false
                                    )
                                }
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
                            }
                        }
                        // The description is hidden unless both fields exist, because tapping it
                        // is the only way to open this entry's additionalInfo. The 12sdp spacer
                        // belongs to the same branch.
                        if (history.additionalInfo != null && history.description != null) {
                            history.description.labels?.forEach {
                                if (it != null) {
                                    // Each non-null label gets its own clickable Box, and every
                                    // one opens the same additionalInfo.
                                    Box(modifier = Modifier.clickable {
                                        additionalInfoClick(history.additionalInfo)
                                    }) {
                                        DynamicText(
                                            it.text.toString(),
                                            it.decimalText,
                                            CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                            10,
                                            style = it.style,
                                            replaceRupeeSymbol = it.replaceCurrencySymbol ?: false,
                                            horizontalPadding = dimensionResource(id = R.dimen._12sdp),
                                            verticalPadding = 0.dp
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._12sdp)))
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen._1sdp)),
                            color = colorResource(id = R.color.primary_on_surface)
                        )
                    }
                }
            }

        }
    }
}

/**
 * Builds one rounded card: the delivery header first, then each fulfilled line followed by a
 * divider. A red "Cancelled Items" heading and the modified lines, each with a divider, come only
 * when that list is non-empty. A null or empty fulfilled list leaves just the header and the
 * address block.
 */
@Composable
fun OrderDeliveryItemDetailsWidget(
    items: List<OrderLine>?,
    modifiedItems: List<OrderLine>?,
    status: DeliveryEtaDetailX?,
    address: String?,
    addressLabel: String?,
    showTracking: Boolean?,
    onTrackClick: () -> Unit
) {
    // The card keeps 12sdp of outer padding on all sides, which sets it apart from the savings
    // banner above and the bill header below.
    Box(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._12sdp))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
            .border(
                BorderStroke(
                    dimensionResource(id = R.dimen._1sdp),
                    colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                ),
                RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            )
            .background(colorResource(id = R.color.surface), RectangleShape)
    ) {
        Column {
            DeliveryInfoWidget(
                status,
                address,
                addressLabel,
                showTracking,
                { onTrackClick() }
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                items?.forEach {
                    // The third argument is false here and true for the modified lines. It is the
                    // only difference in how the two lists are passed to OrderedItemWidget.
                    OrderedItemWidget(it, isOrderDetails = true, false)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen._1sdp)),
                        color = colorResource(R.color.primary_on_surface)
                    )
                }

                // isNullOrEmpty carries a contract, so in this branch modifiedItems is known to be
                // non-null and the forEach below needs no safe call.
                if (!modifiedItems.isNullOrEmpty()) {
                    KpnText(
                        modifier = Modifier.padding(dimensionResource(id = R.dimen._8sdp)),
                        text = "Cancelled Items",
                        fontSize = 12,
                        color = colorResource(id = R.color.error),
                        style = TextStyle(
                            color = colorResource(id = R.color.error),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        ),
                        maxLines = 4
                    )
                    modifiedItems.forEach {
                        OrderedItemWidget(it, isOrderDetails = true, true)
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen._1sdp)),
                            color = colorResource(R.color.primary_on_surface)
                        )
                    }

                }
            }
        }
    }
}

/**
 * Each composition of the bar calls setSystemBarIconToDark before drawing. The elevated Surface
 * then starts with a spacer the height of the status bar, so the surface colour fills the area
 * behind the status bar while the back button and texts sit below it. A null title or subtitle is
 * drawn as "".
 */
@Composable
fun OrderDetailsTopBar(
    title: String? = null,
    subTitle: String? = null,
    onBackButtonPressed: () -> Unit = {}
) {
    setSystemBarIconToDark()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = colorResource(id = R.color.surface),
        elevation = 16.dp
    ) {
        Column {
            // windowInsetsTopHeight sizes this spacer to the current status-bar inset, so its
            // height follows the device and the orientation.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back icon is passed with a null content description.
                IconButton(onClick = { onBackButtonPressed() }) {
                    Icon(
                        painterResource(id = R.drawable.ic_arrow_back),
                        null,
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))
                Column(verticalArrangement = Arrangement.Center) {
                    // The title and subtitle stack in a centred column to the right of the back
                    // button, the title at 12ssp and the subtitle at 10ssp in the hint colour.
                    KpnText(
                        text = title ?: "",
                        fontSize = 12,
                        color = colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )
                    )

                    KpnText(
                        text = subTitle ?: "",
                        fontSize = 10,
                        color = colorResource(id = R.color.font_hint),
                        style = TextStyle(
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
            // The bottom spacer adds 6sdp below the texts before the elevation shadow starts.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
        }
    }
}

/**
 * Draws a full-width strip with rounded bottom corners and the savings background colour. It holds
 * a Lottie icon loaded from the title's icon URL, followed by the title labels at 14ssp. A null
 * argument gives an empty URL and no labels, although OrderDetailsScreen only calls it with a
 * value.
 */
@Composable
fun OrderSavedAmountWidget(totalOrderSavings: TotalOrderSavings?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = dimensionResource(id = R.dimen._14sdp),
                    bottomStart = dimensionResource(id = R.dimen._14sdp)
                )
            )
            .background(colorResource(id = R.color.cart_save_bg), RectangleShape)
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._6sdp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // wrapContentSize lets the animation keep its own 22sdp size instead of stretching to
            // the row.
            Box(modifier = Modifier.wrapContentSize()) {
                val icon = totalOrderSavings?.title?.iconDetails?.iconUrl ?: ""
                LottieAnimationFromUrl(icon, dimensionResource(id = R.dimen._22sdp))
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
            totalOrderSavings?.title?.labels?.forEach {
                Row {
                    DynamicText(
                        it.text.toString(),
                        it.decimalText,
                        CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        14,
                        style = it.style,
                        replaceRupeeSymbol = it.replaceCurrencySymbol ?: false
                    )
                }
            }
        }
    }
}

/**
 * Draws one row with the payment label on the left and the icon plus value on the right. Below it
 * sit a spacer, an inset divider and another spacer, which separate the row from the billing
 * totals that follow in BillingDetailsWidget. A null mode gives empty texts and an empty icon URL.
 */
@Composable
fun PaymentModeWidget(paymentMode: PaymentMode?) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen._10sdp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            KpnText(
                text = paymentMode?.label ?: "",
                fontSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = CommonMethods.loadImage(paymentMode?.iconUrl ?: ""),
                    contentDescription = "payment icon",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._20sdp))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp)))
                // The value text uses a 13 size hint while its style uses the 14ssp dimension.
                KpnText(
                    text = paymentMode?.value ?: "",
                    fontSize = 13,
                    color = colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
        // Horizontal padding before fillMaxWidth insets the divider by 10sdp on each side,
        // matching the payment row's padding above.
        Divider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen._10sdp))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen._1sdp)),
            color = colorResource(id = R.color.primary_on_surface)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
    }
}
