/*
 * Builds a Compose bottom-sheet body that lets the user pick a payment option from the cart
 * response and then place the order. PaymentMainViewV3 observes the cart LiveData and derives from
 * it the option list, the initially selected option and the payable amount. It renders one
 * NewSelectPaymentMethodWidgetHorizontal row per option, followed by a pay button. Rows report
 * taps through onSelectionChange and then close the sheet, but they never change the option the
 * pay button later uses. An accepted pay tap updates PaymentViewModel state, asks NewCartViewModel
 * to check the cart reservation, logs an analytics event, and then calls dismiss and
 * sendProceedToPayEvent, in that order.
 */
package com.briberel.android.ui.newcart.components

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor
import com.briberel.android.utils.getFontDecoration
import com.briberel.android.utils.toFontWeight

/**
 * Draws one tappable option row: the server icon, the first title label, the first description
 * label, and a radio image driven by a locally remembered flag. Text colour, weight and decoration
 * come from each label's style, with the fixed hex colour used when no colour is given. The title
 * is limited to one line and the description to two. A tap flips the local flag, passes item to
 * onSelectionChange and then calls onClick, so the caller sees the selection before the close
 * callback runs.
 */
@Composable
fun NewSelectPaymentMethodWidgetHorizontal(
    item: CartV3PaymentOption?,
    onClick: () -> Unit,
    onSelectionChange: (CartV3PaymentOption?) -> Unit,
    defaultPaymentOption: CartV3PaymentOption?
) {
    // Set once for this composition slot from the item's own isSelected, or from the default
    // option's isSelected when the item's is null. remember has no key, so later changes to item
    // or defaultPaymentOption do not reset it. Both values may be null, which leaves the flag
    // null.
    val isChecked = remember { mutableStateOf(item?.isSelected ?: defaultPaymentOption?.isSelected) }
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.margin_left_17dp))
            .clickable(
                onClick = {
                    try {
                        // If the flag is null, the non-null assertion throws here, so neither
                        // callback below runs and control passes to the catch. Otherwise the flag
                        // toggles; for example, false becomes true and the radio switches to the
                        // checked drawable.
                        isChecked.value = !isChecked.value!!
                        onSelectionChange(item)
                        onClick()
                    }catch (e:Exception){
                        Log.d("","")
                    }
                },
            )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_12dp)))
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_12dp)))
            Image(
                painter = CommonMethods.loadImage(item?.title?.iconDetails?.iconUrl),
                contentDescription = "paynow",
                modifier = Modifier.size(dimensionResource(R.dimen.pdp_pilot_image_height))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_top_6dp)))

            Column(modifier = Modifier.weight(1f)) {
                // Only the first label of the title is shown, and missing data renders as empty
                // text. The colour is passed both as the color argument and inside the style.
                KpnText(
                    text = item?.title?.labels?.firstOrNull()?.text ?: "",
                    fontSize = 13,
                    color = item?.title?.labels?.firstOrNull()?.style?.textColor?.getColor()
                        ?: "#2B2A29".getColor(),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = item?.title?.labels?.firstOrNull()?.style?.textColor?.getColor()
                            ?: "#2B2A29".getColor(),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.body_text_font_family),
                        fontWeight = item?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textDecoration = item?.title?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration()
                    ),
                    maxLines = 1,
                )

                // Description
                KpnText(
                    text = item?.description?.labels?.firstOrNull()?.text ?: "",
                    fontSize = 10,
                    color = item?.description?.labels?.firstOrNull()?.style?.textColor?.getColor()
                        ?: "#2B2A29".getColor(),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = item?.description?.labels?.firstOrNull()?.style?.textColor?.getColor()
                            ?: "#2B2A29".getColor(),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.body_text_font_family_six),
                        fontWeight = item?.description?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textDecoration = item?.description?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration()
                    ),
                    maxLines = 2,
                )
            }

            // Only an exact true shows the checked drawable; both false and null show the default
            // circle.
            Image(
                if (isChecked.value == true) painterResource(R.drawable.ic_radio_circle_check)
                else painterResource(R.drawable.ic_radio_circle_default),
                contentDescription = "Selected",
                modifier = Modifier.size(dimensionResource(R.dimen.padding_24dp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_12dp)))
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_left_right_24dp)))
        // Every row ends with its own divider, including the last row inside the bordered card.
        Divider(thickness = 0.4.dp)
    }
}

/**
 * Sheet content that reads all of its data from the observed cart response. The parent supplies
 * dismiss, the selection callback, the two view models and the proceed-to-pay callback. The title
 * row, option card, info text and pay button are stacked in one scrolling column.
 */
@Composable
fun PaymentMainViewV3(
    cartResponse: LiveData<Resource<NewCartDetailsV3Response>>,
    dismiss: () -> Unit,
    onSelectionChange: (CartV3PaymentOption?) -> Unit,
    paymentViewModel: PaymentViewModel,
    cartViewModel: NewCartViewModel,
    sendProceedToPayEvent: () -> Unit,
) {
    // Holds the LiveData's current value, which may be null before the first emission. Every read
    // below is null-safe, so with no data the sheet shows no options and a disabled button.
    val fetchCartResponse = cartResponse.observeAsState()
    val paymentModes = fetchCartResponse.value?.data?.paymentModes
    var defaultPaymentOption by remember { mutableStateOf<CartV3PaymentOption?>(null) }
    val isExternalCallRequired = fetchCartResponse.value?.data?.isExternalPgcallRequired ?: false

    // This runs on every recomposition, not just once. While the flag is true, paymentMethodNew is
    // overwritten with the first option marked isSelected, or with null when no option is marked.
    if(isExternalCallRequired) {
        val list = fetchCartResponse.value?.data?.paymentModes?.paymentOptions
        val selectedPaymentOption =
            list?.firstOrNull { item -> item?.isSelected == true }
        paymentViewModel.paymentMethodNew = selectedPaymentOption
    }

    // Keyed on Unit, so this runs once after the first composition, using the paymentModes
    // captured at that time. If the response arrives later, the default stays null until the
    // composable leaves and re-enters composition. Every branch picks the first option whose
    // isSelected is true.
    LaunchedEffect(Unit) {
        defaultPaymentOption = try {
            paymentModes?.paymentOptions?.firstOrNull { item -> item?.isSelected == true }
                ?: paymentModes?.paymentOptions?.firstOrNull { item -> item?.isSelected == true }
        } catch (e: Exception) {
            paymentModes?.paymentOptions?.firstOrNull { item -> item?.isSelected == true }
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.padding_12dp),
            topEnd = dimensionResource(R.dimen.padding_12dp)
        )
    ) {
        // Scrolls vertically so a long option list and the button stay reachable. background comes
        // before padding, so the surface colour also fills the padded area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.surface))
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.margin_left_right_24dp),
                    end = dimensionResource(R.dimen.margin_left_right_24dp),
                    bottom = dimensionResource(R.dimen.margin_left_right_24dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding_10dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title
                KpnText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_4dp),
                            vertical = dimensionResource(R.dimen.padding_4dp)
                        ),
                    text = "Select Payment Mode",
                    fontSize = 13,
                    color = colorResource(R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.body_text_font_family),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1,
                )
                // Closes the sheet without touching any view-model state, unlike the pay button.
                IconButton(onClick = { dismiss() }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }

            // The divider, spacing and bordered option card appear only when at least one option
            // exists. A null or empty list goes straight to the info message. Inside this block,
            // the check lets paymentModes be used without safe calls.
            if (paymentModes?.paymentOptions?.isNotEmpty() == true) {
                Divider(color = colorResource(R.color.border_color_card), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_left_right_24dp)))
                // Payment Modes
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.margin_left_17dp)),
                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.padding_12dp)
                    ),
                    color = colorResource(R.color.surface),
                    border = BorderStroke(
                        0.4.dp,
                        colorResource(R.color.border_color_card)
                    ),
                    elevation = 0.dp
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Every row gets dismiss as its onClick, so choosing an option reports it
                        // and then closes the sheet. All rows share the same defaultPaymentOption
                        // for their initial radio state. The index is ignored.
                        paymentModes.paymentOptions.forEachIndexed { _, item ->
                            NewSelectPaymentMethodWidgetHorizontal(
                                item,
                                onClick = dismiss,
                                onSelectionChange,
                                defaultPaymentOption
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_left_right_24dp)))

            // Info Message
            KpnText(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_4dp),
                    vertical = dimensionResource(R.dimen.padding_4dp)
                ),
                text = "We recommend you use the online payment mode for contactless delivery.",
                fontSize = 12,
                color = colorResource(R.color.error),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.size_text_size_11sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 4,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_12dp)))

            // Proceed to Pay Button
            val context = LocalContext.current
            // Timestamp of the last accepted pay tap, used by the 400 ms guard. It starts at 0, so
            // the first tap is always accepted.
            var lastClickTime by remember { mutableStateOf(0L) }
            // When replaceCurrencySymbol is true, the first character of the server text is
            // dropped, and the amount label later prepends the rupee string resource in fontInter.
            // For example, a four-character text keeps its last three characters. Otherwise the
            // text is used whole. This value also feeds the analytics amount.
            val rupee = if (fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true) {
                (fetchCartResponse.value?.data?.payCtaAmountInfo?.text)?.substring(1) ?: ""
            } else {
                fetchCartResponse.value?.data?.payCtaAmountInfo?.text ?: ""
            }
            // Shown after the main amount in a smaller span, and left out of the analytics value.
            val decimal = fetchCartResponse.value?.data?.payCtaAmountInfo?.decimalText ?: ""
            // Each size is its base number divided by AppConstants.FONT_SCALE and converted to sp.
            // The 10 size styles the decimal span and the 15 size styles the whole amount.
            val adjustedFontSize_10 = (10 / AppConstants.FONT_SCALE).sp
            val adjustedFontSize_11 = (11 / AppConstants.FONT_SCALE).sp
            val adjustedFontSize_12 = (12 / AppConstants.FONT_SCALE).sp
            val adjustedFontSize_15 = (15 / AppConstants.FONT_SCALE).sp
            // enabled follows isCheckoutEnabled, so onClick fires only when checkout is allowed;
            // the inner check re-reads the latest observed value. The disabled colours equal the
            // enabled ones, so the 0.5 alpha is the only visual cue of the disabled state.
            Button(
                onClick = {
                    if (fetchCartResponse.value?.data?.isCheckoutEnabled == true) {
                        val timeInMilli = System.currentTimeMillis()
                        // Ignore repeated taps within 400 ms
                        if (timeInMilli - lastClickTime < 400L) {
                            // The early return skips everything else in the click, including
                            // dismiss and sendProceedToPayEvent. For example, with taps at 1000 ms
                            // and 1300 ms the second is ignored, while one at 1450 ms is accepted
                            // because 450 is not below 400.
                            return@Button
                        }
                        // Only accepted taps update the stamp, so each rapid tap is measured
                        // against the last accepted tap, not the last attempt.
                        lastClickTime = timeInMilli
                        // postValue queues the change for the main thread rather than applying it
                        // immediately.
                        paymentViewModel.showPaymentOptionsSelector.postValue(false)
                        // Brings the view model's selection collection in line with
                        // defaultPaymentOption. The option whose code matches is added, and a
                        // request built from every other option's code and paymentOptionId is
                        // removed. The match uses the initially selected option, not row taps.
                        // When defaultPaymentOption is null, only options with a null code match.
                        fetchCartResponse.value?.data?.paymentModes?.paymentOptions?.forEach { opt ->
                            Log.d("paymentOptions", opt.toString())
                            if (opt?.code == defaultPaymentOption?.code) {
                                val selectedPO = opt?.paymentOptionId
                                paymentViewModel.selectedPaymentOption.add(
                                    UpdatePaymentOptionRequest.SelectedPaymentOption(opt?.code, selectedPO)
                                )
                            } else {
                                // remove drops an entry equal to this newly built request, so it
                                // depends on how SelectedPaymentOption defines equality. If no
                                // equal entry exists, the collection is unchanged.
                                val selectedPO = opt?.paymentOptionId
                                paymentViewModel.selectedPaymentOption.remove(
                                    UpdatePaymentOptionRequest.SelectedPaymentOption(opt?.code, selectedPO)
                                )
                            }
                        }
                        // Called after the selection is synced and before the analytics event.
                        cartViewModel.checkCartReservation()
                        val bundle = Bundle().apply {
                            putString("page_name", "cart_page")
                            rupee.toDoubleOrNull()?.let {
                                putDouble("value", it)
                            }

                        }
                        // Sent only for accepted taps while checkout is enabled. dismiss and
                        // sendProceedToPayEvent follow, outside this check.
                        AppsEventsForAnalytics.trackEvent("proceed_to_checkout", bundle)
                    }
                    dismiss()
                    sendProceedToPayEvent.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dimens_45dp))
                    .padding(top = dimensionResource(R.dimen.padding_10dp))
                    .background(colorResource(R.color.font_on_primary))
                    .alpha(if (fetchCartResponse.value?.data?.isCheckoutEnabled == true) 1f else 0.5f),
                enabled = fetchCartResponse.value?.data?.isCheckoutEnabled ?: false,
                shape = RoundedCornerShape(dimensionResource(R.dimen.padding_12dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.primary),
                    contentColor = colorResource(R.color.font_on_primary),
                    disabledBackgroundColor = colorResource(R.color.primary),
                    disabledContentColor = colorResource(R.color.font_on_primary)
                ),
                contentPadding = PaddingValues(start = 10.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
            ) {
                // Two halves of equal weight: the total on the left, and the label and arrow
                // pushed to the end on the right.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(0.5f)
                            .wrapContentHeight(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        KpnText(
                            text = "Total",
                            fontSize = 10,
                            color = colorResource(R.color.font_primary_dark),
                            style = TextStyle(
                                fontSize = CommonMethods.fontDimensionResource(R.dimen.body_text_font_family_six),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                            ),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_4dp)))
                        // Spans in order: the rupee symbol only when replaceCurrencySymbol is
                        // true, then the main amount, then the decimal. The base style sets the
                        // adjusted 15 size and semibold weight, which the spans inherit unless
                        // they override them.
                        KpnText(
                            text = buildAnnotatedString {
                                if (fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true) {
                                    withStyle(SpanStyle(fontFamily = fontInter)) {
                                        append(stringResource(R.string.text_rupee_symbol))
                                    }
                                }
                                withStyle(SpanStyle(fontFamily = fontSecondary)) {
                                    append(rupee)
                                }
                                // The decimal gets its own span at the adjusted 10 size. For
                                // example, amount "499" with decimal ".00" renders 499 followed by
                                // a smaller .00.
                                withStyle(SpanStyle(fontSize = adjustedFontSize_10, fontFamily = fontSecondary)) {
                                    if (decimal != null || decimal != "") {
                                        append(decimal)
                                    }
                                }
                            },
                            fontSize = 10,
                            color = colorResource(R.color.font_primary_dark),
                            style = TextStyle(
                                fontSize = adjustedFontSize_15,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                            ),
                        )
                    }
                    // The right half aligns its label and arrow to the end and centres them
                    // vertically.
                    Row(
                        modifier = Modifier.weight(0.5f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        KpnText(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.padding_4dp),
                                vertical = dimensionResource(R.dimen.padding_4dp)
                            ),
                            text = "Place Order",
                            fontSize = 13,
                            color = colorResource(R.color.font_primary_dark),
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = colorResource(R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen.size_page_text_sp_17),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                            ),
                            maxLines = 1,
                        )
                        // Padding is applied after size, so the 5 dp top inset sits inside the 28
                        // dp box and shrinks the drawn arrow.
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowRight,
                            contentDescription = "Place Order",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.padding_28dp))
                                .padding(top = 5.dp)
                                .alignByBaseline(),
                            tint = colorResource(R.color.font_primary_dark)
                        )
                    }
                }
            }
        }
    }
}
