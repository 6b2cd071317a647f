/*
 * Builds the cart's bottom payment area in Compose: the chosen payment method, a sheet for
 * changing it, a loyalty-points banner and the pay button. PaymentWidget observes the cart fetch
 * and payment-update LiveData, works out a default payment option, and passes it to
 * PaymentMethodWidget, ChangePaymentMethodWidget and PayNowWidget. Shared state lives in
 * PaymentViewModel: paymentMethod, the selectedPaymentOption collection, and the
 * showPaymentOptionsSelector LiveData that switches between the sheet and the summary row. Picking
 * an option first rewrites the view model's selection and then calls updatePaymentOption. Tapping
 * pay hides the sheet, requests charges with that selection, logs an analytics event and calls the
 * caller's callback.
 */
package com.briberel.android.ui.cart.components

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.PaymentOption
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV3.CartV3Address
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.payments.ChargeRequest
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.cart.viewModel.CartViewModel
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.RectangularImageCard
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor

/**
 * Shows the delivery address block inside two nested surfaces. The outer one carries the colours
 * and the inner one is an elevated card with rounded top corners. deliveryChargesInfo is used only
 * for the background colour; address and the click handler go straight to
 * AddressChangeWidgetContent.
 */
@Composable
fun AddressChangeWidget(
    address: CartV3Address?,
    onChangeClick: () -> Unit,
    actualPrice: String?,
    deliveryChargesInfo: CartV3DeliveryChargesInfo?,
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>
) {
    // Uses a plain string comparison, so null, "" and "0" give a transparent layer. Any other
    // text, such as "0.00" or "12", gives the savings colour.
    val actualBg =
        if (actualPrice == null || actualPrice.isEmpty() || actualPrice == "0") Color.Transparent else colorResource(R.color.cart_save_bg)
    // Any link in this chain may be null, and the result is handed to getColor as it is.
    val cardBg = deliveryChargesInfo?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex
    // The background modifier paints cardBg first, and the surface's own colour, actualBg, is
    // drawn over it. cardBg therefore shows only where actualBg lets it through.
    Surface(
        modifier = Modifier
            .background(getColor(cardBg)),
        color = actualBg,
        shape = RoundedCornerShape(0.dp),
        elevation = 0.dp
    ) {
        // The inner card rounds only its top corners, so the outer colours show in the two upper
        // corners and the card sits flush at the bottom.
        Surface(
            modifier = Modifier.wrapContentHeight(),
            shape = RoundedCornerShape(
                topStart = dimensionResource(R.dimen._10sdp),
                topEnd = dimensionResource(R.dimen._10sdp)
            ),
            elevation = dimensionResource(R.dimen._10sdp)
        ) {
            Box(
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.padding_small))
                ) {
                    // Passes on the whole cart fetch state, so the content composable decides for
                    // itself what to show while the cart is loading or has failed.
                    AddressChangeWidgetContent(fetchCartResponse, onChangeClick, address)
                }
            }
        }
    }

}

/**
 * Bottom sheet that lists every payment option with a radio mark. When paymentOptions is null
 * nothing is drawn. An empty list still draws the header, an empty bordered card and the advisory
 * text.
 */
@Composable
fun ChangePaymentMethodWidget(
    modifier: Modifier = Modifier,
    paymentOptions: List<PaymentOption?>?,
    defaultPaymentOption: PaymentOption?,
    dismiss: () -> Unit,
    onSelectionChange: (option: PaymentOption?) -> Unit
) {
    paymentOptions?.let {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(
                topStart = dimensionResource(R.dimen._8sdp),
                topEnd = dimensionResource(R.dimen._8sdp)
            ),
            elevation = dimensionResource(R.dimen._16sdp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))
                Row(
                    modifier = Modifier.padding(start = dimensionResource(R.dimen._5sdp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Select Payment Mode",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = dimensionResource(R.dimen._5sdp)),
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 1
                    )
                    // The same dismiss callback is also handed to each row as its onClick, so
                    // choosing a new option closes the sheet as well.
                    IconButton(onClick = dismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close"
                        )
                    }
                }
                Divider(thickness = 0.4.dp)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))

                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen._10sdp)),
                        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                        color = colorResource(R.color.surface),
                        border = BorderStroke(0.4.dp, colorResource(R.color.border_color_card)),
                        elevation = 0.dp
                    ) {
                        Column {
                            // Each entry gets a row, null entries included. A null item shows an
                            // empty title and description, and tapping it does nothing because its
                            // isSelected check fails.
                            it.forEach { option ->
                                SelectPaymentMethodWidgetHorizontal(
                                    option,
                                    defaultPaymentOption,
                                    dismiss,
                                    onSelectionChange
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))

                    Text(
                        text = "We recommend you use the online payment mode for contactless delivery.",
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen._16sdp)),
                        color = colorResource(R.color.error),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))
                }
            }
        }
    }
}

/**
 * Fixed-height banner that reads the points from earnedLoyalty inside three styled spans. For "25"
 * it renders: You will Earn "25" Loyalty Points against this order.
 */
@Composable
fun LoyaltyPointsWidget(earnedLoyalty: String) {

    // The shadow modifier tints the shadow with the banner colour through spotColor, while the
    // Surface adds its own elevation on top of it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen._25sdp))
            .shadow(
                elevation = dimensionResource(R.dimen._10sdp),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen._9sdp),
                    topEnd = dimensionResource(R.dimen._9sdp)
                ),
                spotColor = colorResource(R.color.cart_save_bg)
            ),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._9sdp),
            topEnd = dimensionResource(R.dimen._9sdp)
        ),
        color = colorResource(R.color.cart_save_bg),
        elevation = dimensionResource(R.dimen._10sdp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_earned_loyalty),
                    contentDescription = "Earned loyalty icon"
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.secondary),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                fontFamily = fontSecondary
                            )
                        ) {
                            append("You will Earn")
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.secondary),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = fontSecondary
                            )
                        ) {
                            // The spaces on both sides keep the quoted value apart from the
                            // plain-text spans before and after it.
                            append(" \"${earnedLoyalty}\" ")
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.secondary),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                fontFamily = fontSecondary
                            )
                        ) {
                            append("Loyalty Points against this order.")
                        }
                    },
                    modifier = Modifier.padding(start = dimensionResource(R.dimen._4sdp)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

}


/**
 * The pay button shows the total and an action label. While composing, it also sets the view
 * model's paymentMethod to the option that matches the default code. On tap it ignores repeats
 * within 400 ms, closes the selector, requests charges, logs "proceed_to_checkout" and then calls
 * sendProceedToPayEvent.
 */
@Composable
fun PayNowWidget(
    modifier: Modifier = Modifier,
    amount: PriceCent,
    paymentViewModel: PaymentViewModel,
    paymentOptions: List<PaymentOption?>?,
    defaultPaymentOption: PaymentOption?,
    paymentIntentId: String?,
    cartResponse: CartDetailsResponse?,
    sendProceedToPayEvent: () -> Unit,
) {
    val context = LocalContext.current

    val selectedPaymentOptions = mutableSetOf<com.briberel.android.data.model.payments.PaymentOption>()

    paymentViewModel.updatePaymentOptionRequest.observeAsState()
    val enabled = remember { true }
    // This loop runs on every recomposition, not only once. Only the option whose code equals the
    // default code, or "ONLINE" when there is no default, enters the block.
    paymentOptions?.forEach { option ->
        option?.let {

            // The fallback applies both when defaultPaymentOption is null and when its code is
            // null.
            if (it.code == (defaultPaymentOption?.code ?: "ONLINE")) {
                // Writes to the view model during composition, so whatever PaymentWidget has
                // assigned before this point is replaced by the matching option.
                paymentViewModel.paymentMethod = option
                // A set, so a code flagged as selected in both the regular and the redeemable
                // lists is kept only once.
                val selectedOptions = mutableSetOf<String?>()
                cartResponse?.paymentOptions?.forEach { option ->
                    if (option?.isSelected == true)
                        option?.code?.let { code -> selectedOptions.add(code) }
                }
                cartResponse?.redeemablePaymentOptions?.forEach { option ->
                    if (option?.isSelected == true)
                        option?.code?.let { code -> selectedOptions.add(code) }
                }
                if (amount.actualPrice.toDouble() > 0)
                    selectedOptions.add(it.code)
                else selectedOptions.add("PAY-ON-DELIVERY")

                // Each collected code becomes a payments-model PaymentOption whose other five
                // constructor arguments are null.
                selectedOptions.forEach { selected ->
                    val mapped = com.briberel.android.data.model.payments.PaymentOption(
                        selected,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    selectedPaymentOptions.add(mapped)
                }

                paymentViewModel.selectedPaymentOption.forEach { selected ->
                    com.briberel.android.data.model.payments.PaymentOption(
                        selected.code,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }

        }
    }
    // Remembered so the debounce survives recomposition. It starts at 0, so the first tap always
    // goes through.
    var lastClickTime by remember { mutableStateOf(0L) }
    Button(
        modifier = Modifier
            .height(dimensionResource(R.dimen._48sdp))
            .width(dimensionResource(R.dimen._200sdp))
            .padding(top = dimensionResource(R.dimen._5sdp))
            .background(colorResource(R.color.font_on_primary))
            .alpha(if (enabled) 1f else 0.5f)
            .then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary),
            contentColor = colorResource(R.color.font_on_primary),
            disabledBackgroundColor = colorResource(R.color.primary),
            disabledContentColor = colorResource(R.color.font_on_primary)
        ),
        contentPadding = PaddingValues(start = 10.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
        onClick = {
            // Ignore taps that follow the previous one within 400 ms
            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime
            if (elapsedTime < 400) return@Button

            lastClickTime = currentClickTime
            paymentViewModel.showPaymentOptionsSelector.postValue(false)
            amount.centAmount?.let {
                // Charges are requested only when centAmount is non-null. The request carries the
                // view model's selectedPaymentOption collection, which onSelectionChange in
                // PaymentWidget keeps up to date. The analytics event and the callback below run
                // either way.
                paymentViewModel.getCharges(
                    ChargeRequest(
                        paymentIntentId,
                        paymentViewModel.selectedPaymentOption.toList()
                    )
                )

            }
            val bundle = Bundle().apply {
                // Analytics parameters: a fixed page name, and the order value taken from
                // priceValue as a Double.
                putString("page_name", "cart_page")
                putDouble("value", amount.priceValue)
            }
            AppsEventsForAnalytics.trackEvent("proceed_to_checkout", bundle)

            sendProceedToPayEvent()
        }) {
        // The weighted column on the left takes the free width for the total. The label and arrow
        // are pushed to the right end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                KpnText(
                    Modifier,
                    "Total Payble",
                    10,
                    colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._1sdp)))
                KpnText(
                    Modifier,
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontFamily = fontInter)) {
                            // The rupee symbol gets its own span in fontInter. The amount follows
                            // in a span with no extra style, so it keeps the TextStyle passed to
                            // KpnText.
                            append(stringResource(id = R.string.text_rupee_symbol))
                        }
                        withStyle(SpanStyle()) {
                            append(amount.actualPrice)
                        }
                    },
                    14,
                    colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._15ssp),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = let {
                        // Paid order with default code "PAY-ON-DELIVERY" gives "Place Order". Paid
                        // order with any other code, or no default, gives "Pay Now". A total of
                        // zero or less always gives "Place Order".
                        if (amount.actualPrice.toDouble() > 0) {
                            when (defaultPaymentOption?.code) {
                                "PAY-ON-DELIVERY" -> {
                                    "Place Order"
                                }
                                else -> {
                                    "Pay Now"
                                }
                            }
                        } else {
                            "Place Order"
                        }
                    },
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    style = TextStyle(letterSpacing = 0.0.sp)
                )
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = "Place Order",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen._14sdp))
                        .padding(top = 5.dp)
                        .align(Alignment.CenterVertically),
                    tint = colorResource(R.color.font_primary_dark)
                )
            }
        }
    }

}


/**
 * Summary row for the current payment method. Tapping it asks to open the selector only when the
 * total is positive; otherwise it does nothing and draws its text and arrow in the hint colour.
 */
@Composable
fun PaymentMethodWidget(
    modifier: Modifier = Modifier,
    total: PriceCent,
    paymentOptions: List<PaymentOption?>?,
    defaultPayment: PaymentOption?,
    toggleMethodSelector: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable {
                if (total.actualPrice.toDouble() > 0)
                    toggleMethodSelector()
            }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Log.d("defaultPayment", "${defaultPayment?.code} ${defaultPayment?.code ?: "ONLINE"}")
        // For a paid order it shows the option that matches the default code, or "ONLINE" when
        // there is none. For a free order it looks up the default code, or "PAY-ON-DELIVERY", and
        // borrows the icon and label of the "ONLINE" entry through copy. If there is no "ONLINE"
        // entry, the borrowed icon and label are null.
        val paymentMethod = if (total.actualPrice.toDouble() > 0)
            paymentOptions?.find {
                it?.code == (defaultPayment?.code ?: "ONLINE")
            }
        else {
            val onlinePaymentitem = paymentOptions?.find { it?.code == "ONLINE" }
            paymentOptions?.find {
                it?.code == (defaultPayment?.code
                    ?: "PAY-ON-DELIVERY")
            }?.copy(
                iconUrl = onlinePaymentitem?.iconUrl,
                label = onlinePaymentitem?.label
            )
        }
        Log.d("paymentMethod", "$paymentMethod")
        // When no option matches, the row draws nothing but still responds to clicks.
        if (paymentMethod != null) {
            RectangularImageCard(
                painter = CommonMethods.loadImage(paymentMethod.iconUrl),
                size = dimensionResource(R.dimen._24sdp),
                total = total
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
            Column {
                // A null label leaves out the title line; a label with a null title shows an empty
                // line.
                paymentMethod.label?.let {
                    Text(
                        text = it.title ?: "",
                        color = if (total.actualPrice.toDouble() > 0)
                            colorResource(R.color.font_primary_dark)
                        else colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontSecondary
                    )
                }

                // Uses the same price test as the click guard, so the change hint is shown in the
                // error colour only while the method can actually be changed.
                Text(
                    text = stringResource(R.string.change_payment_mode),
                    color = if (total.actualPrice.toDouble() > 0)
                        colorResource(R.color.error) else colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontSecondary
                )
            }
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "Change Payment Mode",
                tint = if (total.actualPrice.toDouble() > 0)
                    colorResource(R.color.font_primary_dark) else colorResource(R.color.font_hint)
            )
        }

    }
}

/**
 * Entry point for the payment area. It draws nothing until the cart fetch reports SUCCESS. It then
 * settles defaultPaymentOption, keeps paymentViewModel.paymentMethod in step with it, and lays out
 * the selector sheet, loyalty banner, method summary and pay button.
 */
@Composable
fun PaymentWidget(
    total: PriceCent,
    cartViewModel: CartViewModel,
    paymentViewModel: PaymentViewModel,
    addressViewModel: AddressViewModel,
    earnedLoyaltyBalance: PriceCent?,
    onAddressChangeClick: () -> Unit,
    paymentIntentId: String?,
    sendProceedToPayEvent: () -> Unit,
) {


    // observeAsState recomposes this function whenever the cart LiveData emits, so everything
    // below is recomputed for each new response.
    val cartResponse by cartViewModel.fetchCartDetailsResponse.observeAsState()
    val paymentOptions = cartResponse?.data?.paymentOptions
    val showPaymentOptionsSelector by
        paymentViewModel.showPaymentOptionsSelector.observeAsState()
    val updatePaymentOptionResponse by
        paymentViewModel.updatePaymentOptionRequest.observeAsState()
    addressViewModel.addressByIdResponse.observeAsState()


    // While the cart is loading or has failed, nothing at all is shown.
    if (cartResponse?.status == Resource.Status.SUCCESS) {
        // When the cart asks for a redirect to online payment, the method becomes whichever option
        // the cart marks as selected, or null if none is marked.
        if (cartResponse?.data?.redirectOnlinePayment == true) paymentViewModel.paymentMethod = (
            paymentOptions?.find {
                it?.isSelected == true
            }
        )

        // A zero or negative total clears the method for now. Later in this same pass it is
        // reassigned from defaultPaymentOption or the cart's selected option.
        if (total.actualPrice.toDouble() <= 0)
            paymentViewModel.paymentMethod = null
        Log.d("defaultPayOptionmodel", "${paymentViewModel.paymentMethod}")
        // Starts as null on first composition and is filled only after the effect below runs. The
        // first frame therefore relies on the fallback applied after the effect.
        var defaultPaymentOption by remember {
            mutableStateOf<PaymentOption?>(null)
        }

        val paymentMethodResponse = updatePaymentOptionResponse?.data
        // Runs again whenever the update-response data or the cart data changes. Paid with
        // redirect: only the cart's selected option. Paid without redirect: the cart's selected
        // option, else the view model's method. Free order: the cart's selected option.
        LaunchedEffect(paymentMethodResponse, cartResponse?.data) {
            try {

                if (total.actualPrice.toDouble() > 0.0)
                    if (cartResponse?.data?.redirectOnlinePayment == true) {
                        defaultPaymentOption = paymentOptions?.find { it?.isSelected == true }
                    } else {
                        defaultPaymentOption =
                            paymentOptions?.find { it?.isSelected == true }
                                ?: paymentViewModel.paymentMethod
                    }
                else
                    defaultPaymentOption = paymentOptions?.find { it?.isSelected == true }
            } catch (e: Exception) {
                defaultPaymentOption = paymentOptions?.find { it?.isSelected == true }
            }
        }
        Log.d(
            "defaultPayOption",
            defaultPaymentOption?.code.toString()
        )
        // Reassigned on every composition, so paymentMethod always follows defaultPaymentOption,
        // or the cart's selected option while that is still null.
        paymentViewModel.paymentMethod = (
            defaultPaymentOption
                ?: paymentOptions?.find { it?.isSelected == true }
        )
        // Updates the local default and the view model's method at once, so the UI changes before
        // the server answers. It then adds the chosen option's code and id pair to
        // selectedPaymentOption and removes the pairs of all other options. A removal succeeds
        // only when the stored entry compares equal to the freshly built one. Finally it calls
        // updatePaymentOption, whose response reaches the effect above through
        // updatePaymentOptionRequest.
        val onSelectionChange: (PaymentOption?) -> Unit = { option ->
            defaultPaymentOption = option
            paymentViewModel.paymentMethod = option
            paymentOptions?.forEach { paymentOption ->
                if (paymentOption?.code == option?.code)
                    paymentViewModel.selectedPaymentOption.add(
                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                            paymentOption?.code,
                            paymentOption?.paymentOptionId
                        )
                    )
                else paymentViewModel.selectedPaymentOption.remove(
                    UpdatePaymentOptionRequest.SelectedPaymentOption(
                        paymentOption?.code,
                        paymentOption?.paymentOptionId
                    )
                )
            }

            paymentViewModel.updatePaymentOption()
        }

        Column(
            modifier = Modifier.fillMaxWidth()

        ) {
            // Fades in and expands from the top while the flag is true. A null flag counts as
            // closed.
            AnimatedVisibility(
                visible = showPaymentOptionsSelector ?: false,
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top)
            ) {
                ChangePaymentMethodWidget(
                    modifier = Modifier.fillMaxWidth(),
                    paymentOptions = paymentOptions,
                    defaultPaymentOption = defaultPaymentOption,
                    dismiss = {
                        paymentViewModel.showPaymentOptionsSelector.postValue(
                            false
                        )
                    },
                    onSelectionChange = onSelectionChange
                )
            }

            // The thin divider separates the open sheet from the card below it.
            if (showPaymentOptionsSelector == true)
                Divider(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen._1sdp))
                        .fillMaxWidth()
                )

            // The top corners are rounded only while the sheet is closed. While it is open, the
            // two surfaces meet with square edges.
            Surface(
                shape = if (showPaymentOptionsSelector != true)
                    RoundedCornerShape(
                        topStart = dimensionResource(R.dimen._8sdp),
                        topEnd = dimensionResource(R.dimen._8sdp)
                    )
                else RoundedCornerShape(0.dp),
                elevation = dimensionResource(R.dimen._16sdp)
            ) {
                Column {
                    val actualPrice = earnedLoyaltyBalance?.actualPrice
                    // The banner needs a loyalty balance, a closed sheet and an actualPrice other
                    // than the exact string "0".
                    if (actualPrice != null) {
                        AnimatedVisibility(
                            visible = showPaymentOptionsSelector != true && actualPrice != "0"
                        ) {
                            LoyaltyPointsWidget(actualPrice)
                        }
                    }
                    AnimatedVisibility(visible = showPaymentOptionsSelector != true) {
                        Divider()
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Log.d("showPaymentOptions", "$showPaymentOptionsSelector")
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
                        // The summary is hidden while the sheet is open. Its toggle posts the
                        // opposite of the current flag, and because the row is visible only when
                        // the flag is not true, a tap in practice opens the sheet. postValue
                        // delivers the change asynchronously on the main thread.
                        AnimatedVisibility(visible = showPaymentOptionsSelector != true) {
                            PaymentMethodWidget(
                                total = total,
                                paymentOptions = paymentOptions,
                                defaultPayment = defaultPaymentOption,
                                toggleMethodSelector = {
                                    paymentViewModel.showPaymentOptionsSelector.postValue(
                                        showPaymentOptionsSelector != true
                                    )
                                }
                            )
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
                        // The pay button is always visible and takes the remaining row width
                        // through its weight.
                        PayNowWidget(
                            modifier = Modifier.weight(1f),
                            amount = total,
                            paymentViewModel = paymentViewModel,
                            paymentOptions = paymentOptions,
                            defaultPaymentOption = defaultPaymentOption,
                            paymentIntentId = paymentIntentId,
                            cartResponse = cartResponse?.data,
                            sendProceedToPayEvent = sendProceedToPayEvent
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))
                }
            }
        }

    }
}

/**
 * One selectable row in the payment sheet. isSelected is remembered without keys, so it keeps the
 * result worked out from the default code, or "ONLINE", when this row was first composed.
 */
@Composable
fun SelectPaymentMethodWidgetHorizontal(
    item: PaymentOption?,
    defaultPaymentOption: PaymentOption?,
    onClick: () -> Unit,
    onSelectionChange: (option: PaymentOption?) -> Unit
) {
    val isSelected by remember {
        mutableStateOf((item?.code == (defaultPaymentOption?.code ?: "ONLINE")))
    }
    Column(
        modifier = Modifier.clickable {
            // Reacts only when the item's isSelected is exactly false, so options the cart already
            // marks as selected, or with a null flag, ignore taps. The selection is reported
            // before the sheet is closed.
            if ((item?.isSelected) == false) {
                onSelectionChange(item)
                onClick()
            }
        }
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
            Image(
                painter = CommonMethods.loadImage(item?.iconUrl),
                contentDescription = "paynow",
                modifier = Modifier.size(dimensionResource(R.dimen._24sdp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item?.label?.title ?: "",
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
                Text(
                    text = item?.label?.description ?: "",
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            }
            // The radio mark follows the remembered default-code match, not the item's own
            // isSelected flag.
            Image(
                painter = if (isSelected) painterResource(R.drawable.ic_radio_circle_check)
                else painterResource(R.drawable.ic_radio_circle_default),
                contentDescription = "Selected",
                modifier = Modifier.size(dimensionResource(R.dimen._18sdp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
        Divider(thickness = 0.4.dp)
    }

}


/**
 * Splits on single spaces, upper-cases the first character of each piece with titlecase and joins
 * the pieces back with single spaces. "cash on delivery" becomes "Cash On Delivery". Runs of
 * spaces give empty pieces that are kept, so the original spacing is preserved.
 */
@SuppressLint("DefaultLocale")
fun String.capitalizeWords(): String {
    return split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.titlecase() }
    }
}
