package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * Cart screen layout. Every section reads the same fetchCartResponse State, so one new fetch
 * result recomposes all of them together.
 */
@Composable
fun NewCartV3Result(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    cartViewModel: NewCartViewModel,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    onRemoveCoupon: () -> Unit,
    onButtonClick: (String, Int) -> Unit,
    onSlotClick: () -> Unit,
    onReferralClick: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
    updatePaymentMethods: (String, String, Boolean) -> Unit,
    priceInfoClick: (String) -> Unit,
    addOnClick: (String, Int) -> Unit,
    onPdpClick: (String) -> Unit
) {
    // Remembered here so the scroll position survives recomposition when the cart response
    // updates.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The savings banner is only shown when the cart reports total savings
        AnimatedVisibility(
            visible = fetchCartResponse.value?.data?.totalSavings != null
        ) {
            // While the exit animation runs, the content can still be composed after totalSavings
            // has gone null, so the banner has to accept a null value.
            V3NewFlashSaveBanner(fetchCartResponse.value?.data?.totalSavings)
        }

        // Items carry no keys, so the remembered scroll position is tracked by index; inserting,
        // removing or reordering items changes which section a restored position lands on.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.surface)),
            listState
        ) {
            // Gaps are separate list items rather than padding on the sections, so each spacer
            // moves with the items around it.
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
            // Items are listed top to bottom in display order; each section decides for itself
            // what to draw from the shared response.
            item {
                Column {
                    CartComponent(
                        fetchCartResponse,
                        cartViewModel,
                        onButtonClick = onButtonClick
                    )
                }
            }
            item {
                AddOnsComponentAmdocs(
                    fetchCartResponse,
                )
            }
            item {
                Column {
                    AddOnsGridCardsAmdocs(
                        fetchCartResponse,
                        onAddonClick = addOnClick,
                        onPdpClick = onPdpClick
                    )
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
                Column {
                    FulfillmentComponent(
                        fetchCartResponse,
                        cartViewModel,
                        onSlotClick = onSlotClick
                    )
                }
            }
            item {
                DeliveryAddressCard(onChangeAddress = {
                    openDeliveryIntructionBottomsheet()
                })
            }
            // Together with the next item this gives twice the Dimens._50 gap between the address
            // card and the get-more section.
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
                CartGetMoreFromCart(
                    fetchCartResponse,
                    onReferralClick = onReferralClick,
                    onRemoveCoupon = {
                        onRemoveCoupon()
                    }
                )
            }
            item {
                PaymentMethodsSection(
                    fetchCartResponse,
                    updatePaymentMethods = updatePaymentMethods
                )
            }
            item {
                CartOrderSummary(
                    fetchCartResponse
                )
            }
            item {
                CartPriceAmdocsV2(
                    fetchCartResponse,
                    priceInfoOnClick = priceInfoClick
                )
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
            // Proceeding opens the terms and policy sheet first; this button does not start
            // checkout itself.
            item {
                Row {
                    Column(
                        Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Horizontal padding is applied after fillMaxWidth, so the button keeps a
                        // Dimens.medium inset from each edge.
                        ButtonPrimaryLarge(
                            text = stringResource(id = R.string.proceed_to_checkout),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = Dimens.medium)
                                .padding(end = Dimens.medium),
                            onClick = {
                                openTermsPolicyBottomsheet()
                            }
                        )

                    }
                }
            }
            // Trailing space so the checkout button does not sit flush against the bottom edge
            // when the list is scrolled to the end.
            item {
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
