/*
 * Renders the cart screen with Compose. CartView observes the view model's cart-details LiveData
 * and copies totals and lines into local Compose state each time a new successful response
 * arrives. It also picks one alert message to show in a snackbar. When both lists are empty it
 * shows the empty-cart widget. Otherwise, if the view model has an outlet ID, it passes the lines
 * (unavailable ones last) to CartResult, which puts a savings banner above a LazyColumn of item,
 * delivery, coupon, payment, bill and terms sections. CartResult scrolls that list after a
 * successful coupon merge, using a position that CartItems records on its last line.
 */
package com.briberel.android.ui.cart.components

import G0.j_2
import W0.x_2
import android.util.Log
import androidx.annotation.Keep
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.Alerts
import com.briberel.android.data.model.cart.Total
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.data.model.cartV2.CartTotal
import com.briberel.android.data.model.cartV2.DeliveryMethod
import com.briberel.android.data.model.cartV2.OutletInfo
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.viewModel.CartViewModel
import com.briberel.android.ui.common_ui.widgets.ShoppingCartEmptyWidget
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import j0.b_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import q0.v_2

@Keep
@Composable
fun CartView(
    onButtonClick: (CartLine, Int) -> Unit,
    onClearCart: () -> Unit,
    cartViewModel: CartViewModel,
    getShoppingAction: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
    onReferralClick: () -> Unit,
    updatePaymentMethods: (String?, String?, String?) -> Unit,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    priceInfoClick: (String, String, String) -> Unit,
    onRemoveCoupon: () -> Unit
) {
    // observeAsState turns the LiveData into Compose State. Its value is null until the first
    // emission, so every read below goes through safe calls.
    val fetchCartResponse = cartViewModel.fetchCartDetailsResponse.observeAsState()
    // Kept in remembered state so it survives recomposition. It starts empty, and together with an
    // empty cartLines this selects the empty-cart widget until a success response fills it.
    var billingDetails by remember {
        mutableStateOf<List<CartTotal?>>(emptyList())
    }
    // A snapshot state list, so the clear and addAll below trigger recomposition of everything
    // that reads it. The elements are nullable to match the response type.
    val cartLines = remember {
        mutableStateListOf<CartLine?>()
    }
    // This scope is tied to CartView's place in the composition, and coroutines launched in it are
    // cancelled when CartView leaves.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host keeps its current and pending snackbars across recompositions.
    val snackState = remember {
        SnackbarHostState()
    }

    // showSnackbar suspends until the snackbar is dismissed, so it is launched in coroutineScope
    // and the caller returns at once.
    val showMaxLimit: (String) -> Unit = { msg ->
        coroutineScope.launch {
            snackState.showSnackbar(msg)
            return@launch
        }
    }

    // Holds the message chosen from the latest response. An empty string means there is nothing to
    // show.
    var alert by remember { mutableStateOf("") }

    // Only SUCCESS responses update the state. Loading or error statuses leave the previously
    // shown lines and totals in place.
    if (fetchCartResponse.value?.status == Resource.Status.SUCCESS) {
        val response = fetchCartResponse.value?.data
        // Keyed on the response data, so the block runs once per new data value and not on every
        // recomposition. A recomposition with equal data does nothing here.
        LaunchedEffect(response) {
            // A null cartTotals leaves billingDetails at its previous value rather than clearing
            // it.
            fetchCartResponse.value?.data?.cartTotals?.let {
                billingDetails = it
                Log.d("billingDetails1", it.toString())
            }

            // Replaces the contents in place so the same state list object is kept. A null
            // cartLines leaves the old lines showing.
            fetchCartResponse.value?.data?.cartLines?.let {
                cartLines.clear()
                cartLines.addAll(it)
            }

            // Starts from the cart-level alerts, or from an empty list when the response has none.
            var alerts: List<Alerts?> = fetchCartResponse.value?.data?.alerts ?: listOf()

            // Without cart-level alerts, fall back to the alerts of the line that was just changed
            if (cartViewModel.currentCartLine.isNotBlank() && alerts.isEmpty()) {
                // The matching line must be the view model's currentCartLine and have alerts, and
                // its first alert must not be STOCK_NOT_AVAILABLE or ITEM_NOT_AVAILABLE. For
                // example, if the changed line's first status is STOCK_NOT_AVAILABLE it is
                // skipped, alerts stays empty and no snackbar appears. Those lines are flagged
                // instead by the sort below and by ProductErrorWidget.
                try {
                    fetchCartResponse.value?.data?.cartLines?.find { line ->
                        cartViewModel.currentCartLine == line?.cartLineId &&
                            !line?.cartLineAlerts.isNullOrEmpty() &&
                            (line?.cartLineAlerts?.firstOrNull()?.status != "STOCK_NOT_AVAILABLE" &&
                                line?.cartLineAlerts?.firstOrNull()?.status != "ITEM_NOT_AVAILABLE")
                    }?.cartLineAlerts?.let { listAlerts ->
                        alerts = listAlerts
                    }
                } catch (e: Exception) {
                    // If the search throws, the exception is logged and alerts keeps its
                    // cart-level value.
                    Log.d("dint find cart line", "$e")
                }
            }

            // Analytics-style bundle of page name and cart id, extended below with store and error
            // fields. In this code it is only written to the debug log.
            val bundle = bundleOf(
                "page_name" to "cart_page",
                "cart_id" to cartViewModel.cartId
            )

            // The store fields are added in their own try, so a failure here does not stop the
            // message selection that follows. A null isOffline is treated as false before
            // getStoreStatus is called.
            try {
                bundle.putString(
                    "assigned_store",
                    cartViewModel.fetchCartDetailsResponse.value?.data?.outletId
                )
                bundle.putString(
                    "store_status",
                    CommonMethods.getStoreStatus(
                        cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline
                            ?: false
                    )
                )
            } catch (e: Exception) {

            }

            // Only the first alert is used even when several exist. message stays empty unless
            // that alert has a non-null message.
            var message = ""
            try {
                val firstAlert = alerts.firstOrNull()
                // error_status receives the first alert's alertType, or null when there are no
                // alerts.
                bundle.putString("error_status", firstAlert?.alertType)
                firstAlert?.message?.let {
                    message = it
                }
            } catch (e: Exception) {
            }
            // alert is overwritten on every run, so a response without alerts clears the previous
            // message instead of repeating it.
            alert = message

            // An empty or whitespace-only message shows no snackbar.
            if (alert.isNotBlank()) {
                showMaxLimit(alert)
                coroutineScope.launch {
                    Log.d("error_status", bundle.toString())
                }
            }
        }
    }

    // Box stacks the snackbar host on top of the column so snackbars overlay the cart content.
    Box {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The empty widget appears only when both lists are empty. A response with totals but
            // no lines still takes the else branch.
            if (cartLines.isEmpty() && billingDetails.isEmpty()) {
                ShoppingCartEmptyWidget(
                    "Add Something to make me happy!!",
                    "Oops! your Bag is empty",
                    "Get Shopping"
                ) {
                    getShoppingAction()
                }
            } else {
                // When outletID is null the column draws nothing at all. compareBy on the Boolean
                // puts false before true, and sortedWith is stable. For example, [A unavailable,
                // B, C] becomes [B, C, A], and B and C keep their server order.
                cartViewModel.outletID?.let { outletID ->
                    // Lines whose first alert marks them unavailable go to the end
                    CartResult(
                        billingDetails,
                        cartLines.sortedWith(compareBy<CartLine?> { line ->
                            !line?.cartLineAlerts.isNullOrEmpty() &&
                                (line?.cartLineAlerts?.firstOrNull()?.status == "STOCK_NOT_AVAILABLE" ||
                                    line?.cartLineAlerts?.firstOrNull()?.status == "ITEM_NOT_AVAILABLE")
                        }),
                        onButtonClick,
                        onClearCart,
                        outletID,
                        fetchCartResponse.value?.data?.outletInfo,
                        fetchCartResponse.value?.data?.deliveryMethods,
                        fetchCartResponse.value?.data,
                        onDeliveryInstructionClick,
                        onUpdateSpecialInstructions,
                        updatePaymentMethods,
                        onReferralClick,
                        cartViewModel,
                        openDeliveryIntructionBottomsheet,
                        openTermsPolicyBottomsheet,
                        priceInfoClick,
                        onRemoveCoupon
                    )
                }
            }
        }

        // The host draws snackbars queued on snackState with the given alignment and padding. Each
        // one is rendered by the default Snackbar layout with its message data.
        SnackbarHost(
            hostState = snackState, modifier = Modifier
                .align(b_2.g)
                .padding(
                    horizontal = dimensionResource(2131165793),
                    vertical = dimensionResource(2131165427),
                ), snackbar = {
                Snackbar(snackbarData = it)
            }
        )
    }
}

/**
 * Static "Bill Details" heading that CartResult places just above BillDetailsWidget. The outer
 * SpaceBetween row has a single child, so the title sits at the start edge.
 */
@Composable
fun BillingTitle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = b_2.y
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = b_2.y
            ) {
                Text(
                    text = "Bill Details",
                    modifier = Modifier.padding(vertical = dimensionResource(2131165219)),
                    color = colorResource(R.color.dark_background),
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    fontWeight = x_2.r,
                    fontFamily = fontSecondary
                )
            }
        }
    }
}

/**
 * Card that lists every non-null cart line through CartLineItemView under a gradient strip, a
 * divider and a spacer. lineModifier goes only to the row at the last index, so a position
 * callback passed in reports that row alone.
 */
@Composable
fun CartItems(
    cartLines: List<CartLine?>?,
    onButtonClick: (CartLine, Int) -> Unit,
    outletID: String,
    fetchCartResponse: CartDetailsResponse?,
    lineModifier: Modifier
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195)),
        elevation = dimensionResource(2131165427),
        backgroundColor = colorResource(R.color.surface),
        shape = RoundedCornerShape(dimensionResource(2131165195))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(v_2.h)
        ) {
            // Gradient strip at the top of the card, followed by a thin divider and a spacer
            // before the lines begin.
            VerticalGradientBox()

            Divider(
                modifier = Modifier.padding(vertical = dimensionResource(2131165427)),
                thickness = 0.4.dp
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(2131165838))
            )

            // Null entries are skipped but still counted by index. With [A, null], index 1 is the
            // last one and it is null, so A gets the plain Modifier and no row carries
            // lineModifier. A null list draws only the header parts.
            cartLines?.forEachIndexed { index, cartLine ->
                if (cartLine != null) {
                    CartLineItemView(
                        cartLine, onButtonClick, outletID, if (index == cartLines.size - 1) {
                            lineModifier
                        } else {
                            Modifier
                        }, fetchCartResponse
                    )
                }
            }
        }
    }
}

/**
 * Lays out the full cart. It derives the savings amount from billingDetails, scrolls after coupon
 * merges, and builds the LazyColumn, whose item order is the on-screen order of sections. The
 * whole response is also passed down so child widgets can read their own fields.
 */
@Composable
fun CartResult(
    billingDetails: List<CartTotal?>?,
    cartLines: List<CartLine?>?,
    onButtonClick: (CartLine, Int) -> Unit,
    onClearCart: () -> Unit,
    outletID: String,
    outlteInfo: OutletInfo?,
    deliveryMethods: List<DeliveryMethod>?,
    fetchCartResponse: CartDetailsResponse?,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
    updatePaymentMethods: (String?, String?, String?) -> Unit,
    onReferralClick: () -> Unit,
    cartViewModel: CartViewModel,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    priceInfoClick: (String, String, String) -> Unit,
    onRemoveCoupon: () -> Unit
) {
    // Shared with the LazyColumn below so the coupon effect can scroll that same list.
    val listState = rememberLazyListState()
    // When cartCouponMerge is null, combinedResponse is null and the effect below never scrolls.
    // The value is a pair of a status and a Boolean flag.
    val combinedResponse = cartViewModel.cartCouponMerge?.observeAsState()
    // The root-space y of the last cart line row, written by CartItems' lineModifier on every
    // layout pass. It is 0 until that row has been placed.
    var scrollToPosition by remember { mutableStateOf(0f) }

    // After a successful coupon merge, scroll to the recorded position of the cart items
    LaunchedEffect(combinedResponse?.value) {
        // Scrolls only when the status is SUCCESS and the flag is true. The 500 ms delay lets the
        // list recompose first. animateScrollBy moves by a relative pixel delta, so if the last
        // line sits at y = 1200 the list scrolls 1200 px further from wherever it currently is.
        val pair = combinedResponse?.value
        when (pair?.first) {
            Resource.Status.SUCCESS -> {
                if (pair?.second == true) {
                    delay(500)
                    listState.animateScrollBy(scrollToPosition)
                }
            }

            else -> {}
        }
    }

    // Null when there is no SAVINGS_TOTAL entry or when that entry has no price or actualPrice.
    var actualPrice = billingDetails?.find { item ->
        item?.type == "SAVINGS_TOTAL"
    }?.price?.actualPrice

    Column(
        Modifier
            .fillMaxWidth()

    ) {
        // The banner shows only for a non-empty savings string that is not exactly "0".
        // AnimatedVisibility animates it in and out as that changes between responses.
        AnimatedVisibility(visible = !actualPrice.isNullOrEmpty() && actualPrice != "0") {
            NewFlashSaveBanner(actualPrice)
        }
        // Items are composed lazily, so the position callback on the cart items item fires only
        // while that item is composed.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.surface)),
            state = listState
        ) {
            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }

            // The recorded position is that of the last cart line row inside the card, not the top
            // of the card.
            item {
                CartItems(
                    cartLines, onButtonClick, outletID, fetchCartResponse, Modifier.onGloballyPositioned { coordinates ->
                        scrollToPosition = coordinates.positionInRoot().y
                    }
                )
            }

            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }

            // The delivery section needs both the methods and the outlet info to be non-null. An
            // empty methods list still produces the item.
            deliveryMethods?.let { methods ->
                outlteInfo?.let { info ->
                    item {
                        DeliveryMethodsWidget(info, methods)
                    }
                }
            }

            item {
                // The tap opens whatever openDeliveryIntructionBottomsheet does. No instruction
                // text is read or shown in this button.
                DeliveryPartnerButton(onClick = openDeliveryIntructionBottomsheet)
            }

            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }

            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }

            item {
                // CouponWidget, PaymentMethodsWidget and BillDetailsWidget each receive the whole
                // response and a callback, and they pick their own fields from it.
                CouponWidget(fetchCartResponse, onReferralClick, onRemoveCoupon)
            }

            item {
                PaymentMethodsWidget(fetchCartResponse, updatePaymentMethods)
            }

            item {
                BillingTitle()
            }

            item {
                BillDetailsWidget(fetchCartResponse, priceInfoClick)
            }

            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }

            item {
                TermsPolicyWidget(openTermsPolicyBottomsheet)
            }

            item {
                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
            }
        }
    }
}

/**
 * Flat, bordered card with a fixed label. A tap anywhere on the card calls onClick, surrounded by
 * vertical spacing inside a padded column.
 */
@Composable
fun DeliveryPartnerButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(2131165195),
                vertical = dimensionResource(2131165793)
            )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(2131165793)))
        Card(
            modifier = Modifier.clickable { onClick() },
            shape = RoundedCornerShape(dimensionResource(2131165860)),
            border = BorderStroke(0.2.dp, colorResource(R.color.border_color_card)),
            elevation = 0.dp,
            content = {
                Text(
                    text = "Add delivery instructions",
                    modifier = Modifier.padding(dimensionResource(2131165195))
                )
            })
        Spacer(modifier = Modifier.height(dimensionResource(2131165305)))
    }
}

/**
 * Fixed-height card with rounded bottom corners that shows the currency symbol, the savings amount
 * and a fixed phrase on one ellipsized line, with a logo at the far end.
 */
@Composable
fun FlashSaveBanner(savingsTotal: String?) {
    Card(
        modifier = Modifier
            .height(dimensionResource(2131165561))
            .fillMaxWidth(),
        shape = RoundedCornerShape(
            bottomEnd = dimensionResource(2131165195),
            bottomStart = dimensionResource(2131165195)
        ),
        backgroundColor = colorResource(R.color.secondary_on_surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165195)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = b_2.y
        ) {
            // The three spans share colour and size, so they read as one sentence. Only the symbol
            // span sets fontInter, and the phrase span uses a different weight.
            Column(modifier = Modifier.wrapContentHeight()) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.primary),
                                fontSize = CommonMethods.fontDimensionResource(2131165232),
                                fontWeight = x_2.r,
                                fontFamily = fontInter
                            )
                        ) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.primary),
                                fontSize = CommonMethods.fontDimensionResource(2131165232),
                                fontWeight = x_2.r
                            )
                        ) {
                            append(savingsTotal)
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.primary),
                                fontSize = CommonMethods.fontDimensionResource(2131165232),
                                fontWeight = x_2.g
                            )
                        ) {
                            append("  saved on this order")
                        }
                    },
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }
            // The weighted spacer takes all the free width, which pushes the logo box to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.wrapContentWidth()) {
                Image(
                    painter = painterResource(R.drawable.kpn_text_logo),
                    contentDescription = "yay icon",
                    modifier = Modifier
                        .height(dimensionResource(2131165597))
                        .width(dimensionResource(2131165743))
                        .padding(vertical = dimensionResource(2131165793)),
                    contentScale = j_2.a
                )
            }
        }
    }
}

/**
 * Renders NewFlashSaveBanner with a fixed amount of "12" for a quick visual check.
 */
@Composable
fun PreviewFlashSaveBanner() {
    NewFlashSaveBanner("12")
}

/**
 * Savings banner used by CartResult. It shows an emoji animation at the start, followed by the
 * currency symbol, the amount and a fixed phrase on one ellipsized line. The phrase span uses a
 * different size and weight from the symbol and amount spans.
 */
@Composable
fun NewFlashSaveBanner(savingsTotal: String?) {
    Card(
        modifier = Modifier
            .height(dimensionResource(2131165439))
            .fillMaxWidth(),
        shape = RoundedCornerShape(
            bottomEnd = dimensionResource(2131165195),
            bottomStart = dimensionResource(2131165195)
        ),
        backgroundColor = colorResource(R.color.cart_save_bg)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165195)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = b_2.y
        ) {
            //Emoji image
            Box(modifier = Modifier.wrapContentWidth()) {
                EmojiLottieView()
            }

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = dimensionResource(2131165231))
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.font_secondary_dark),
                                fontSize = CommonMethods.fontDimensionResource(2131165244),
                                fontWeight = x_2.r,
                                fontFamily = fontInter
                            )
                        ) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.font_secondary_dark),
                                fontSize = CommonMethods.fontDimensionResource(2131165244),
                                fontWeight = x_2.r,
                                fontFamily = fontSecondary
                            )
                        ) {
                            append(savingsTotal)
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.font_secondary_dark),
                                fontSize = CommonMethods.fontDimensionResource(2131165208),
                                fontWeight = x_2.g,
                                fontFamily = fontSecondary
                            )
                        ) {
                            append("  saved on this order")
                        }
                    },
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * "Order Policy" heading followed by one Text for each termsAndConditions entry, rendered through
 * toString. When the response or its terms are null, only the heading is drawn.
 */
@Composable
fun OrderPolicy(fetchCartResponse: CartDetailsResponse?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            Text(
                text = "Order Policy",
                modifier = Modifier.padding(vertical = dimensionResource(2131165671)),
                color = colorResource(R.color.dark_background),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = x_2.r,
                fontFamily = fontSecondary
            )

            fetchCartResponse?.termsAndConditions?.forEach {
                Text(
                    text = it.toString(),
                    modifier = Modifier.padding(vertical = dimensionResource(2131165427)),
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(2131165883),
                    fontWeight = x_2.r,
                    fontFamily = fontSecondary
                )
            }
        }
    }
}

/**
 * Every alert is scanned. Any STOCK_NOT_AVAILABLE or ITEM_NOT_AVAILABLE status sets the text to
 * "Out of Stock", and all other statuses leave it empty. The padded Box is laid out even when the
 * text is empty.
 */
@Composable
fun ProductErrorWidget(cartLineAlerts: List<Alerts?>?) {
    var errorMessage = ""
    cartLineAlerts?.forEach { alerts ->
        when (alerts?.status) {
            "STOCK_NOT_AVAILABLE", "ITEM_NOT_AVAILABLE" -> {
                errorMessage = "Out of Stock"
            }
        }
    }
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = dimensionResource(2131165195)),
        contentAlignment = b_2.d
    ) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(vertical = dimensionResource(2131165305)),
            color = colorResource(R.color.error),
            fontSize = CommonMethods.fontDimensionResource(2131165883),
            fontStyle = FontStyle.Normal,
            fontWeight = x_2.h,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1
        )
    }

}

@Composable
fun PreviewDeliveryPartnerButton() {
}

/**
 * Draws the currency symbol and the prices string on one ellipsized line. A null or blank prices
 * value leaves only an empty Column.
 */
@Composable
fun TotalPriceWidgetNew(prices: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        if (!prices.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        vertical = dimensionResource(2131165305),
                        horizontal = dimensionResource(2131165195)
                    )
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.dark_background),
                                fontSize = CommonMethods.fontDimensionResource(2131165232),
                                fontWeight = x_2.y,
                                fontFamily = fontInter
                            )
                        ) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.dark_background),
                                fontSize = CommonMethods.fontDimensionResource(2131165232),
                                fontWeight = x_2.y
                            )
                        ) {
                            append(prices)
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.font_hint),
                                fontSize = CommonMethods.fontDimensionResource(2131165208),
                                fontWeight = x_2.h
                            )
                        ) {
                            append("")
                        }
                    },
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }
        }

    }
}

/**
 * Header row with an icon and "Review Items" at the start and a "Remove all" link at the end.
 * Because clickable comes before padding, the padded area around the link also triggers
 * onClearCart.
 */
@Composable
fun RemoveAll(onClearCart: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = b_2.y
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = b_2.y
            ) {
                Icon(
                    painter = painterResource(R.drawable.kpn_text_logo),
                    contentDescription = "review icon",
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = dimensionResource(2131165860),
                            bottom = 0.dp
                        )
                        .size(dimensionResource(2131165291))
                )
                Text(
                    text = "Review Items",
                    modifier = Modifier.padding(vertical = dimensionResource(2131165219)),
                    color = colorResource(R.color.dark_background),
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    fontWeight = x_2.r,
                    fontFamily = fontSecondary
                )
            }

            Text(
                text = "Remove all",
                modifier = Modifier
                    .clickable { onClearCart() }
                    .padding(vertical = dimensionResource(2131165219)),
                color = colorResource(R.color.primary),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = x_2.r,
                fontFamily = fontSecondary
            )
        }
    }

}

/**
 * Passes the cart_save_bg and surface colours to VerticalGradient, in that order. The full-width
 * spacer inside it sets the strip's height.
 */
@Composable
private fun VerticalGradientBox() {
    val listColor = listOf(
        colorResource(R.color.cart_save_bg),
        colorResource(R.color.surface)
    )

    VerticalGradient(modifier = Modifier.fillMaxWidth(), listColors = listColor) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(2131165427))
        )
    }
}
