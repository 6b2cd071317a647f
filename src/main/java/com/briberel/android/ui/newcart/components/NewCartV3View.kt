/*
 * Builds the new cart screen in Compose from a NewCartModel and passes every user action out
 * through callback parameters. NewCartV3View draws the order stepper, promo code, delivery
 * pricing, payment details and SIM updates. Below them is a padded box that shows either
 * CartLoading or the order summary, banners, timer, carousel and buttons, and last comes the
 * notification section. Almost all of these sections read one nullable summary taken from the
 * stepper, and each is skipped when its part of that summary is missing. NewRedeemablePaymentItem
 * draws one redeemable payment option as a card, and its checkbox state changes only when the
 * caller's update callback reports back.
 */
package com.briberel.android.ui.newcart.components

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.cart.components.RedeemableCheckbox
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods

/*NewCartV3View composable that accepts cart model data, timers and button labels and
composes all UI pieces such as OrderStepper, PromoCode, DeliveryPricing, etc.
Shows a TimerComposable when the timer is shown and the timer text is not empty.*/
@Composable
fun NewCartV3View(
    newCartModel: NewCartModel,
    timerText: String,
    completeOrderButtonLabel: LabelModel?,
    removeFromCartLabel: String?,
    dropDownValue: CartData?,
    loading: Boolean,
    nextAction: () -> Unit = {},
    addDropDownAction: (CartData?) -> Unit,
    resendOnAction: () -> Unit = {},
    upgradeClickAction: () -> Unit = {},
    downgradeClickAction: () -> Unit = {},
    timerShow: Boolean,
    proRataChecked: Boolean?,
    callToAction: () -> Unit = {},
    onRemoveFromCart: () -> Unit = {},
    handlePromocodeResponse: (String, String, Boolean, Boolean?, Boolean?) -> Unit = { _, _, _, _, _ -> true },
    removePromocodeResponse: (IsSuccessRedeemableMessage?, String?) -> Unit = { _, _ -> },
    openRecommendations: () -> Unit = {},
) {

    // Login details come from the current Context and may be null; they are only used to work out
    // the isKpnCustomer flag passed to the stepper.
    val loginDetails = LocalContext.current.loginDetailsData
    // The summary may be null, and each read of it below goes through a safe call or is passed on
    // as nullable, so a null summary hides the sections that need it instead of failing.
    val cartOrderSummary = newCartModel.stepper.cartV3();
    // Because this is compared with == true, a false or null showTimer hides the timer whatever
    // timerText holds.
    val shouldShowTimer = newCartModel.button.showTimer
    // Only checked for null: a non-null value makes meshUpgradeBanner appear and is handed to it.
    val diseconnectionFeeVisibility = newCartModel.totalDiseconnectionFee
    // The same NewBlue50 background is set on TrendyItAlertMessage, so that section blends into
    // the screen.
    Box(modifier = Modifier.background(NewBlue50)) {
        // Children stack top to bottom in this order: stepper, promo code, delivery pricing,
        // payment details, SIM updates, the padded summary box, then notifications.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.dimen_16dp))
        ) {
            // The second argument is true only when login details exist and isKpnCustomer()
            // returns true, so missing login details count as false; a dropdown pick made here
            // goes to addDropDownAction, the same callback used by the phone dropdown further
            // down.
            NewOrderStepper(
                newCartModel.stepper,
                loginDetails?.isKpnCustomer() == true,
                nextAction
            ) {
                addDropDownAction.invoke(it)
            }
            // Promo results are passed to the caller's callbacks unchanged and in the same
            // argument order; the default handlePromocodeResponse ignores them.
            PromoCodeContent(
                cartPromoCode = cartOrderSummary?.cartPromocodeV2,
                removePromocodeResponse = { promocodeRes, error ->
                    removePromocodeResponse.invoke(promocodeRes, error)
                },
                addPromocodeResponse = { success, message, isShowSuccess, isShowError, isSaveFuelConsentChecked ->
                    handlePromocodeResponse.invoke(success, message, isShowSuccess, isShowError, isSaveFuelConsentChecked)
                }
            )
            // The == true check treats a null list the same as an empty one, so the section
            // appears only when at least one delivery pricing exists.
            if (cartOrderSummary?.cartDeliveryPricings?.isNotEmpty() == true) {
                DeliveryPricingContent(cartOrderSummary.cartDeliveryPricings)
            }
            // Drawn on every composition, even when the summary or its amounts are null; the
            // container gets the loading flag so it can react itself.
            PaymentDetailsContainer(cartOrderSummary?.amounts, loading = loading)
            VerticalSpacer(dimensionResource(R.dimen.dimen_16dp))
            // Same rule as delivery pricing: the section appears only for a non-null, non-empty
            // list.
            if (cartOrderSummary?.iPhoneSimUpdates?.isNotEmpty() == true)
                IphoneSimUpdateContent(cartOrderSummary.iPhoneSimUpdates)

            // Holds either the loading indicator or the whole summary area, with 16dp side padding
            // and 8dp top padding.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = dimensionResource(R.dimen.dimen_16dp),
                        end = dimensionResource(R.dimen.dimen_16dp),
                        top = dimensionResource(R.dimen.dimen_8dp)
                    )
            ) {
                // While loading, CartLoading is the only thing in this box, and every banner,
                // button and secondary section below waits until loading is false; the stepper,
                // promo code and payment sections above stay visible the whole time.
                if (loading) {
                    CartLoading()
                } else {
                    // The header, summary card, redeemable options, alert message and resend
                    // button all depend on a non-null title, so a summary without a title shows
                    // none of them while the banners and buttons below still appear; inside this
                    // block the summary is smart-cast to non-null.
                    cartOrderSummary?.title?.let {
                        CommonHeader(
                            it,
                            modifier = Modifier.wrapContentHeight().padding(),
                        )
                        VerticalSpacer(dimensionResource(id = R.dimen.dimen_16dp))
                        // The lambda is built and invoked at once, so this is the same as calling
                        // Card directly with the summary card, referral promo code and background
                        // colour.
                        cartOrderSummary.let {
                            @Composable {
                                Card(
                                    cartSummaryCard = it.summaryCard,
                                    cartReferralPromoCode = it.cartPromocodeReferral,
                                    newBackgroundColor = cartOrderSummary.newBackgroundColor
                                )
                            }
                        }.invoke()
                        // The loading value passed here is always false, because this branch runs
                        // only when loading is false.
                        if (cartOrderSummary.redeemablePaymentOptions?.isNotEmpty() == true) {
                            RedeemablePaymentOptions(
                                redeemablePaymentOptions = cartOrderSummary.redeemablePaymentOptions,
                                loading = loading
                            )
                        }
                        VerticalSpacer(5f.dp)
                        // The cartSwitch slot draws the phone number dropdown only when
                        // dropDownValue is non-null; a missing phone number or icon URL becomes an
                        // empty string, and a selection is sent to addDropDownAction.
                        TrendyItAlertMessage(
                            modifier = Modifier.background(color = NewBlue50), cartSwitch = {
                                dropDownValue?.let { it1 ->
                                    PhoneNumberDropDownComponent(
                                        dropDownValue.phoneNumber.orEmpty(),
                                        cartOrderSummary.iconLogoUrl.orEmpty(),
                                        cartOrderSummary.changeLabel,
                                        it1, dropDownValue
                                    ) {
                                        addDropDownAction.invoke(it)
                                    }
                                }
                            }, cartOrderSummary
                        )
                        // The label comes from a string resource, and a tap calls resendOnAction.
                        ResendConfirmationEmailComponent(stringResource(R.string.resend_productscript_email)) {
                            resendOnAction.invoke()
                        }
                    }
                   // Shown when the summary has this banner. The gradient runs from color0Hex to
                   // color1Hex, and the text and text style come only from the first label. Its
                   // text colour is parsed from that label's color0Hex with toColorInt, falling
                   // back to Color.Unspecified when the label, style or colour is missing. A tap
                   // calls resendOnAction, the same callback as the resend email button.
                   cartOrderSummary?.meshDisconnectionFeesBanner?.let {
                        CommonButtonWithSideIconData(
                            modifier = Modifier.fillMaxWidth()
                                .padding(top = dimensionResource(id = R.dimen.dimen_16dp)),
                            topColor = Color(it.style.backgroundColor.color0Hex),
                            bottomColor = Color(it.style.backgroundColor.color1Hex),
                            endIconUrl = it.endIconUrl,
                            imageDescription = stringResource(id = R.string.desc_banner),
                            text = it.labels?.firstOrNull()?.text?.toString().orEmpty(),
                            textStyle = it.labels?.firstOrNull()?.style?.textStyle,
                            textColor = it.labels?.firstOrNull()?.style?.textColor?.color0Hex?.toColorInt()?.let { c -> Color(c) } ?: Color.Unspecified,
                            cornerRadius = dimensionResource(id = R.dimen.dimen_8dp).value.dp,
                            onClick = {
                                resendOnAction.invoke()
                            }
                        )
                    }
                    // A tap on the downgrade banner calls downgradeClickAction.
                    if (cartOrderSummary?.meshDowngradeBanner != null) {
                        DowngradeToCableBanner(cartOrderSummary.meshDowngradeBanner) {
                            downgradeClickAction.invoke()
                        }
                    }
                    // Here the summary is passed as it stands, possibly null, so meshUpgradeBanner
                    // itself deals with a missing summary.
                    if (diseconnectionFeeVisibility != null) {
                        meshUpgradeBanner(cartOrderSummary, diseconnectionFeeVisibility)
                    }
                    // For example, showTimer true with timerText "59" shows the timer, while
                    // showTimer true with an empty timerText shows nothing.
                    if (shouldShowTimer == true && timerText.isNotEmpty()) {
                        TimerComposable(timerText)
                    }

                    // The carousel appears only when the list has exactly one item and its type is
                    // "connectivityBanner"; an empty list, two items, or one item of another type
                    // shows nothing.
                    cartOrderSummary?.crossSellCarousel?.let {
                        it.items.takeIf { items -> items.isNotEmpty() }
                            ?.let { items ->
                                if (items.size == 1 && items.first().type == "connectivityBanner") {
                                    CrossSellsCarousal(it, onOpenRecommendations = openRecommendations)
                                }
                            }
                    }


                    // Each button is picked by its cartV3ButtonType, and find returns the first
                    // match, so a second button of the same type is ignored; types with no match
                    // simply draw nothing.
                    cartOrderSummary?.buttons?.let {
                        val orderButton =
                            cartOrderSummary.buttons.find { button -> button.cartV3ButtonType == "order" }
                        val meshActivationButton =
                            cartOrderSummary.buttons.find { button -> button.cartV3ButtonType == "activateMesh" }
                        val crossSellButton =
                            cartOrderSummary.buttons.find { button -> button.cartV3ButtonType == "crossSellExitCartPopUp" }
                        val addMspPlanButton =
                            cartOrderSummary.buttons.find { button -> button.cartV3ButtonType == "addMspPlan" }

                        // The label is the button's own text, and the loading flag is passed
                        // along; a tap calls callToAction.
                        orderButton?.let {
                            RoundedCornerButton(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.dimen_16dp),
                                        end = dimensionResource(id = R.dimen.dimen_16dp),
                                        top = dimensionResource(id = R.dimen.dimen_16dp),
                                        bottom = dimensionResource(id = R.dimen.dimen_8dp),
                                    ),
                                LabelModel(
                                    CartButtonText(
                                        it.text
                                    )
                                ), loading
                            ) {
                                callToAction.invoke()
                            }
                        }

                        // This label comes from a string resource, not from the button's text, and
                        // onClick is the same callToAction used by the order button, so the caller
                        // gets one callback for both buttons.
                        meshActivationButton?.let {
                            RoundedCornerActivateMeshButton(
                                modifier = Modifier.padding(
                                    horizontal = dimensionResource(id = R.dimen.dimen_16dp),
                                    vertical = dimensionResource(id = R.dimen.dimen_8dp)
                                ),
                                label = LabelModel(
                                    CartButtonText(
                                        stringResource(R.string.mRouter_activation_confirm)
                                    )
                                ), loading = loading, onClick = callToAction
                            )
                        }

                        // The label here is always the literal "Remove", whatever the button data
                        // holds, and the click handler is empty.
                        crossSellButton?.let {
                            CrossSellButton(LabelModel(CartButtonText("Remove")), onClick = {})
                        }

                        // The label comes from the button's text, and the click handler is empty.
                        addMspPlanButton?.let {
                            CrossSellButton(LabelModel(CartButtonText(it.text)), onClick = {})
                        }

                    }
                    // Disconnection fee banner below the primary CTA
                    newCartModel.disconnectionFeesBanner?.let {
                        // A missing icon URL becomes an empty string. This banner reads
                        // newCartModel rather than the summary, so it can appear even when the
                        // summary is null, as long as loading is false.
                        val iconUrl = it.iconDetails?.iconUrl.orEmpty()
                        // A missing title or subtitle becomes an empty string, the gradient
                        // colours come from backgroundColors.toColorList(), the icon is a 30dp
                        // square, and a tap calls resendOnAction.
                        CartGradientBanner(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(R.dimen.dimen_16dp),
                                    end = dimensionResource(R.dimen.dimen_16dp),
                                    top = dimensionResource(R.dimen.dimen_16dp),
                                    bottom = dimensionResource(R.dimen.dimen_8dp)
                                ),
                            iconUrl = iconUrl,
                            title = it.title.orEmpty(),
                            subtitle = it.subTitle.orEmpty(),
                            gradientColors = it.backgroundColors.toColorList(),
                            backgroundModel = it.backgroundModel,
                            iconModifier = Modifier.size(height = dimensionResource(id = com.briberel.android.R.dimen.dimen_30dp), width = dimensionResource(id = com.briberel.android.R.dimen.dimen_30dp)),
                            onClick = { resendOnAction.invoke() },
                        )
                    }
                    // proceedNextAction is an empty lambda, so the section's proceed action does
                    // nothing from this screen.
                    CartRedirectionCTASection(cartOrderSummary?.secondaryButtons, proceedNextAction = {})
                }
            }

            // This sits outside the loading box, so state update notifications stay visible while
            // loading is true.
            cartOrderSummary?.stateUpdates?.let {
                NotificationSection(it)
            }

        }
    }


}


/**
 * Draws one redeemable payment option as a flat card holding an icon, a column of title and
 * description labels, an amount row and, for enabled options, a checkbox. Checkbox changes go
 * through updatePaymentMethods, whose third argument is a callback that sets the displayed
 * selection.
 */
@Composable
fun NewRedeemablePaymentItem(
    paymentOption: CartV3RedeemablePaymentOption?,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, (Boolean) -> Unit) -> Unit,
) {
    // Set once from isSelected(); a null option or a non-true result starts unchecked. Since
    // remember has no key, a different paymentOption drawn in the same place keeps the stored
    // value.
    var isSelected by
        remember { mutableStateOf(paymentOption?.isSelected() == true) }
    // With zero elevation the card draws no shadow.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(2131165195)),
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .padding()
                .wrapContentHeight()
        ) {
            // Top-aligned row holding, in order, the icon, the text column, the amount labels and
            // the checkbox.
            Row(
                modifier = Modifier.padding(dimensionResource(2131165195)),
                verticalAlignment = Alignment.Top
            ) {
                // The icon URL may be null and is passed to loadImage as it is.
                val iconUrl = paymentOption?.title?.iconDetails?.iconUrl
                Image(
                    painter = CommonMethods.loadImage(iconUrl),
                    contentDescription = "icon",
                    modifier = Modifier.width(dimensionResource(2131165267))
                )
                Spacer(modifier = Modifier.width(dimensionResource(2131165816)))
                // weight(1f) gives this column the width left after the icon, amount and checkbox
                // are measured, which keeps those two at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // Title labels are laid out side by side, and a label whose text is null or
                    // empty is skipped.
                    if (paymentOption?.title?.labels != null) {
                        Row(modifier = Modifier.wrapContentWidth()) {
                            paymentOption?.title?.labels?.forEach {
                                if (it?.text != null && it?.text != "") {
                                    DynamicTextForCart(
                                        Modifier,
                                        it?.text.toString(),
                                        it?.decimalText,
                                        null,
                                        it?.replaceCurrencySymbol,
                                        CommonMethods.fontDimensionResource(2131165208),
                                        CartV3Style(
                                            textColor = it?.style?.textColor,
                                            textWeight = it?.style?.textWeight,
                                            textStyle = it?.style?.textStyle,
                                            cartV3BackgroundColor = if (it?.style?.cartV3BackgroundColor != null) {
                                                // Built only when the label's style has a background
                                                // colour, copying both hex values from
                                                // cartV3BackgroundColors(); the same object is built
                                                // again as the separate argument after the style.
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        it.cartV3BackgroundColors()?.color0Hex,
                                                        it.cartV3BackgroundColors()?.color1Hex
                                                    )
                                                )
                                            } else null
                                        ),
                                        if (it?.style?.cartV3BackgroundColor != null) {
                                            CartV3BackgroundColor(
                                                "",
                                                CartV3BackgroundColors(
                                                    it.cartV3BackgroundColors()?.color0Hex,
                                                    it.cartV3BackgroundColors()?.color1Hex
                                                )
                                            )
                                        } else null,
                                        dimensionResource(2131165305),
                                        Int.MAX_VALUE,
                                        11
                                    )
                                }
                            }
                        }
                    }

                    // Fixed gap between the title row and the description row.
                    Spacer(modifier = Modifier.height(dimensionResource(2131165427)))

                    if (paymentOption?.description?.labels != null) {
                        // The description row is skipped when its first label has empty text
                        if (paymentOption?.description?.labels?.firstOrNull()?.text != "") {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each description label is checked on its own as well, so empty
                                // labels after the first are also dropped.
                                paymentOption.description.labels.forEach {
                                    if (it?.text != null && it?.text != "") {
                                        DynamicTextForCart(
                                            Modifier,
                                            it?.text.toString(),
                                            it?.decimalText,
                                            null,
                                            it?.replaceCurrencySymbol,
                                            CommonMethods.fontDimensionResource(2131165208),
                                            CartV3Style(
                                                textColor = it?.style?.textColor,
                                                textWeight = it?.style?.textWeight,
                                                textStyle = it?.style?.textStyle,
                                                cartV3BackgroundColor = if (it?.style?.cartV3BackgroundColor != null) {
                                                    CartV3BackgroundColor(
                                                        "",
                                                        CartV3BackgroundColors(
                                                            it.cartV3BackgroundColors()?.color0Hex,
                                                            it.cartV3BackgroundColors()?.color1Hex
                                                        )
                                                    )
                                                } else null
                                            ),
                                            if (it?.style?.cartV3BackgroundColor != null) {
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        it.cartV3BackgroundColors()?.color0Hex,
                                                        it.cartV3BackgroundColors()?.color1Hex
                                                    )
                                                )
                                            } else null,
                                            dimensionResource(2131165305),
                                            Int.MAX_VALUE,
                                            11
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
                // The amount row appears whenever amount labels exist; unlike the title and
                // description, these labels are not filtered for empty text.
                if (paymentOption?.amount?.labels != null) {
                    Row(
                        modifier = Modifier.padding(horizontal = dimensionResource(2131165671)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        paymentOption.amount.labels.forEach {
                            DynamicTextForCart(
                                Modifier,
                                it?.text.toString(),
                                it?.decimalText,
                                null,
                                it?.replaceCurrencySymbol,
                                CommonMethods.fontDimensionResource(2131165208),
                                CartV3Style(
                                    textColor = it?.style?.textColor,
                                    textWeight = it?.style?.textWeight,
                                    textStyle = it?.style?.textStyle,
                                    cartV3BackgroundColor = if (it?.style?.cartV3BackgroundColor != null) {
                                        CartV3BackgroundColor(
                                            "",
                                            CartV3BackgroundColors(
                                                it.cartV3BackgroundColors()?.color0Hex,
                                                it.cartV3BackgroundColors()?.color1Hex
                                            )
                                        )
                                    } else null
                                ),
                                if (it?.style?.cartV3BackgroundColor != null) {
                                    CartV3BackgroundColor(
                                        "",
                                        CartV3BackgroundColors(
                                            it.cartV3BackgroundColors()?.color0Hex,
                                            it.cartV3BackgroundColors()?.color1Hex
                                        )
                                    )
                                } else null,
                                dimensionResource(2131165305),
                                Int.MAX_VALUE,
                                11
                            )
                        }
                    }
                }
                // A disabled option, or one whose isEnabled() is null, gets no checkbox, so its
                // selection can't be changed here.
                if (paymentOption?.isEnabled() == true) {
                    // A tap does not flip isSelected itself. It sends the option and the new
                    // checked value to updatePaymentMethods, and the box changes only when the
                    // caller calls the callback. If the caller passes false after a check, the box
                    // stays unchecked; if it never calls back, the box keeps its old state.
                    RedeemableCheckbox(
                        Modifier.padding(horizontal = dimensionResource(2131165305)),
                        isSelected,
                        { checked ->
                            updatePaymentMethods(paymentOption, checked) { isSelected = it }
                        })
                }
            }
        }

    }
}
