package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlinx.coroutines.launch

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
    val fetchCartResponse = cartViewModel.fetchCartDetailsResponse.collectAsState()
    // The result is unused, but collecting subscribes this composable, so it recomposes whenever
    // the address response emits.
    addressViewModel.addressByIdResponse.collectAsState()
    val defaultPaymentOption = cartViewModel.defaultSelectedPaymentOption.collectAsState()
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        Card(
            elevation = dimensionResource(id = 2131165267),
            // Top corners are rounded only while the delivery charges block is shown
            shape = if (fetchCartResponse.value?.data?.deliveryChargesInfo != null) {
                RoundedCornerShape(
                    topStart = dimensionResource(id = 2131165860),
                    topEnd = dimensionResource(id = 2131165860)
                )
            } else {
                RoundedCornerShape(0)
            },
            backgroundColor = colorResource(id = R.color.surface)
        ) {

            Column {
                // Uses the same condition as the card shape, so rounded corners appear only with
                // this block.
                AnimatedVisibility(visible = fetchCartResponse.value?.data?.deliveryChargesInfo != null) {
                    CartDeliveryChargesView(fetchCartResponse.value)
                }
                AnimatedVisibility(visible = true) {
                    CartDeliveryAddressView(fetchCartResponse.value, onAddressChangeClick)
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // True when every listed payment option is disabled (also for an empty list)
                    val isPaymentModeAvailable =
                        paymentModes?.paymentOptions?.all { it?.isEnabled == false }

                    AnimatedVisibility(visible = true) {
                        CartPaymentModeView(
                            paymentModes = paymentModes, Modifier.weight(1f),
                            clickAction = openPaymentDialog
                        )
                        // Runs on first composition and again whenever the coupon object or the
                        // all-disabled flag changes. Its jobs go into the widget's own scope, so a
                        // restart does not cancel work already launched.
                        LaunchedEffect(cartViewModel.coupon, isPaymentModeAvailable)
                        {

                            scope.launch {
                                // A null or empty list applies nothing. Otherwise only the first
                                // coupon is auto-applied.
                                val coupons = cartViewModel.coupon.applicableCoupons
                                coupons?.let {
                                    if (it.isEmpty()) return@launch

                                    it[0]?.let {
                                        // This changes the coupon object itself, not a copy.
                                        it.status?.isAppliable = true
                                        cartViewModel.applyNewCoupon(it.couponCode)
                                        // Clears any earlier failure so the coupon UI shows the
                                        // newly applied code.
                                        cartViewModel.couponState.value = it.couponCode
                                        cartViewModel.couponApplyFailed.value = false
                                        cartViewModel.couponApplicationFailureReason.value = ""
                                    }
                                }

                            }

                            // This is a separate coroutine, so the cart refetch runs alongside the
                            // coupon apply, not after it.
                            scope.launch {
                                cartViewModel.getNewCartDetails()
                            }
                        }
                    }
                    // This shares the row width with the payment mode view at 0.8 to 1, after the
                    // fixed spacer. For example, 180dp left over gives 80dp here and 100dp there.
                    NewPayNowWidget(
                        Modifier
                            .padding(start = dimensionResource(id = 2131165671))
                            .weight(0.8f, true),
                        fetchCartResponse = fetchCartResponse,
                        selectedOption = defaultPaymentOption.value,
                        paymentViewModel = paymentViewModel,
                        cartViewModel = cartViewModel,
                        onProceedToPay = sendProceedToPayEvent
                    )
                    Spacer(modifier = Modifier.size(dimensionResource(id = 2131165860)))
                }
                Spacer(modifier = Modifier.size(dimensionResource(id = 2131165860)))
            }
        }
    }
}
