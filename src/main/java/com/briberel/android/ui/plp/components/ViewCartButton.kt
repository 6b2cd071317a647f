/*
 * Builds a cart summary bar with a view-cart button, along with the snackbar cards that show cart
 * alerts above it. ViewCartButton stacks a SnackbarHost over a bordered surface. That surface
 * holds an optional delivery info widget and a fixed-height strip with the item count, the price,
 * an optional savings badge and the primary button. Cart alerts come in as a list, and an effect
 * keyed on that list queues the first alert into a remembered SnackbarHostState and sends an
 * analytics event. The host then draws each queued entry with CustomSnackBar1. Both snackbar
 * composables share one layout, an icon beside a one-line title and a message with no practical
 * line limit, and lay it out right to left unless isRtl is false.
 */
package com.briberel.android.ui.plp.components

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLineAlerts
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.newcart.components.NewDeliveryInfoLoyaltyPointsWidget
import com.briberel.android.ui.orderConfirmation.components.topRectBorder
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.shadow
import kotlinx.coroutines.launch

/**
 * Draws a snackbar card with fixed resource colors for both texts and containerColor for the card.
 * The layout direction is overridden only inside the card, so with the default isRtl the icon sits
 * at the right edge and the texts follow to its left. A null title becomes an empty Text that
 * still occupies its line.
 */
@Composable
fun CustomSnackBar(
    @DrawableRes drawableRes: Int,
    title: String?,
    message: String,
    isRtl: Boolean = true,
    containerColor: Color = Color.Black
) {

    // Corners use a 20sdp radius here, twice the 10sdp used by CustomSnackBar1.
    Snackbar(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen._20sdp)),
        backgroundColor = containerColor,
        content = {
            CompositionLocalProvider(
                LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
            ) {

                // Arrangement.Start follows the provided layout direction, so under Rtl the row
                // starts at the right edge.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

                    Image(
                        painter = painterResource(drawableRes),
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen._25sdp))
                            .height(dimensionResource(R.dimen._28sdp))
                    )
                    // The start padding also follows the direction, so the 10sdp gap always falls
                    // between the icon and the texts.
                    Column(modifier = Modifier.padding(start = dimensionResource(R.dimen._10sdp))) {
                        // maxLines 1 with ellipsis keeps the title to one line and cuts long
                        // titles at the end.
                        Text(
                            text = title ?: "",
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            color = colorResource(id = R.color.error),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                        )
                        // No maxLines is set, so the message wraps onto as many lines as it needs
                        // and the snackbar grows taller to fit.
                        Text(
                            text = message,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            color = colorResource(id = R.color.font_primary_light),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true
                        )
                    }
                }
            }
        },
    )
}

/**
 * Same icon, title and message card as CustomSnackBar, but with 10sdp corners, KpnText for both
 * lines and resource-based default colors that callers can override. The defaults can call
 * colorResource because default values of a composable are evaluated inside the composition.
 * ViewCartButton passes only the icon, title and message, so it relies on all of these defaults.
 */
@Composable
fun CustomSnackBar1(
    @DrawableRes drawableRes: Int = R.drawable.ic_max_new_alert,
    title: String?,
    message: String,
    isRtl: Boolean = true,
    containerColor: Color = colorResource(R.color.snack_bg),
    titleColor: Color = colorResource(R.color.error),
    messageColor: Color = colorResource(R.color.font_primary_light)
) {

    // Uses the same shell and direction override as CustomSnackBar, so the start rules there apply
    // unchanged.
    Snackbar(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        backgroundColor = containerColor,
        content = {
            CompositionLocalProvider(
                LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
            ) {

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

                    Image(
                        painter = painterResource(drawableRes),
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen._25sdp))
                            .height(dimensionResource(R.dimen._28sdp))
                    )
                    Column(modifier = Modifier.padding(start = dimensionResource(R.dimen._10sdp))) {
                        // KpnText receives both an Int fontSize and a TextStyle with the scaled
                        // _12ssp size, and KpnText decides which one wins. Keep the two in step
                        // when changing either.
                        KpnText(
                            text = title ?: "",
                            fontSize = 12,
                            color = titleColor,
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = titleColor,
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.End
                            ),
                            maxLines = 1
                        )
                        // maxLines of Int.MAX_VALUE lets the message wrap with no practical limit,
                        // matching the unlimited message in CustomSnackBar.
                        KpnText(
                            text = message ?: "",
                            fontSize = 10,
                            color = messageColor,
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = messageColor,
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Start
                            ),
                            maxLines = Int.MAX_VALUE
                        )
                    }
                }
            }
        },
    )
}
/**
 * Previews the default alert icon and resource colors with isRtl false, so the sample English text
 * lays out left to right.
 */
@Preview
@Composable
fun CustomSnackBar1Preview() {
    CustomSnackBar1(
        drawableRes = R.drawable.ic_max_new_alert,
        title = "Maximum cart limit reached!",
        message = "Your cart will exceed the 25-item limit.",
        isRtl = false,
        containerColor = colorResource(R.color.snack_bg),
        titleColor = colorResource(id = R.color.error),
        messageColor = colorResource(R.color.font_primary_light)
    )
}
/**
 * Previews the alternate icon on a black card with white title and message colors.
 */
@Preview
@Composable
fun CustomSnackBar1Preview1() {
    CustomSnackBar1(
        drawableRes = R.drawable.ic_new_max_limit,
        title = "Maximum cart limit reached!",
        message = "Your cart will exceed the 25-item limit.",
        isRtl = false,
        containerColor = Color.Black,
        titleColor = Color.White,
        messageColor = Color.White
    )
}

/**
 * Shows alert snackbars above a bottom cart bar. isPDP only switches the outer top corner radius
 * between 10sdp and 0dp. onButtonClick is invoked from the button. cartAlert drives both the
 * snackbar and the analytics event, while cartId is used only inside that event's bundle.
 * deliveryChargesInfo both toggles the info widget and supplies the strip's modifier background
 * color.
 */
@Composable
fun ViewCartButton(
    totalCount: Int?, totalPrice: String?, onButtonClick: () -> Unit,
    isDeliveryFree: Boolean? = false,
    isPDP: Boolean = false,
    amtSaved: String?,
    cartAlert: List<CartLineAlerts>,
    cartId : String?,
    deliveryChargesInfo: CartV3DeliveryChargesInfo?
) {
    // Remembered so that queued snackbars survive recomposition; the SnackbarHost below reads this
    // same instance.
    val snackState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own launched
    // coroutine. This lets the caller go on to send the analytics event right away instead of
    // waiting for the snackbar to close.
    fun showMaxLimit(message: String, title : String){
        coroutineScope.launch {
            snackState.showSnackbar(title,message)
        }
    }
    // This block runs inside an effect keyed on cartAlert, so each new non-empty alert list
    // launches one showSnackbar call and sends one cart_item_error event. SnackbarHostState
    // shows queued calls one after another.
    LaunchedEffect(cartAlert) {
    // An empty list skips both the snackbar and the event, and when the list is non-empty only its
    // first alert is used.
    if(cartAlert.isNotEmpty()){
        // The arguments are crossed twice and the crossings cancel out. With an alert whose title
        // is T and whose message is M, T goes in as showMaxLimit's message and M as its title.
        // showSnackbar then gets M as its text and T as its action label. The host maps
        // actionLabel to title and message to message, so the card shows T above M. Changing only
        // one of these swaps would flip the two texts.
        showMaxLimit(cartAlert.firstOrNull()?.title.toString(),cartAlert.firstOrNull()?.message.toString())
        try {
            // The bundle carries the fixed page name, the cart id and the first alert's alertType.
            // bundleOf stores null values as null entries, so a missing cartId or alertType still
            // produces the key.
            val bundle = bundleOf(
                "page_name" to "cart_page",
                "cart_id" to cartId,
                "error_status" to cartAlert.firstOrNull()?.alertType
            )
            // An exception while building or sending the event is caught and logged, so it does
            // not end the effect. The snackbar was already launched before this point.
            AppsEventsForAnalytics.trackEvent("cart_item_error", bundle)
        } catch (e: Exception) {
            Log.e("AnalyticsError", e.toString())
        }
    }
    }

    // The snackbar host sits in the same Column above the bar. A shown snackbar therefore takes
    // its own space above the bar rather than overlaying it, and with nothing showing the host
    // adds no height.
    Column {
        // Each queued entry is drawn with CustomSnackBar1's defaults, so it uses the alert icon,
        // the resource colors and a right-to-left layout.
        SnackbarHost(
            hostState = snackState,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen._5sdp),
                vertical = dimensionResource(R.dimen._2sdp)
            )
        ) { data ->
            CustomSnackBar1(
                drawableRes = R.drawable.ic_max_new_alert,
                title = data.actionLabel,
                message = data.message
            )
        }
        // Both values are 10sdp outside PDP and 0dp on PDP. They feed only the outer surface's top
        // corner radii, not any padding. Because the two are always equal, the order in which they
        // are passed does not change the shape.
        val endPadding = if (!isPDP) {
            dimensionResource(R.dimen._10sdp)
        } else {
            0.dp
        }
        val startPadding = if (!isPDP) {
            dimensionResource(R.dimen._10sdp)
        } else {
            0.dp
        }

        // The outer surface takes the drop shadow from the project's shadow modifier and clips its
        // content to the top corners chosen above.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    color = colorResource(R.color.drop_shadow_color),
                    blurRadius = dimensionResource(R.dimen._minus3sdp),
                    offsetY = dimensionResource(R.dimen._8sdp)
                ),
            shape = RoundedCornerShape(topStart = endPadding, topEnd = startPadding),
        ) {
            Column {
                // The info widget animates in and out whenever deliveryChargesInfo switches
                // between null and non-null. The widget receives the nullable value directly, with
                // no non-null assertion, so its parameter accepts null.
                AnimatedVisibility(deliveryChargesInfo != null) {
                    NewDeliveryInfoLoyaltyPointsWidget(deliveryChargesInfo)
                }
                // The strip is fixed at 54sdp. The modifier background, taken from the first
                // background hex through getColor, is drawn over the full rectangle before the
                // Surface paints its own surface color inside the rounded shape. As a result, the
                // modifier color can show only where that rounded fill does not reach.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen._54sdp))
                        .background(getColor(deliveryChargesInfo?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex))
                        .shadow(
                            elevation = dimensionResource(R.dimen._10sdp),
                            shape = RoundedCornerShape(
                                topStart = dimensionResource(R.dimen._10sdp),
                                topEnd = dimensionResource(R.dimen._10sdp)
                            )
                        )
                        .topRectBorder(1.dp, SolidColor(colorResource(R.color.font_hint))),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen._10sdp),
                        topEnd = dimensionResource(R.dimen._10sdp)
                    ),
                    color = colorResource(R.color.surface),
                    border = BorderStroke(1.dp, colorResource(R.color.drop_shadow_last_order)),
                    elevation = dimensionResource(R.dimen._10sdp)
                ) {
                    // The spacer's fixed 8sdp is measured first, and the remaining width is split
                    // 1 to 0.8 by weight. For example, 180dp left over gives the info box 100dp
                    // and the button 80dp.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight sets this box's slot, and fillMaxWidth then fills exactly
                        // that share rather than the whole row.
                        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The count goes into a fixed label text as given, not into a
                                // string resource.
                                KpnText(
                                    modifier = Modifier.padding(start = dimensionResource(R.dimen._12sdp)),
                                    text = "${totalCount} Items in cart",
                                    fontSize = 9,
                                    color = colorResource(id = R.color.font_primary_light),
                                    textAlign = TextAlign.Start,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.font_primary_light),
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                        fontWeight = FontWeight.Light,
                                        fontFamily = fontSecondary,
                                        letterSpacing = 0.sp,
                                        textAlign = TextAlign.Start
                                    ),
                                    maxLines = 2
                                )

                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._2sdp)))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The rupee symbol resource gets its own span in fontInter,
                                    // while the price keeps the secondary font from the style.
                                    // totalPrice is appended right after the symbol with no space
                                    // between them.
                                    KpnText(
                                        modifier = Modifier.padding(start = dimensionResource(R.dimen._12sdp)),
                                        text = buildAnnotatedString {
                                            withStyle(SpanStyle(fontFamily = fontInter)) {
                                                append(stringResource(R.string.text_rupee_symbol))
                                            }
                                            append(totalPrice)
                                        },
                                        fontSize = 14,
                                        color = colorResource(R.color.dark_background),
                                        textAlign = TextAlign.Start,
                                        style = TextStyle(
                                            color = colorResource(R.color.dark_background),
                                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = fontSecondary,
                                            letterSpacing = 0.sp,
                                            textAlign = TextAlign.Start
                                        ),
                                        maxLines = 2
                                    )
                                    // The savings part shows only when amtSaved is non-null and is
                                    // not exactly the text "0". The check compares strings, so any
                                    // other text, such as "45", shows the dot and the badge.
                                    if((amtSaved != null) && (amtSaved != "0")){
                                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._5sdp)))
                                        // dot separator between the price and the savings
                                        Box(
                                            modifier = Modifier
                                                .clip(CircleShape)
                                                .size(dimensionResource(R.dimen._4sdp))
                                                .background(colorResource(R.color.border_color))
                                        )
                                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._5sdp)))
                                        // The savings badge is a rounded tinted box whose size
                                        // comes from the padded text inside it.
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(dimensionResource(R.dimen._5sdp)))
                                                .background(colorResource(R.color.primary_disabled)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // The badge text is the symbol span, the amount and
                                            // the saved-text resource joined with no added
                                            // spacing. For example, an amount of "45" gives the
                                            // symbol, then 45, then the resource text.
                                            KpnText(
                                                modifier = Modifier.padding(
                                                    horizontal = dimensionResource(R.dimen._5sdp),
                                                    vertical = dimensionResource(R.dimen._1sdp)
                                                ),
                                                text = buildAnnotatedString {
                                                    withStyle(SpanStyle(fontFamily = fontInter)) {
                                                        append(stringResource(R.string.text_rupee_symbol))
                                                    }
                                                    append(amtSaved)
                                                    append(stringResource(R.string.view_cart_saved_text))
                                                },
                                                fontSize = 9,
                                                color = colorResource(R.color.font_secondary_new),
                                                textAlign = TextAlign.Center,
                                                style = TextStyle(
                                                    color = colorResource(R.color.font_secondary_new),
                                                    fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                                    fontWeight = FontWeight.Light,
                                                    fontFamily = fontSecondary,
                                                    letterSpacing = 0.sp,
                                                    textAlign = TextAlign.Center
                                                ),
                                                maxLines = 1
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // The button takes the 0.8 weight share, and its 16sdp horizontal padding
                        // is applied inside that share, so the drawn button is 32sdp narrower than
                        // its slot. Its height is set to 35sdp, and the Row centers it vertically
                        // in the 54sdp strip.
                        PrimaryButton(
                            modifier = Modifier
                                .weight(0.8f)
                                .height(dimensionResource(R.dimen._35sdp))
                                .padding(horizontal = dimensionResource(R.dimen._16sdp)),
                            text = stringResource(R.string.view_cart_button_text),
                            onClick = { onButtonClick() },
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp)
                        )
                        // A fixed trailing gap keeps the button off the strip's end edge. Its
                        // width is taken out before the weights are shared.
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
                    }
                }
            }
        }
    }
}
