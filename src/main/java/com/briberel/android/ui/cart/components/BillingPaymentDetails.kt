/*
 * Renders the cart's bill breakdown in Compose. BillingCardDetails is the entry point: from the
 * list of cart totals it draws a header, one PaymentItems row per remaining charge, a grand total
 * row and the PaymentTotalsView rows. Below that card, over a ribbon image, it draws NetTotal and
 * an optional loyalty points widget. PaymentItems searches the same list for
 * ORIGINAL_SHIPPING_TOTAL and ORIGINAL_PACKING_TOTAL to show a struck-through original fee. For
 * shipping, packing and platform rows it wraps an info icon in a Balloon whose body is
 * BalloonContent, driven by remembered boolean flags that a LaunchedEffect turns into showing or
 * dismissing the balloon.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartTotal
import com.briberel.android.data.model.cartV2.PaymentTotal
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.newcart.components.NewLoyaltyPointsWidget
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * Body of a fee balloon: a bold title with a close icon, then an image beside the description
 * text. The close icon only ever calls balloonEventDeliveryFee with false. PaymentItems passes a
 * setter for its own flag, so tapping the icon clears that flag and the LaunchedEffect watching it
 * dismisses the balloon.
 */
@Composable
fun BalloonContent(
    title: String,
    text: String,
    painter: Painter,
    balloonEventDeliveryFee: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row {
            // weight(1f) gives the title all spare width, so the close icon sits at the row's end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close Bubble",
                modifier = Modifier
                    .size(dimensionResource(2131165219))
                    .clickable { balloonEventDeliveryFee(false) }
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(2131165860)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painter,
                contentDescription = "Truck Icon",
                modifier = Modifier.size(dimensionResource(2131165267))
            )
            Spacer(modifier = Modifier.width(dimensionResource(2131165860)))
            Text(
                text = text,
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )
        }
    }
}

/**
 * Nothing is drawn when billingTotal is null or empty, so the count, payment totals, net payable
 * and loyalty points are shown only once that list has entries. priceInfoClick is handed to each
 * PaymentItems row, whose info icons call it with a label, a description and an icon URL.
 */
@Composable
fun BillingCardDetails(
    billingTotal: List<CartTotal?>?, paymentTotals: List<PaymentTotal?>?, netPayable: PriceCent?,
    cartCount: Int?, gainingLoyaltyPoints: PriceCent?, priceInfoClick: (String?, String?, String?) -> Unit
) {
    billingTotal?.run {
        if (isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131165195))
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(2131165195)))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131165305)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Bill Details",
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(2131165244),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        )
                        Text(
                            text = "( $cartCount Items )",
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(2131165208),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        )
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(2131165793)))
                    // Line filling the rest of the header row
                    Divider(thickness = 0.4.dp)
                }
                Spacer(modifier = Modifier.height(dimensionResource(2131165195)))
                // Only the top corners are rounded; the Box with the ribbon image is laid out
                // directly under this card.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(2131165195),
                        topEnd = dimensionResource(2131165195)
                    ),
                    backgroundColor = colorResource(R.color.surface)
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                horizontal = dimensionResource(2131165305),
                                vertical = dimensionResource(2131165305)
                            )
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(2131165793))
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
                        // Four types are kept out of the ordinary rows. GRAND_TOTAL is drawn
                        // separately below, the two ORIGINAL_* entries are read by PaymentItems
                        // for the struck-through fee, and SAVINGS_TOTAL is not drawn here at all.
                        // A null entry passes this filter, because a null type compares unequal to
                        // every string, and is then dropped by cartTotal?.let.
                        filter {
                            it?.type != "GRAND_TOTAL" &&
                                    it?.type != "SAVINGS_TOTAL" &&
                                    it?.type != "ORIGINAL_PACKING_TOTAL" &&
                                    it?.type != "ORIGINAL_SHIPPING_TOTAL"
                        }.forEach { cartTotal ->
                            cartTotal?.let {
                                // The whole billingTotal list goes with each item, so the row can
                                // look up the ORIGINAL_* entry that matches its own type.
                                PaymentItems(
                                    billingTotal,
                                    it,
                                    priceInfoClick
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
                        // find takes the first GRAND_TOTAL entry. If there is none, the label
                        // falls back to an empty string and PriceText gets a null price.
                        val grandTotal = find { it?.type == "GRAND_TOTAL" }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(2131165195)),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = grandTotal?.label ?: "",
                                modifier = Modifier.padding(start = dimensionResource(2131165816)),
                                color = colorResource(R.color.dark_background),
                                fontSize = CommonMethods.fontDimensionResource(2131165244),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary
                            )
                            // The multiplier is 1 only for the exact string POSITIVE. Any other
                            // value, including a missing grand total, passes -1.
                            PriceText(
                                modifier = Modifier.padding(start = dimensionResource(2131165816)),
                                price = grandTotal?.price?.priceValue,
                                fontSize = CommonMethods.fontDimensionResource(2131165220),
                                decimalFontSize = CommonMethods.fontDimensionResource(2131165839),
                                color = colorResource(R.color.dark_background),
                                multiplier = if (grandTotal?.multiplier == "POSITIVE") 1 else -1
                            )
                        }
                        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
                        // The payment totals come after the grand total inside the same card.
                        PaymentTotalsView(paymentTotals, priceInfoClick)
                        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                ) {
                    // ContentScale.Crop fills the width with the ribbon drawable. The Column after
                    // it in the Box is drawn on top of the image.
                    Image(
                        painter = painterResource(R.drawable.ic_bill_gradiant),
                        contentDescription = "ribbon icon",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(dimensionResource(2131165195)))
                        NetTotal(netPayable)
                        // The loyalty widget needs both gainingLoyaltyPoints and its actualPrice
                        // to be non-null. The visibility test compares strings, so only the exact
                        // text 0 hides it.
                        gainingLoyaltyPoints?.run {
                            actualPrice?.let {
                                AnimatedVisibility(visible = it != "0") {
                                    NewLoyaltyPointsWidget(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws the Amount Payable line. The label takes all spare width through weight(1f), which pushes
 * the price to the end. A null netPayable hands PriceText a null price, and unlike the grand total
 * row no multiplier is passed here.
 */
@Composable
fun NetTotal(netPayable: PriceCent?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195)),
    ) {
        Text(
            text = "Amount Payable",
            modifier = Modifier
                .padding(start = dimensionResource(2131165816))
                .weight(1f),
            fontSize = CommonMethods.fontDimensionResource(2131165244),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary
        )
        PriceText(
            price = netPayable?.priceValue,
            fontSize = CommonMethods.fontDimensionResource(2131165244),
            decimalFontSize = CommonMethods.fontDimensionResource(2131165208)
        )
    }
}



/**
 * Draws one charge line: the label, an info balloon for SHIPPING_TOTAL, PACKING_TOTAL or
 * PLATFORM_TOTAL, and the price pushed to the right. billingTotal is searched only for the two
 * ORIGINAL_* entries. Nothing is drawn on the right when item.price is null.
 */
@Composable
fun PaymentItems(billingTotal: List<CartTotal?>?, item: CartTotal, priceInfoClick: (String?, String?, String?) -> Unit) {
    val cornerRad = dimensionResource(2131165195)
    // These flags are remembered per call, so each row keeps its own. Only one of the three type
    // checks below can match a given item, so within one call at most one balloon reads
    // balloonEventPacking.
    var balloonEventDeliveryFee by remember { mutableStateOf(false) }
    var balloonEventPacking by remember { mutableStateOf(false) }
    // One builder is remembered and used by whichever Balloon this row draws. It sets wrap-content
    // size, a bottom arrow aligned to the anchor, an elastic animation, and a corner radius taken
    // from cornerRad's numeric value.
    val builder = rememberBalloonBuilder {
        setArrowSize(10)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setArrowOrientation(ArrowOrientation.BOTTOM)
        setPadding(12)
        setMarginHorizontal(12)
        setCornerRadius(cornerRad.value)
        setBackgroundColorResource(R.color.surface)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }
    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(2131165195)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label is drawn only when it is non-null and non-empty. ITEM_TOTAL and MRP_TOTAL
            // labels are bold; all others are medium.
            item.label?.run {
                if (isNotEmpty()) {
                    Text(
                        text = item.label,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(2131165793),
                            vertical = dimensionResource(2131165816)
                        ),
                        fontSize = CommonMethods.fontDimensionResource(2131165220),
                        fontWeight = if (listOf("ITEM_TOTAL", "MRP_TOTAL").contains(item.type)) FontWeight.Bold else FontWeight.Medium,
                        fontFamily = fontSecondary
                    )
                }
            }
            if (item.type == "SHIPPING_TOTAL") {
                // The info icon is the balloon's anchor. Its click calls priceInfoClick with the
                // row's label, description and icon URL. The balloon is shown or dismissed by the
                // LaunchedEffect, which reruns each time balloonEventDeliveryFee changes.
                Balloon(
                    modifier = Modifier.alignByBaseline(),
                    builder = builder,
                    balloonContent = {
                        val description = item.info?.description ?: ""
                        val painter = CommonMethods.loadImage(item.info?.iconUrl)
                        BalloonContent("Delivery Fee", description, painter) { balloonEventDeliveryFee = it }
                    }
                ) { balloonWindow ->
                    LaunchedEffect(balloonEventDeliveryFee) {
                        // showAlignTop places the balloon above the icon, which matches the bottom
                        // arrow set in the builder.
                        if (balloonEventDeliveryFee) balloonWindow.showAlignTop() else balloonWindow.dismiss()
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_yellow_info),
                        contentDescription = "info icon",
                        modifier = Modifier
                            .size(dimensionResource(2131165195))
                            .clickable { priceInfoClick(item.label, item.info?.description, item.info?.iconUrl) }
                    )
                }
            }
            if (item.type == "PACKING_TOTAL") {
                // Same structure as the shipping balloon, but titled Packing Fee and driven by
                // balloonEventPacking.
                Balloon(
                    modifier = Modifier.alignByBaseline(),
                    builder = builder,
                    balloonContent = {
                        val description = item.info?.description ?: ""
                        val painter = CommonMethods.loadImage(item.info?.iconUrl)
                        BalloonContent("Packing Fee", description, painter) { balloonEventPacking = it }
                    }
                ) { balloonWindow ->
                    LaunchedEffect(balloonEventPacking) {
                        if (balloonEventPacking) balloonWindow.showAlignTop() else balloonWindow.dismiss()
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_yellow_info),
                        contentDescription = "info icon",
                        modifier = Modifier
                            .size(dimensionResource(2131165195))
                            .clickable { priceInfoClick(item.label, item.info?.description, item.info?.iconUrl) }
                    )
                }
            }
            // The platform fee balloon shares its state with the packing fee balloon
            if (item.type == "PLATFORM_TOTAL") {
                Balloon(
                    modifier = Modifier.alignByBaseline(),
                    builder = builder,
                    balloonContent = {
                        val description = item.info?.description ?: ""
                        val painter = CommonMethods.loadImage(item.info?.iconUrl)
                        BalloonContent("Platform Fee", description, painter) { balloonEventPacking = it }
                    }
                ) { balloonWindow ->
                    LaunchedEffect(balloonEventPacking) {
                        if (balloonEventPacking) balloonWindow.showAlignTop() else balloonWindow.dismiss()
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_yellow_info),
                        contentDescription = "info icon",
                        modifier = Modifier
                            .size(dimensionResource(2131165195))
                            .clickable { priceInfoClick(item.label, item.info?.description, item.info?.iconUrl) }
                    )
                }
            }
        }
        // The weight(1f) spacer takes the free width, so the price block ends at the row's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // getPrice is called only when item.price is set. A non-null price below therefore also
        // means item.price is non-null, which the !! calls rely on.
        val price = if (item.price != null) getPrice(item) else null
        // firstOrNull takes the first matching entry. Each value stays null when the list or the
        // entry is missing.
        val originalShipping = billingTotal?.firstOrNull { it?.type == "ORIGINAL_SHIPPING_TOTAL" }
        val originalPacking = billingTotal?.firstOrNull { it?.type == "ORIGINAL_PACKING_TOTAL" }
        if (price != null) {
            Row {
                if (item.type == "SHIPPING_TOTAL" || item.type == "PACKING_TOTAL") {
                    // Struck-through original fee, shown only when it differs from the charged one
                    val originalPrice = if (item.type == "SHIPPING_TOTAL") {
                        // Shipping shows the original whenever its priceValue differs from the
                        // charged one and its centAmount is positive. For example, an original of
                        // 40.0 against a charged 0.0 passes both tests, while equal values give an
                        // empty string. When originalShipping is null, the centAmount test reads
                        // 0.0 and fails, so getPrice(originalShipping!!) is reached only with a
                        // found entry.
                        if (originalShipping?.price?.priceValue != item.price!!.priceValue &&
                            (originalShipping?.price?.centAmount ?: 0.0) > 0.0
                        ) getPrice(originalShipping!!) else ""
                    } else if (item.type == "PACKING_TOTAL") {
                        // Packing needs the original to be strictly greater than the charged
                        // priceValue. An original of 20.0 against a charged 30.0 gives an empty
                        // string, while 30.0 against 20.0 shows the original. A missing entry
                        // reads as 0.0 and fails both tests.
                        if ((originalPacking?.price?.priceValue ?: 0.0) > item.price!!.priceValue &&
                            (originalPacking?.price?.centAmount ?: 0.0) > 0.0
                        ) getPrice(originalPacking!!) else ""
                    } else {
                        ""
                    }
                    // With an empty originalPrice this Text shows nothing, but it and the
                    // following spacer are still laid out.
                    Text(
                        text = originalPrice,
                        modifier = Modifier.padding(vertical = dimensionResource(2131165816)),
                        color = colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(2131165220),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(2131165671)))
                }
                // ITEM_TOTAL prices use the dark colour in bold; every other type uses the
                // secondary colour in medium weight.
                Text(
                    text = price,
                    modifier = Modifier.padding(vertical = dimensionResource(2131165816)),
                    color = if (item.type == "ITEM_TOTAL") colorResource(R.color.font_primary_dark) else colorResource(R.color.font_secondary),
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    fontWeight = if (item.type == "ITEM_TOTAL") FontWeight.Bold else FontWeight.Medium,
                    fontFamily = fontSecondary
                )
            }
        }
    }
}

/**
 * Draws one row per payment total, each followed by a spacer; a null list draws nothing. A null
 * entry still gets a row, with an empty label, a loadImage call on a null URL and a null price.
 */
@Composable
fun PaymentTotalsView(paymentTotals: List<PaymentTotal?>?, priceInfoClick: (String?, String?, String?) -> Unit) {
    paymentTotals?.forEach {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165195)),
        ) {
            // weight(1f) lets the label and icon take the free width, so the price row sits at the
            // right edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val label = it?.label
                Text(
                    text = label ?: "",
                    modifier = Modifier.padding(start = dimensionResource(2131165816)),
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    fontFamily = fontSecondary
                )
                Spacer(modifier = Modifier.width(dimensionResource(2131165427)))
                Image(
                    painter = CommonMethods.loadImage(it?.iconUrl),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(2131165219))
                )
            }
            Row {
                // Every payment total is passed with multiplier -1. isRupee is true only when the
                // lowercased currency contains inr, so INR and inr both match and a null currency
                // gives false.
                PriceText(
                    price = it?.price?.priceValue,
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    decimalFontSize = CommonMethods.fontDimensionResource(2131165839),
                    multiplier = -1,
                    isRupee = it?.price?.currency?.lowercase()?.contains("inr") == true
                )
            }
        }
        // The spacer is emitted inside the loop, so one follows every row, including the last.
        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
    }

}
