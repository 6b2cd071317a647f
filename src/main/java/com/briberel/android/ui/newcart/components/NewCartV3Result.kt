/*
 * Builds the V3 cart screen as one vertical column: an animated savings banner on top, then a
 * lazily scrolled list whose entries always appear in the fixed order written here. Every section
 * reads from the same cart resource state holder, and some also use the shared view model. Most
 * entries call a section helper whose result is then invoked with the entry's LazyItemScope. User
 * actions are not handled here; each callback is passed on to the caller, either unchanged or
 * wrapped in a lambda that only forwards the call. The net total row shows the first title label
 * and the first amount label of the payable block through DynamicTextForCart.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.data.model.cartV3.ItemRecommended
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3NetAmountPayable
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods

/**
 * Takes the cart response as a State holder and passes that holder, not its current value, to each
 * section that needs cart data. A null resource or null data hides the banner but leaves every
 * list entry in place.
 */
@Composable
fun NewCartV3Result(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    cartViewModel: NewCartViewModel,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    onRemoveCoupon: () -> Unit,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit,
    onSlotClick: () -> Unit,
    onReferralClick: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
    updatePaymentMethods: (String?, String?, Boolean) -> Unit,
    priceInfoClick: (AdditionalInfo?) -> Unit,
    addOnClick: (AddItemsToCartRequest, ItemRecommended?) -> Unit,
    onPdpClick: (Products) -> Unit
) {
    // Remembered so the list keeps its scroll position when a new cart response causes
    // recomposition.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The savings banner is only shown when the cart reports total savings
        AnimatedVisibility(
            visible = fetchCartResponse.value?.data?.totalSavings != null
        ) {
            // AnimatedVisibility keeps this content composed while it animates out, so the banner
            // can receive a null totalSavings during the exit animation.
            V3NewFlashSaveBanner(fetchCartResponse.value?.data?.totalSavings)
        }

        // The remembered state is passed as the second positional argument, so the list can be
        // scrolled back to a saved position.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.surface)),
            listState
        ) {
            // Spacer entries are a full-width Row holding a Column with one Spacer; only the
            // Spacer height adds visible space.
            item {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens.small))
                    }
                }
            }
            item {
                Column {
                    // Inside Column, this is the ColumnScope, so this@item is needed to pass the
                    // LazyItemScope the helper result expects.
                    NewCartV3ResultItemContent(
                        fetchCartResponse,
                        cartViewModel,
                        onButtonClick = onButtonClick
                    )(this@item)
                }
            }
            item {
                // No Column wraps this call, so plain this is already the LazyItemScope.
                NewCartV3ResultSpacer(
                    fetchCartResponse,
                )(this)
            }
            item {
                Column {
                    // The recommendation section gets the add-on and product page callbacks;
                    // addOnClick also receives the nullable ItemRecommended that was tapped.
                    NewCartV3ResultRecommended(
                        fetchCartResponse,
                        addOnClick = addOnClick,
                        onPdpClick = onPdpClick
                    )(this@item)
                }
            }
            // This gap and the two further Dimens._50 entries below are separate items, so their
            // heights add up in the scrolled list.
            item {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens._50))
                    }
                }
            }
            item {
                Column {
                    // The slot card also gets the view model, unlike the billing sections below,
                    // which read only the response state.
                    CartSlotCardItem(
                        fetchCartResponse,
                        cartViewModel,
                        onSlotClick = onSlotClick
                    )(this@item)
                }
            }
            item {
                // The sheet opener is wrapped in a lambda that only forwards the call with no
                // arguments.
                DeliveryPartnerButtonItem(openDeliveryIntructionBottomsheet = {
                    openDeliveryIntructionBottomsheet()
                })(this)
            }
            // This entry and the next are back to back, so the space between the delivery partner
            // button and the referral entry is twice Dimens._50.
            item {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens._50))
                    }
                }
            }
            item {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens._50))
                    }
                }
            }
            item {
                // The referral entry gets both the referral tap handler and the coupon removal
                // handler, which is wrapped in a forwarding lambda.
                ApplyReferralItem(
                    fetchCartResponse,
                    onReferralClick = onReferralClick,
                    onRemoveCoupon = {
                        onRemoveCoupon()
                    }
                )(this)
            }
            item {
                // Payment method changes are passed up with their two nullable strings and one
                // flag, unchanged.
                RedeemablePaymentsItem(
                    fetchCartResponse,
                    updatePaymentMethods = updatePaymentMethods
                )(this)
            }
            item {
                // The bill header and the billing card are separate entries, so the list can
                // compose each one apart from the other.
                BillDetailsHeaderItem(
                    fetchCartResponse
                )(this)
            }
            item {
                // priceInfoClick receives the nullable AdditionalInfo that goes with a price line,
                // so the caller must handle null.
                BillingCardDetailsItem(
                    fetchCartResponse,
                    priceInfoClick = priceInfoClick
                )(this)
            }
            item {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens.small))
                    }
                }
            }
            // The order policy note opens the terms and policy sheet; it does not start checkout
            // itself.
            item {
                NewCartV3ResultOpenTermsItem(openTermsPolicyBottomsheet)(this)
            }
            item {
                // The last entry adds Dimens.medium of space below the terms note at the end of
                // the list.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(Dimens.medium))
                    }
                }
            }
        }
    }
}

/** Shows the net total title on the left and its amount on the right. */
@Composable
fun NewNetTotal(netAmountPayable: CartV3NetAmountPayable?) {
    // Padded on both sides by normal_padding; SpaceBetween pushes the title and the amount to
    // opposite edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.normal_padding)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title uses only the first label of title.labels. When the block, title, labels or
        // text is missing, it falls back to an empty string, and each style field then resolves to
        // null.
        Box(Modifier.weight(1f)) { DynamicTextForCart(
            Modifier,
            netAmountPayable?.title?.labels?.firstOrNull()?.text?.toString() ?: "",
            netAmountPayable?.title?.labels?.firstOrNull()?.decimalText,
            null,
            netAmountPayable?.title?.labels?.firstOrNull()?.replaceCurrencySymbol,
            CommonMethods.fontDimensionResource(R.dimen.common_text_size_18),
            CartV3Style(
                textColor = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textColor,
                textWeight = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textWeight,
                textStyle = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textStyle,
                cartV3BackgroundColor = if (netAmountPayable?.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                    // The null check above smart-casts netAmountPayable to non-null, so the chain
                    // starts with a plain dot. The rebuilt background copies only the two hex
                    // colors, and its first constructor argument is an empty string.
                    CartV3BackgroundColor(
                        "",
                        cartV3BackgroundColors = CartV3BackgroundColors(
                            color0Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                            color1Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                        )
                    )
                } else null
            ),
            if (netAmountPayable?.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                // The same background copy is built a second time and passed as a separate
                // argument. It comes out null whenever the style copy above does, so the two
                // always agree.
                CartV3BackgroundColor(
                    "",
                    cartV3BackgroundColors = CartV3BackgroundColors(
                        color0Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                        color1Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                    )
                )
            } else null,
            dimensionResource(id = R.dimen.cart_padding_16),
            fontSizeSp = 11
        ) }

        // The amount mirrors the title, but with its own first label, a smaller text size and a
        // decimal size of 10 instead of 11. It keeps its own width; the title takes the rest.
        Box(Modifier.width(IntrinsicSize.Max)) { DynamicTextForCart(
            Modifier,
            netAmountPayable?.amount?.labels?.firstOrNull()?.text?.toString() ?: "",
            netAmountPayable?.amount?.labels?.firstOrNull()?.decimalText,
            null,
            netAmountPayable?.amount?.labels?.firstOrNull()?.replaceCurrencySymbol,
            CommonMethods.fontDimensionResource(R.dimen.common_text_size_14),
            CartV3Style(
                textColor = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textColor,
                textWeight = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textWeight,
                textStyle = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textStyle,
                cartV3BackgroundColor = if (netAmountPayable?.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                    // The amount background is rebuilt the same way as the title's. Its values
                    // come from the first amount label, not the title label.
                    CartV3BackgroundColor(
                        "",
                        cartV3BackgroundColors = CartV3BackgroundColors(
                            color0Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                            color1Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                        )
                    )
                } else null
            ),
            if (netAmountPayable?.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                // As with the title, the separate background argument repeats the condition and
                // the copy. A label without a background gives null for both.
                CartV3BackgroundColor(
                    "",
                    cartV3BackgroundColors = CartV3BackgroundColors(
                        color0Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                        color1Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                    )
                )
            } else null,
            dimensionResource(id = R.dimen.cart_padding_16),
            fontSizeSp = 10
        ) }
    }
}
