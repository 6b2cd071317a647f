/*
 * Builds the Compose pieces of the cart screen from the cart details held by a NewCartViewModel:
 * the coupon row, the delivery and loyalty banners, the sheets for unavailable items, the payment
 * selector, the redeemable options and the pay button. NewCartV3View observes
 * fetchCartDetailsResponse. On each successful response it picks one alert from the cart or from a
 * cart line, shows it as a snackbar and logs an analytics bundle. It then draws either the
 * empty-bag widget or NewCartV3Result. NewPaymentWidget stacks the delivery info, the address, the
 * payment selector and NewPayNowWidget. NewPayNowWidget debounces taps, syncs PaymentViewModel's
 * selected options to the default option, asks for a reservation check and logs
 * proceed_to_checkout. User actions leave through the callback parameters.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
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
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3AppliedCoupon
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import android.util.Log
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.data.model.cartV3.ItemRecommended
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.ShoppingCartEmptyWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.utils.getColor
import androidx.compose.material.Text
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.ui.common_ui.widgets.KpnSecondaryText
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.common_ui.widgets.KpnTextResponsive
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.fontInter
import com.briberel.android.ui.common_ui.widgets.NewRectangularImageCard
import com.briberel.android.utils.getFontDecoration
import com.briberel.android.utils.toFontWeight
import androidx.compose.animation.AnimatedVisibility
import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import androidx.compose.foundation.layout.wrapContentWidth
import com.briberel.android.data.model.cartV3.CartV3DeliveryEtaDetail
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo

/**
 * Draws the coupon row. With a null coupon it shows "Apply Coupon" and an arrow. With a coupon it
 * shows the coupon's first title label, its description labels and a red Remove text. The whole
 * column is clickable and calls onReferralClick. The caller's modifier is chained after the click
 * handler, so its rules apply inside the clickable area, and the inner padding comes last.
 */
@Composable
fun NewApplyReferral(
    modifier: Modifier = Modifier,
    coupon: CartV3AppliedCoupon?,
    onReferralClick: () -> Unit,
    onRemoveCoupon: () -> Unit
) {

    // Chooses the trailing control further down: Remove when a coupon exists, the right arrow
    // otherwise.
    val isCouponApplied = coupon != null

    // The click handler sits before the caller's modifier and the padding, so the whole padded row
    // reacts to taps, not only its content.
    Column(
        modifier = Modifier
            .clickable(onClick = { onReferralClick.invoke() })
            .then(modifier)
            .padding(
                horizontal = dimensionResource(R.dimen._10sdp),
                vertical = dimensionResource(R.dimen._1sdp)
            )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5sdp)))

        Surface(
            modifier = Modifier,
            shape = RoundedCornerShape(dimensionResource(R.dimen._8sdp)),
            border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen._10sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Takes the icon URL from the coupon title and hands ic_apply_coupon to
                // CommonMethods.loadImage as the second argument; with no coupon the URL passed is
                // null.
                Icon(
                    painter = CommonMethods.loadImage(
                        coupon?.title?.iconDetails?.iconUrl,
                        painterResource(R.drawable.ic_apply_coupon)
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen._16sdp))
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._6sdp)))

                // Weight 1 gives the text column all the width left after the icon, which pushes
                // the Remove text or the arrow to the end of the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A coupon whose title has no labels shows an empty string here, not the
                    // default text; maxLines 1 keeps this line to one row.
                    KpnText(
                        Modifier.padding(
                            vertical = dimensionResource(R.dimen._1sdp),
                            horizontal = dimensionResource(R.dimen._1sdp)
                        ),
                        // Apply coupon default text
                        if (coupon == null) "Apply Coupon" else coupon.title?.labels?.firstOrNull()?.text ?: "",
                        12,
                        colorResource(R.color.font_primary_dark),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                            color = colorResource(R.color.font_primary_dark)
                        ),
                        maxLines = 1
                    )

                    // The description labels and their 2sdp gap appear only for an applied coupon,
                    // so the unapplied row stays one text line high.
                    if (coupon != null) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Each description label with non-null text becomes one
                            // DynamicTextForCart segment, laid out left to right and aligned to
                            // the bottom of the row; labels with null text are skipped and leave
                            // no gap.
                            coupon.description?.labels?.forEachIndexed { _, label ->
                                if (label?.text != null) {
                                    val text = label.text.toString()
                                    val decimalText = label.decimalText
                                    val replaceCurrencySymbol = label.replaceCurrencySymbol
                                    val fontSize = if (label.replaceCurrencySymbol == true) {
                                        CommonMethods.fontDimensionResource(R.dimen._11ssp)
                                    } else {
                                        CommonMethods.fontDimensionResource(R.dimen._11ssp)
                                    }
                                    // Copies the label's two background colour hex values into a
                                    // new CartV3BackgroundColor with an empty first field. An
                                    // object of the same shape is built again just below and
                                    // passed as the separate backgroundColor argument.
                                    val style = CartV3Style(
                                        label.style?.textColor,
                                        label.style?.textWeight,
                                        label.style?.textStyle,
                                        if (label.style?.cartV3BackgroundColor != null) {
                                            CartV3BackgroundColor(
                                                "",
                                                CartV3BackgroundColors(
                                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                )
                                            )
                                        } else {
                                            null
                                        }
                                    )
                                    val backgroundColor = if (label.style?.cartV3BackgroundColor != null) {
                                        CartV3BackgroundColor(
                                            "",
                                            CartV3BackgroundColors(
                                                label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                            )
                                        )
                                    } else {
                                        null
                                    }
                                    DynamicTextForCart(
                                        Modifier,
                                        text,
                                        decimalText,
                                        null,
                                        replaceCurrencySymbol,
                                        fontSize,
                                        style,
                                        backgroundColor,
                                        dimensionResource(R.dimen._1sdp),
                                        fontSizeSp = 11
                                    )
                                }
                            }
                        }
                    }
                }

                // The Remove text has its own clickable, so a tap on it calls onRemoveCoupon
                // instead of the card-wide onReferralClick. A tap anywhere else on the row still
                // goes to onReferralClick.
                if (isCouponApplied) {
                    KpnText(
                        Modifier
                            .clickable(onClick = { onRemoveCoupon.invoke() })
                            .padding(
                                vertical = dimensionResource(R.dimen._1sdp),
                                horizontal = dimensionResource(R.dimen._1sdp)
                            ),
                        "Remove",
                        12,
                        colorResource(R.color.error),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(R.color.error),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp)
                        ),
                        maxLines = 1
                    )
                } else {
                    // Without a coupon, the arrow marks the row as tappable; the tap is handled by
                    // the outer clickable and goes to onReferralClick.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
    }
}

@Keep
@Composable
fun NewCartV3View(
    cartViewModel: NewCartViewModel,
    getShoppingAction: () -> Unit,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit,
    onSlotClick: () -> Unit,
    onReferralClick: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
    updatePaymentMethods: (String?, String?, Boolean) -> Unit,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    priceInfoClick: (AdditionalInfo?) -> Unit,
    onRemoveCoupon: () -> Unit,
    isFromReOrder:Boolean?,
    addOnClick: (AddItemsToCartRequest, ItemRecommended?) -> Unit,
    onPdpClick: (Products) -> Unit

) {

    // observeAsState turns the LiveData into Compose State, so each posted Resource recomposes
    // this view; the value stays null until the first post.
    val fetchCartResponse = cartViewModel.fetchCartDetailsResponse.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered, so the host and its queue survive recomposition; the SnackbarHost at the bottom
    // of the Box reads from this same instance.
    val snackState = remember { SnackbarHostState() }

    // Wraps the suspending snackbar call in the composition's coroutine scope so the effect below
    // can call it as a plain function. SnackbarHostState queues calls, so a second alert waits
    // behind the one being shown.
    val showMaxLimit: (String, String) -> Unit = { message, title ->
        coroutineScope.launch {
            showMaxLimitSnackbar(snackState, title, message)
        }
    }

    // Remembered so the latest alert text survives recomposition. The effect below overwrites both
    // values on every successful response and sets them to an empty string when there is no alert.
    var alertMessage by remember { mutableStateOf("") }
    var alertTitle by remember { mutableStateOf("") }

    val response = fetchCartResponse.value?.data

    // The effect is composed only while the status is SUCCESS, so loading and error statuses skip
    // it. It is keyed on the data object, so each new response restarts it and cancels any run
    // still in progress.
    if (fetchCartResponse.value?.status == Resource.Status.SUCCESS) {
        LaunchedEffect(response) {

            // Cart-level alerts are taken as a whole unless the first one's status is
            // SLOT_NOT_AVAILABLE, in which case none are taken. Only the first status is checked:
            // [SLOT_NOT_AVAILABLE, X] gives an empty list, while [X, SLOT_NOT_AVAILABLE] keeps
            // both alerts.
            var alertsList: List<CartV3Alerts?>? = emptyList()
            if (!fetchCartResponse.value?.data?.cartAlert.isNullOrEmpty()) {
                val status =
                    fetchCartResponse.value?.data?.cartAlert?.firstOrNull()?.status
                if (status != "SLOT_NOT_AVAILABLE" &&
                    fetchCartResponse.value?.data?.cartAlert != null
                ) alertsList = fetchCartResponse.value?.data?.cartAlert
                else alertsList = emptyList()
            }

            // Falls back to line-level alerts only when currentCartLine is set and no cart-level
            // alert was picked. It uses the alerts of the first line with that id whose first
            // alert status is INSUFFICIENT_STOCK or PURCHASE_CONSTRAINT_MISMATCH. If no line
            // matches, or the search throws, the list stays empty.
            if (!cartViewModel.currentCartLine.isNullOrBlank() && alertsList?.isEmpty() == true) {
                alertsList = try {
                    // First line of the current cart line id whose first alert is a stock or purchase limit issue
                    val matchingCart: CartV3CartLine? = fetchCartResponse.value?.data?.cartLines?.firstOrNull {
                        // Lines with a different id, and lines without alerts, are rejected before
                        // any status is read.
                        if (cartViewModel.currentCartLine != it?.cartLineId || it?.cartLineAlerts.isNullOrEmpty()) {
                            return@firstOrNull false
                        }
                        if (it?.cartLineAlerts?.firstOrNull()?.status == "STOCK_NOT_AVAILABLE" &&
                            it?.cartLineAlerts?.firstOrNull()?.status == "ITEM_NOT_AVAILABLE"
                        ) return@firstOrNull false
                        it?.cartLineAlerts?.firstOrNull()?.status == "INSUFFICIENT_STOCK" ||
                            it?.cartLineAlerts?.firstOrNull()?.status == "PURCHASE_CONSTRAINT_MISMATCH"
                    }
                    // A matched line whose alert list is null gives an empty list, so the code
                    // below has nothing to show.
                    if (matchingCart != null) {
                        matchingCart.cartLineAlerts ?: emptyList()
                    } else emptyList()
                } catch (e: Exception) {
                    Log.e("dint find cart line", e.message.toString())
                    emptyList()
                }
                Log.e("cart", alertsList.toString())
            }

            // The bundle starts with the page name and the cart id. The outlet id and store status
            // are added inside a guarded block, so an exception there still lets the alert be
            // shown.
            val eventTracking = bundleOf("page_name" to "cart_page", "cart_id" to cartViewModel.cartId)
            try {
                eventTracking.putString(
                    "assigned_store",
                    cartViewModel.fetchCartDetailsResponse.value?.data?.outletId
                )
                // The store status comes from outletInfo.isOffline; a missing outlet info or flag
                // counts as false.
                eventTracking.putString(
                    "store_status",
                    CommonMethods.getStoreStatus(
                        cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline
                            ?: false
                    )
                )
            } catch (_: Exception) {
            }
            // Only the first alert is used. Its alertType goes into error_status, and its message
            // and its title go into the remembered state, each falling back to an empty string.
            // For alerts [A, B], only A is shown.
            try {
                eventTracking.putString("error_status", alertsList?.firstOrNull()?.alertType)
                alertMessage = alertsList?.firstOrNull()?.message ?: ""
            } catch (e: Exception) {
                alertMessage = ""
            }
            try {
                eventTracking.putString("error_status", alertsList?.firstOrNull()?.alertType)
                alertTitle = alertsList?.firstOrNull()?.title ?: ""
            } catch (_: Exception) {
                alertTitle = ""
            }
            // The snackbar and the error event happen only when the first alert has a non-blank
            // message or title. With no alert both strings are empty, so nothing is shown or
            // logged.
            if (alertMessage.isNotBlank() || alertTitle.isNotBlank()) {
                showMaxLimit(alertTitle, alertMessage)
                coroutineScope.launch {
                    trackCartItemError(eventTracking)
                }
            }
        }
    }

    // The Box stacks the snackbar host over the cart column, so snackbars overlay the content
    // instead of pushing it.
    Box {
        val data = fetchCartResponse.value?.data
        val cartLines = data?.cartLines

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The empty-bag widget covers four cases: no response posted yet, a response without
            // data, data without cart lines, and an empty line list. It also shows for a loading
            // or error Resource that carries no data.
            if (fetchCartResponse.value == null ||
                data == null ||
                cartLines == null ||
                cartLines.isEmpty()
            ) {

                // The trailing lambda is the widget's action and forwards to getShoppingAction;
                // the three texts are fixed here, not taken from the response.
                ShoppingCartEmptyWidget(
                    text1 = "Add Something to make me happy!!",
                    text2 = "Oops! your Bag is empty",
                    text3 = "Continue Shopping",
                ) { getShoppingAction() }

            } else {

                // When lines exist but outletID is null, nothing is drawn in the column.
                // NewCartV3Result receives the State itself, not its value, so it reads the latest
                // response when it recomposes.
                if (cartViewModel.outletID!=null){
                    NewCartV3Result(
                        fetchCartResponse = fetchCartResponse,
                        cartViewModel = cartViewModel,
                        openDeliveryIntructionBottomsheet = openDeliveryIntructionBottomsheet,
                        openTermsPolicyBottomsheet = openTermsPolicyBottomsheet,
                        onRemoveCoupon = onRemoveCoupon,
                        onButtonClick = onButtonClick,
                        onSlotClick = onSlotClick,
                        onReferralClick = onReferralClick,
                        onDeliveryInstructionClick = onDeliveryInstructionClick,
                        onUpdateSpecialInstructions = onUpdateSpecialInstructions,
                        updatePaymentMethods = updatePaymentMethods,
                        priceInfoClick = priceInfoClick,
                        addOnClick = addOnClick,
                        onPdpClick = onPdpClick
                    )}
            }
        }

        // Each Snackbar draws the data queued on the shared snackState, centred at the bottom and
        // inset by 16 and 12 from the edges.
        SnackbarHost(
            hostState = snackState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_16dp),
                    vertical = dimensionResource(R.dimen.spacing_12dp)
                ),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
}

/**
 * Banner with a row of server-styled labels, an optional icon before or after them, and a progress
 * bar built from achievedPercentage. A null info still draws an empty card with square corners, a
 * white background and a transparent gradient.
 */
@Composable
fun NewDeliveryInfoLoyaltyPointsWidget(info: CartV3DeliveryChargesInfo?) {
    // Builds a two-stop vertical gradient from color0Hex to color1Hex, each defaulting to white
    // when absent. Without background data both stops are transparent, so only the card colour
    // shows.
    val backgroundColors = if (info?.cartV3BackgroundColor != null) {
        listOf(
            getColor(info.cartV3BackgroundColor.cartV3BackgroundColors?.color0Hex ?: "#FFFFFF"),
            getColor(info.cartV3BackgroundColor.cartV3BackgroundColors?.color1Hex ?: "#FFFFFF")
        )
    } else listOf(Color.Transparent, Color.Transparent)

    val verticalGradientBrush =
        Brush.verticalGradient(backgroundColors)

    // The top corners are rounded by 20sdp only when info exists. The card colour is color0Hex,
    // which matches the first stop of the gradient drawn over it.
    Card (
        elevation = dimensionResource(id = R.dimen._1sdp),
        shape = if (info != null)
            RoundedCornerShape(
                topEnd = dimensionResource(id = R.dimen._20sdp),
                topStart = dimensionResource(id = R.dimen._20sdp)
            )
        else
            RoundedCornerShape(0),
        backgroundColor = if (info?.cartV3BackgroundColor != null) {
            getColor(
                info.cartV3BackgroundColor.cartV3BackgroundColors?.color0Hex
            )

        } else getColor("#FFFFFF")
    ) {
        // The gradient is applied before the padding, so it covers the whole Box including the
        // 20/10sdp inset, and the content sits inside the coloured area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(verticalGradientBrush)
                .padding(
                    vertical = dimensionResource(id = R.dimen._20sdp),
                    horizontal = dimensionResource(id = R.dimen._10sdp)
                ),
            contentAlignment = Alignment.Center
        ) {

            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The server sets the icon position. PREFIX draws the icon before the labels
                    // with a 3sdp gap, SUFFIX draws it after them, and any other value or null
                    // shows no icon.
                    if (info?.title?.iconDetails?.position == "PREFIX") {
                        //Prefix Icon
                        Image(
                            painter = CommonMethods.loadImage(
                                info.title?.iconDetails?.iconUrl ?: ""
                            ),
                            contentDescription = "Earned loyalty icon",
                            modifier = Modifier.size(dimensionResource(id = R.dimen._15sdp))
                        )
                        Spacer(
                            modifier = Modifier.width(
                                dimensionResource(id = R.dimen._3sdp)
                            )
                        )

                    }

                    //Static Texts
                    info?.title?.labels?.forEach {
                        // Labels with null text are skipped. Every other label becomes a
                        // DynamicTextForCart piece at _17ssp, with its own style and background
                        // colours copied from the label.
                        if (it?.text != null) {

                            DynamicTextForCart(
                                customerModifier = Modifier,
                                label = it.text.toString(),
                                decimal = it.decimalText,
                                null,
                                rupeeSymbol = it.replaceCurrencySymbol,
                                size =
                                    if (it.replaceCurrencySymbol == true)
                                        CommonMethods.fontDimensionResource(R.dimen._17ssp)
                                    else
                                        CommonMethods.fontDimensionResource(R.dimen._17ssp),
                                style = CartV3Style(
                                    textColor = it.style?.textColor,
                                    textWeight = it.style?.textWeight,
                                    textStyle = it.style?.textStyle,
                                    cartV3BackgroundColor = if (it.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor(
                                            "",
                                            cartV3BackgroundColors =
                                            CartV3BackgroundColors(
                                                color0Hex = it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                color1Hex = it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                            )
                                        ) else null
                                ),

                                backgroundColor = if (it.style?.cartV3BackgroundColor != null) {
                                    CartV3BackgroundColor(
                                        "",
                                        cartV3BackgroundColors =
                                        CartV3BackgroundColors(
                                            color0Hex = it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                            color1Hex = it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                        )
                                    )
                                } else null,
                                dimensionResource(id = R.dimen._1sdp),
                                1,
                                11
                            )
                        }
                    }

                    if (info?.title?.iconDetails?.position == "SUFFIX") {

                        //Suffix icon
                        Image(
                            painter = CommonMethods.loadImage(
                                info.title?.iconDetails?.iconUrl ?: ""
                            ),
                            contentDescription = "Earned loyalty icon",
                            modifier = Modifier.size(dimensionResource(id = R.dimen._15sdp))
                        )
                    }
                }
                // achievedPercentage is an integer percent, and intToPercentageString turns it
                // into a fraction. The bar appears only when the fraction is strictly between 0
                // and 1: 45 gives 0.45 and a bar, while 0, 100 or more give no bar.
                if (info?.achievedPercentage != null)
                {
                    val progress = intToPercentageString(info.achievedPercentage)
                    if(progress >0 && progress<1)
                    {
                        val progressColor = colorResource(id = R.color.surface)
                        // The bar is 4dp high and clipped to corners of 16 percent. It is filled
                        // in the surface colour over a border_color_new track.
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(id = R.dimen._10sdp),
                                    start = dimensionResource(id = R.dimen._10sdp),
                                    end = dimensionResource(id = R.dimen._10sdp),
                                    bottom = dimensionResource(id = R.dimen._3sdp)
                                )
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(16)),
                            color = progressColor,
                            backgroundColor = colorResource(id = R.color.border_color_new)
                        )

                    }
                }
            }
        }
    }
}

/**
 * Card for unavailable lines. An info icon sits beside a pink message from
 * getLineUnavailableMessage and an underlined remove_from_basket link. The link asks
 * removeCartLines to drop the given lines from cartId.
 */
@Composable
fun NewItemsUnavailableBottomWidget(
    cartLineAlerts: List<CartV3CartLine>,
    cartId: String?,
    removeCartLines: (cartId: String?, request: RemoveCartLinesRequest) -> Unit
) {
    Card(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.product_card_offer_size),
            topEnd = dimensionResource(id = R.dimen.product_card_offer_size)
        ),
        elevation = dimensionResource(id = R.dimen.newCartBottomWarningWidgetElevation)
    ) {
        val resources = LocalContext.current.resources
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.appImageSize)))
            Row {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
                // Weight 1 gives the ConstraintLayout the width left between the two 16sdp
                // spacers.
                ConstraintLayout(modifier = Modifier.weight(1.0f)) {
                    val (infoIcon, messageColumn) = createRefs()
                    Image(
                        modifier = Modifier
                            .constrainAs(infoIcon) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .padding(
                                top = dimensionResource(id = R.dimen.product_card_offer_size),
                                bottom = dimensionResource(id = R.dimen.product_card_offer_size),
                                end = dimensionResource(id = R.dimen.product_card_offer_size)
                            ),
                        painter = painterResource(id = R.drawable.ic_information_icon),
                        contentDescription = "info",
                    )
                    // The message column runs from the icon's end to the parent's end with
                    // fillToConstraints, so long text wraps inside that width instead of
                    // overflowing.
                    Column(
                        Modifier.constrainAs(messageColumn) {
                            top.linkTo(parent.top)
                            start.linkTo(infoIcon.end)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.product_card_offer_size),
                                end = dimensionResource(id = R.dimen.product_card_offer_size)
                            ),
                            text = getLineUnavailableMessage(cartLineAlerts), fontSize = 9.sp,
                            color = colorResource(
                                id = R.color.kpn_custom_pink
                            ),
                            fontFamily = fontSecondary,
                        )
                        // One tap sends a single removal request that covers every line passed in,
                        // not only the first one.
                        KpnSecondaryText(
                            modifier = Modifier.clickable {
                                // Lines with a null cartLineId become "", so the list keeps one
                                // entry per line in the same order.
                                removeCartLines(
                                    cartId,
                                    RemoveCartLinesRequest(cartLineAlerts.map { it.cartLineId ?: "" })
                                )
                            },
                            text = resources.getString(R.string.remove_from_basket), fontSize = 9.sp,
                            textDecoration = TextDecoration.Underline,
                            color = colorResource(
                                id = R.color.kpn_custom_pink
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
        }
    }
}

/**
 * Banner with a tinted loyalty icon and a sentence built around earnedLoyalty, shown in bold and
 * in quotes. For "50" it reads: You will Earn "50" Loyalty Points against this order. The text may
 * take up to two lines and ends in an ellipsis when longer.
 */
@Composable
fun NewLoyaltyPointsWidget(earnedLoyalty: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = R.dimen.appImageSize),
                horizontal = dimensionResource(id = R.dimen.title_toggle_view_margin)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The drawable is tinted with the secondary colour using SrcIn, which keeps the icon's
            // shape and alpha but replaces its colours.
            Image(
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.product_card_offer_size)
                ),
                painter = painterResource(id = R.drawable.ic_earned_loyalty),
                contentDescription = "Earned loyalty icon",
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id = R.color.secondary
                    ),
                    BlendMode.SrcIn
                ),
            )

            // The three spans share the secondary colour and font; only the middle span, the
            // points value, is bold and uses the larger account_detail_sub_text_size.
            Text(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen._4sdp)),
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary)
                    ,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                        fontFamily = fontSecondary)) {
                        append("You will Earn")
                    }
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary),
                        fontWeight = FontWeight.Bold,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.account_detail_sub_text_size),
                        fontFamily = fontSecondary)) {
                        append(" \"$earnedLoyalty\" ")
                    }
                    withStyle(style = SpanStyle(
                        color = colorResource(id = R.color.secondary)
                        ,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                        fontFamily = fontSecondary)) {
                        append("Loyalty Points against this order.")

                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary)
                ,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                    fontFamily = fontSecondary)) {
                    append("You will Earn")
                }
                withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary),
                    fontWeight = FontWeight.Bold,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.account_detail_sub_text_size),
                    fontFamily = fontSecondary)) {
                    append(" \"$earnedLoyalty\" ")
                }
                withStyle(style = SpanStyle(
                    color = colorResource(id = R.color.secondary)
                    ,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                    fontFamily = fontSecondary)) {
                    append("Loyalty Points against this order.")

                }
            }
        }
    }

}

/**
 * Pay button that shows the total from payCtaAmountInfo and a Place Order label. A tap is handled
 * only when checkout is enabled and at least 400 ms have passed since the last accepted tap. It
 * then syncs PaymentViewModel's selected options to defaultPaymentOption, requests a reservation
 * check, logs proceed_to_checkout and calls sendProceedToPayEvent.
 */
@Composable
fun NewPayNowWidget(
    modifier: Modifier = Modifier,
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    defaultPaymentOption: CartV3PaymentOption?,
    paymentViewModel: PaymentViewModel,
    cartViewModel: NewCartViewModel,
    sendProceedToPayEvent: () -> Unit,
) {
    val appliedModifier = modifier
    val context = LocalContext.current
    // Remembered across recompositions so the debounce compares against the last accepted tap. It
    // starts at 0, so the first tap passes.
    val lastClickTimeState = remember { mutableStateOf(0L) }
    val replaceCurrencySymbol =
        fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true
    // When the currency symbol is to be replaced, the first character of the server text is
    // dropped here and amountText below puts the text_rupee_symbol string in front. For example,
    // "#250" gives rupee "250".
    val rupee = if (replaceCurrencySymbol) {
        fetchCartResponse.value?.data?.payCtaAmountInfo?.text?.substring(1) ?: ""
    } else {
        fetchCartResponse.value?.data?.payCtaAmountInfo?.text ?: ""
    }
    val decimal = fetchCartResponse.value?.data?.payCtaAmountInfo?.decimalText ?: ""
    val backgroundModifier = Modifier
        .height(dimensionResource(R.dimen._48sdp))
        .padding(top = dimensionResource(R.dimen._5sdp))
        .background(colorResource(R.color.font_on_primary), RectangleShape)
    // The checkout flag sets both the 50% alpha and, through enabled below, whether the Button
    // accepts taps at all. A missing flag counts as disabled.
    val checkoutEnabled = fetchCartResponse.value?.data?.isCheckoutEnabled == true
    val buttonModifier = backgroundModifier.alpha(if (checkoutEnabled) 1.0f else 0.5f).then(appliedModifier)
    val shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp))
    // The enabled and disabled colour pairs are the same, so the disabled look comes only from the
    // alpha above.
    val colors = ButtonDefaults.buttonColors(
        colorResource(R.color.primary), colorResource(R.color.font_on_primary),
        colorResource(R.color.primary), colorResource(R.color.font_on_primary)
    )
    val enabled = fetchCartResponse.value?.data?.isCheckoutEnabled ?: false
    val padding = 2f
    // Gives 10dp of padding at the start and 2dp on the other three sides.
    val contentPadding = PaddingValues(10f.dp, padding.dp, padding.dp, padding.dp)
    // The labelled lambda lets the debounce return early with return@payClick. That early return
    // also skips sendProceedToPayEvent, which otherwise runs after the if block whether or not the
    // checkout flag was set.
    val onPayClick: () -> Unit = payClick@{
        if (fetchCartResponse.value?.data?.isCheckoutEnabled == true) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore taps that come within 400 ms of the previous one
            if (currentTimeMillis - readLastClickTime(lastClickTimeState) < 400L) {
                return@payClick
            }
            // Only accepted taps update the stored time. For taps at 1000, 1300 and 1450 ms, the
            // first is accepted, the second is dropped (300 < 400), and the third passes because
            // 1450 − 1000 = 450.
            writeLastClickTime(lastClickTimeState, currentTimeMillis)
            // postValue delivers on the main thread later, so the selector closes after this click
            // handler returns.
            paymentViewModel.showPaymentOptionsSelector.postValue(false)
            // Walks every listed option. The one whose code equals the default option's code is
            // added to selectedPaymentOption, and every other one is removed. When
            // defaultPaymentOption is null, options with a null code count as the match.
            fetchCartResponse.value?.data?.paymentModes?.paymentOptions?.forEach { paymentOption ->
                Log.d("paymentOptions", paymentOption.toString())
                if (paymentOption?.code == defaultPaymentOption?.code) {
                    paymentViewModel.selectedPaymentOption.add(
                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                            paymentOption?.code,
                            paymentOption?.paymentOptionId
                        )
                    )
                } else {
                    paymentViewModel.selectedPaymentOption.remove(
                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                            paymentOption?.code,
                            paymentOption?.paymentOptionId
                        )
                    )
                }
            }
            // The reservation check is requested before the analytics event and before
            // sendProceedToPayEvent, within the same tap.
            cartViewModel.checkCartReservation()
            val bundle = Bundle()
            bundle.putString("page_name", "cart_page")
            // Display names are joined with ", ". A null line or a null name appears as "null" in
            // the text, and a null cartLines leaves items_cart null.
            val itemsCart = fetchCartResponse.value?.data?.cartLines
                ?.map { cartLine -> cartLine?.items?.displayName }
                ?.joinToString()
            bundle.putString("items_cart", itemsCart)
            // value is added only when the amount text parses as a number. "499" gives 499.0,
            // while text with a separator, such as "1,299", parses to null and value is left out.
            val amount = rupee.toDoubleOrNull()
            if (amount != null) {
                bundle.putDouble("value", amount)
            }
            // The proceed_to_checkout event carries page_name, items_cart and, when the amount
            // parsed, value.
            AppsEventsForAnalytics.trackEvent("proceed_to_checkout", bundle)
        }
        sendProceedToPayEvent()
    }
    Button(
        onPayClick, buttonModifier, enabled, shape = shape, colors = colors, contentPadding = contentPadding
    ) {
        // The left column takes weight 1 for the Total caption and the amount; the Place Order
        // label and arrow keep their natural width at the end.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Column(
                Modifier.weight(1.0f).padding(end = dimensionResource(R.dimen._2sdp)),
                horizontalAlignment = Alignment.Start
            ) {
                KpnText(
                    Modifier, "Total", 10, colorResource(R.color.font_primary_dark), TextAlign.Start,
                    TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp), fontWeight = FontWeight.Light,
                        fontFamily = fontSecondary, letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
                Spacer(Modifier.height(dimensionResource(R.dimen._1sdp)))
                // The text_rupee_symbol string gets its own Inter span only when the server asked
                // for replacement; the integer part and the decimal text follow in the secondary
                // font.
                val amountText = buildAnnotatedString {
                    if (fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true) {
                        withStyle(SpanStyle(fontFamily = fontInter)) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                    }
                    withStyle(SpanStyle(fontFamily = fontSecondary)) {
                        append(rupee.toString())
                    }
                    withStyle(SpanStyle(fontFamily = fontSecondary)) {
                        if (decimal != null || decimal != "") {
                            append(decimal)
                        }
                    }
                }
                // KpnTextResponsive receives the annotated amount, so the symbol span keeps its
                // Inter font inside the otherwise secondary-font style.
                KpnTextResponsive(
                    Modifier, amountText, 15, colorResource(R.color.font_primary_dark), TextAlign.Start,
                    TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._15ssp), fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary, letterSpacing = 0.sp
                    )
                )
            }
            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                KpnText(
                    Modifier, "Place Order", 11, colorResource(R.color.font_primary_dark), TextAlign.Center,
                    TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp), fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary, letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight, "Place Order",
                    Modifier.size(dimensionResource(R.dimen._14sdp)).padding(top = 5.dp),
                    colorResource(R.color.font_primary_dark)
                )
            }
        }
    }
}

/**
 * Plain accessor for the remembered debounce time; of the code shown, only the pay click uses it,
 * together with writeLastClickTime.
 */
private fun readLastClickTime(state: MutableState<Long>): Long {
    return state.value
}

private fun writeLastClickTime(state: MutableState<Long>, time: Long) {
    state.value = time
}

// Payment method widget: finds the selected payment option, decides whether the options are disabled,
// and draws the image, the title, the change-payment-mode text and the arrow icon.
@Composable
fun NewPaymentMethodWidget(modifier: Modifier = Modifier, paymentOptions: List<CartV3PaymentOption?>?, toggleMethodSelector: () -> Unit, cartViewModel: NewCartViewModel) {
    // The arrow further down is tinted font_primary_dark only when the chosen option's first label
    // equals new_ruppee_text followed by "0"; otherwise it uses font_hint.
    val titleString = stringResource(R.string.new_ruppee_text) + "0"
    // Prefers the first option marked selected, else the first explicitly unselected one. Both
    // searches pass over options whose isSelected is null, so a list made only of those leaves
    // paymentOption null and the labels blank.
    var paymentOption: CartV3PaymentOption?
    try {
        paymentOption = paymentOptions?.firstOrNull { option ->
            option?.isSelected == true
        }
        if(paymentOption == null){
            paymentOption = paymentOptions?.firstOrNull { option ->
                option?.isSelected == false
            }
        }
    } catch (e: Exception) {
        // If a search throws, only the search for an unselected option is run again.
        paymentOption = paymentOptions?.firstOrNull { option ->
            option?.isSelected == false
        }
    }
    // True when the list is empty or no option is selected
    val isDisable = paymentOptions?.all {
        it?.isSelected == false
    }
    // Nothing is drawn for a null or empty list, so a null isDisable never reaches the click
    // handler.
    if (!paymentOptions.isNullOrEmpty()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Opens the selector only when at least one option is selected or has no
                        // isSelected value. The same check sets showDisable and chooses between
                        // the option's own text colour and font_hint.
                        if (isDisable == false) {
                            toggleMethodSelector()
                        }
                    }
                    .then(modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // showDisable receives true exactly when the selector can be opened.
                NewRectangularImageCard(
                    painter = CommonMethods.loadImage(paymentOption?.title?.iconDetails?.iconUrl),
                    size = dimensionResource(R.dimen._24sdp),
                    showDisable = isDisable == false
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
                Column {
                    // The title and the change_payment_mode caption both take their colour, weight
                    // and decoration from the chosen option's first title label, or use font_hint
                    // when disabled.
                    KpnText(
                        text = paymentOption?.title?.labels?.firstOrNull()?.text.orEmpty(),
                        maxLines = 11,
                        style = TextStyle(
                            color = if (isDisable == false) getColor(paymentOption?.title?.labels?.firstOrNull()?.style?.textColor) else colorResource(R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.layout_margin20),
                            fontWeight = paymentOption?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textDecoration = paymentOption?.title?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration(),
                            textAlign = TextAlign.Start
                        )
                    )
                    KpnText(
                        text = stringResource(R.string.change_payment_mode),
                        maxLines = 8,
                        style = TextStyle(
                            color = if (isDisable == false) getColor(paymentOption?.title?.labels?.firstOrNull()?.style?.textColor) else colorResource(R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.touch_target_cpt),
                            fontWeight = paymentOption?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textDecoration = paymentOption?.title?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration(),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Change Payment Mode",
                    tint = if (paymentOption?.title?.labels?.firstOrNull()?.text == titleString) colorResource(R.color.font_primary_dark) else colorResource(R.color.font_hint)
                )
            }
        }
    }
}

/**
 * Bottom payment panel. An elevated card holds the optional delivery info, the address block, and
 * a row with the payment selector beside NewPayNowWidget. It reads the cart response and the
 * default payment option from the cart view model and passes the response State down, so each
 * child reads the latest value.
 */
@Composable
fun NewPaymentWidget(
    cartViewModel: NewCartViewModel,
    paymentModes: CartV3PaymentModes?,
    addressViewModel: AddressViewModel,
    paymentViewModel: PaymentViewModel,
    onAddressChangeClick: () -> Unit,
    openPaymentDialog: () -> Unit,
    sendProceedToPayEvent: () -> Unit
) {
    val fetchCartResponse = cartViewModel.fetchCartDetailsResponse.observeAsState()
    addressViewModel.addressByIdResponse.observeAsState()
    val defaultPaymentOption = cartViewModel.defaultSelectedPaymentOption.observeAsState()
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        Card(
            elevation = dimensionResource(id = R.dimen._16sdp),
            // Top corners are rounded only while the delivery charges block is shown
            shape = if (fetchCartResponse.value?.data?.deliveryChargesInfo != null) {
                RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen._8sdp),
                    topEnd = dimensionResource(id = R.dimen._8sdp)
                )
            } else {
                RoundedCornerShape(0)
            },
            backgroundColor = colorResource(id = R.color.surface)
        ) {

            Column {
                // AnimatedVisibility animates the delivery info in and out as deliveryChargesInfo
                // appears or disappears between responses.
                AnimatedVisibility(visible = fetchCartResponse.value?.data?.deliveryChargesInfo != null) {
                    NewPaymentDeliveryInfoContent(fetchCartResponse)
                }
                AnimatedVisibility(visible = true) {
                    NewPaymentAddressContent(fetchCartResponse, onAddressChangeClick)
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // True when every listed payment option is disabled (also for an empty list)
                    val isPaymentModeAvailable =
                        paymentModes?.paymentOptions?.all { it?.isEnabled == false }

                    // Weights 1 and 0.8 split the row width left after the 8sdp spacer: about 56%
                    // (1/1.8) for the payment selector and 44% (0.8/1.8) for the pay button.
                    // PaymentWidgetContent returns the content, which is then called with this
                    // AnimatedVisibility scope.
                    AnimatedVisibility(visible = true, modifier = Modifier.weight(1f)) {
                        PaymentWidgetContent(this@Row, paymentModes, cartViewModel, isPaymentModeAvailable, openPaymentDialog, scope)(this)
                    }
                    // The pay button receives the State, not its value, so its click handler reads
                    // the response that is current at tap time.
                    NewPayNowWidget(
                        Modifier
                            .padding(start = dimensionResource(id = R.dimen._4sdp))
                            .weight(0.8f, true),
                        fetchCartResponse = fetchCartResponse,
                        defaultPaymentOption = defaultPaymentOption.value,
                        paymentViewModel = paymentViewModel,
                        cartViewModel = cartViewModel,
                        sendProceedToPayEvent = sendProceedToPayEvent
                    )
                    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._8sdp)))
                }
                Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._8sdp)))
            }
        }
    }
}

/**
 * One redeemable option row with icon, title, description, amount and a checkbox, all acting as a
 * single toggle. A tap flips the local checked state and reports it through updatePaymentMethods
 * with the option, the new value and true as the third argument.
 */
@Composable
fun NewRedeemablePaymentItem1(
    option: CartV3RedeemablePaymentOption?,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, Boolean) -> Unit
) {
    val margin4DP = dimensionResource(R.dimen._2sdp)

    // Seeded from option.isSelected only on first composition. Later changes to the option do not
    // reset it, so the checkbox shows the user's last tap while this item stays in the
    // composition.
    var isSelected by remember { mutableStateOf(option?.isSelected == true) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        color = colorResource(R.color.surface),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen._5sdp), bottom = dimensionResource(R.dimen._5sdp))
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    // A tap anywhere on the row toggles it, as on its checkbox.
                    .toggleable(isSelected) { checked ->
                        isSelected = checked
                        // The local state flips before the callback, so the checkbox redraws at
                        // once instead of waiting for a new cart response.
                        updatePaymentMethods(option, checked, true)
                    }
                    .padding(
                        start = dimensionResource(R.dimen._10sdp),
                        end = dimensionResource(R.dimen._8sdp),
                        top = dimensionResource(R.dimen._8sdp),
                        bottom = dimensionResource(R.dimen._8sdp)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                val (checkBox, icon, title, description, amount) = createRefs()
                // Icon, title (wallet / loyalty points), balance and the amount used, then the checkbox at the end.
                Image(CommonMethods.loadImage(option?.title?.iconDetails?.iconUrl), "icon",
                    Modifier.constrainAs(icon, RedeemableTitleConstraintBlock(title)).size(dimensionResource(R.dimen._16sdp)))
                // The title and the description each show only their first label's text, or an
                // empty string when that text is missing.
                Text(option?.title?.labels?.firstOrNull()?.text.orEmpty(), Modifier.constrainAs(title, RedeemableIconAmountConstraintBlock(icon, amount, margin4DP)))
                Text(option?.description?.labels?.firstOrNull()?.text.orEmpty(),
                    Modifier.constrainAs(description, RedeemableTitleAmountConstraintBlock(title, amount, margin4DP, option)))
                // Joins the first amount label's text and decimal text: "120" and ".50" give
                // "120.50". With no label the amount is an empty string.
                Text(option?.amount?.labels?.firstOrNull()?.let { it.text.orEmpty() + it.decimalText.orEmpty() }.orEmpty(),
                    Modifier.constrainAs(amount, RedeemableCheckBoxConstraintBlock(checkBox, margin4DP)))
                // onCheckedChange is null, so the box takes no input of its own; every tap goes
                // through the row's toggleable, which keeps a single path for changes.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = null,
                    // Centred vertically on the amount, at the end of the row.
                    modifier = Modifier.constrainAs(checkBox, RedeemableAmountConstraintBlock(amount))
                )
            }
        }
    }
}

/**
 * Draws the redeemable options inside one bordered, rounded surface inset by 10sdp on both sides,
 * and draws nothing for a null or empty list. Each item keeps its own checked state and reports
 * changes through updatePaymentMethods.
 */
@Composable
fun NewRedeemablePaymentsView(
    list: List<CartV3RedeemablePaymentOption>?,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, Boolean) -> Unit
) {
    if (list != null && list.isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
            Column(modifier = Modifier.weight(1.0f)) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5sdp)))
                Surface(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                    color = colorResource(R.color.surface),
                    border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
                    elevation = 0.dp
                ) {
                    Box {
                        Column {
                            // Every item is followed by a 2sdp spacer. All items but the last also
                            // get a 6sdp gap and a divider before that spacer, so three items get
                            // two dividers.
                            list.forEachIndexed { index, item ->
                                NewRedeemablePaymentItem1(item, updatePaymentMethods)
                                // Divider between items, not after the last one
                                if (index < list.size - 1) {
                                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                                    Divider(
                                        color = colorResource(R.color.cart_border_color_card),
                                        thickness = 0.4.dp
                                    )
                                }
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
        }
    }
}

/**
 * Bar with a store-offline image beside the delivery ETA. Title labels use one fixed semibold
 * style at _14ssp, and description labels use a second fixed style at _9ssp. Each label is drawn
 * only when its text is non-null.
 */
@Composable
fun NewStoreOfflineBottomBar(
    outletInfo: Cartv3OutletInfo?,
    deliveryEtaDetail: CartV3DeliveryEtaDetail?
) {
    // RoundedCornerShape(0) gives square corners across the full width.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0)
    ) {
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.margin_12),
                top = dimensionResource(id = R.dimen.margin_10),
                end = dimensionResource(id = R.dimen.margin_12),
                bottom = dimensionResource(id = R.dimen.margin_10)
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_store_offline),
                contentDescription = "Store is offline",
                modifier = Modifier.size(dimensionResource(id = R.dimen._44sdp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = R.dimen._2sdp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any style sent with a label is not used here: every title label gets the
                        // same hard-coded CartV3Style with no background.
                        deliveryEtaDetail?.title?.labels?.forEach { dynamicLabelList ->
                            dynamicLabelList?.text?.let { text ->
                                DynamicTextForCart(
                                    Modifier,
                                    text.toString(),
                                    dynamicLabelList.decimalText,
                                    null,
                                    dynamicLabelList.replaceCurrencySymbol,
                                    if (dynamicLabelList.replaceCurrencySymbol == true) CommonMethods.fontDimensionResource(R.dimen._14ssp) else CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                    CartV3Style("#F15A22", "SEMIBOLD", "NORMAL", null),
                                    null,
                                    dimensionResource(id = R.dimen._1sdp),
                                    2,
                                    14
                                )
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = R.dimen._2sdp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Description labels follow the same per-label rule as the title row, with
                        // their own fixed style and size.
                        deliveryEtaDetail?.description?.labels?.forEach { dynamicLabelList ->
                            dynamicLabelList?.text?.let { text ->
                                DynamicTextForCart(
                                    Modifier,
                                    text.toString(),
                                    dynamicLabelList.decimalText,
                                    null,
                                    dynamicLabelList.replaceCurrencySymbol,
                                    if (dynamicLabelList.replaceCurrencySymbol == true) CommonMethods.fontDimensionResource(R.dimen._9ssp) else CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                    CartV3Style("#959595", "NORMAL", "NORMAL", null),
                                    null,
                                    dimensionResource(id = R.dimen._1sdp),
                                    2,
                                    9
                                )
                            }
                        }
                    }
                }
                KpnText(
                    Modifier.fillMaxWidth(),
                    "",
                    9,
                    colorResource(id = R.color.font_hint),
                    TextAlign.Center,
                    TextStyle(
                        letterSpacing = 0.sp,
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                        color = colorResource(id = R.color.font_hint),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

/**
 * Sheet listing the title of each alert in the hint colour, with a close image at the top end that
 * calls onDismiss. Null alerts and alerts with a null title are skipped.
 */
@Composable
fun ReservedItemsUnavailableBottomWidget(
    cartLineAlerts: List<CartV3Alerts?>,
    cartId: String?,
    onDismiss: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.margin_12),
            topEnd = dimensionResource(id = R.dimen.margin_12)
        ),
        elevation = dimensionResource(id = R.dimen._2sdp)
    ) {
        val resources = LocalContext.current.resources
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_10)))
            Row {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
                // The alert column ends at the dismiss image's start with fillToConstraints, so
                // titles wrap before the close control instead of running under it.
                ConstraintLayout(modifier = Modifier.weight(1f)) {
                    val (alertsRef, dismissRef) = createRefs()
                    Column(
                        modifier = Modifier.constrainAs(alertsRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(dismissRef.start)
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        // Only each alert's title is drawn; its message and other fields are not
                        // shown here.
                        cartLineAlerts.forEach { alert ->
                            alert?.title?.let { label ->
                                label.let { text ->
                                    KpnText(
                                        Modifier,
                                        text.toString(),
                                        2,
                                        colorResource(id = R.color.font_hint),
                                        TextAlign.Start,
                                        TextStyle(fontFamily = fontSecondary)
                                    )
                                }
                            }
                        }
                    }
                    // Dismiss control in the top end corner of the widget
                    Image(
                        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
                        contentDescription = resources.getString(android.R.string.cancel),
                        modifier = Modifier
                            .constrainAs(dismissRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                            .clickable { onDismiss() }
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
        }
    }
}

/**
 * Turns an integer percent into a fraction for progress bars. Dividing by 100.0 works in double
 * before narrowing to Float: 45 gives 0.45f and 7 gives 0.07f, where integer division would give
 * 0. The returned value depends only on value.
 */
fun intToPercentageString(value: Int, decimalPlaces: Int = 1): Float {
    val percentage = value / 100.0
    String.format("%.${decimalPlaces}f%%", percentage)
    return percentage.toFloat()
}
