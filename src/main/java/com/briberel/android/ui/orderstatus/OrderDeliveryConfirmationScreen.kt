/*
 * Renders the end-of-order screen for a delivered or cancelled order. It shows an animation, a
 * title and description, and a button that hands control back through onContinueClick. For orders
 * that are not cancelled, a second button opens a modal bottom sheet of call reasons. The sheet
 * state and a composition-scoped coroutine scope are created once and shared by the opening button
 * and the sheet's call handler, because showing and hiding the sheet are suspend calls. Picking a
 * reason sends it to orderViewModel.outBoundCall along with the order's delivery group number,
 * then hides the sheet.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.LottieAnimationFromResource
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState are
 * experimental Material APIs. title and description are nullable, and null falls back to fixed
 * delivered-order texts even when isOrderCancelled is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderDeliveryConfirmationScreen(
    orderViewModel: OrderViewModel,
    orderStatus: OrderStatusResponse,
    isOrderCancelled: Boolean = false,
    onContinueClick: () -> Unit,
    title: String?,
    description: String?
) {
    // Because skipHalfExpanded is true, show() moves straight from Hidden to Expanded. The
    // remembered state keeps the sheet open or closed across recompositions.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // also stops any pending show or hide animation.
    val coroutineScope = rememberCoroutineScope()
    // The sheet content reads callReason and the customer phone number from orderStatus. A missing
    // phone number is passed as an empty string, and a missing deliveryGroupNumber is sent to
    // outBoundCall as an empty string.
    Scaffold { paddingValues ->
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = dimensionResource(id = R.dimen._14sdp),
                topEnd = dimensionResource(id = R.dimen._14sdp)
            ),
            sheetContent = {
                val callReasons = orderStatus.callReason
                val customerAddressContactNumber = orderStatus.customerAddress?.phoneNumber?.number ?: ""
                CallReasonBottomSheet(
                    sheetState = sheetState,
                    coroutineScope = coroutineScope,
                    callReasons = callReasons,
                    customerAddressContactNumber = customerAddressContactNumber,
                    onCallClick = { selectedCallReason ->
                        orderViewModel.outBoundCall(selectedCallReason, orderStatus.deliveryGroupNumber ?: "")
                        coroutineScope.launch {
                            // Hiding is launched right after outBoundCall is invoked and does not
                            // wait on any result, so the sheet closes however the call turns out.
                            sheetState.hide()
                        }
                    },
                )
            }
        ) {
            // Applying the Scaffold's padding values keeps the content clear of the space the
            // Scaffold reserves.
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer and the one below the description share the leftover height
                    // equally. That centres the animation and texts in the area above the buttons.
                    Spacer(modifier = Modifier.weight(1f))
                    // The animation is chosen only by isOrderCancelled; the texts below are not,
                    // so a cancelled order shows the cancelled animation with delivered wording
                    // unless title and description are supplied.
                    LottieAnimationFromResource(lottie = if (isOrderCancelled) R.raw.order_cancelled else R.raw.order_delivered, size = dimensionResource(id = R.dimen.size_180))
                    // When title is null, the heading falls back to "Order Delivered".
                    KpnText(
                        text = title ?: "Order Delivered",
                        color = colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        ),
                        fontSize = 14,
                        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.size_20))
                    )
                    KpnText(
                        text = description ?: "Our delivery agent has successfully delivered your order.",
                        color = colorResource(id = R.color.font_primary_light_new),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_light_new),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_12),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        ),
                        fontSize = 12,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.size_25),
                            vertical = dimensionResource(id = R.dimen.size_20)
                        )
                    )
                    // Matches the weight of the first spacer, so the free space splits evenly, for
                    // example 200 units of slack becomes 100 above and 100 below.
                    Spacer(modifier = Modifier.weight(1f))

                    // This column holds no weight, so it takes only the height its buttons need,
                    // and the spacers share everything else.
                    Column {
                        // Despite its name, this value is a font size and is passed as fontSize to
                        // the primary button.
                        val width = CommonMethods.fontDimensionResource(id = R.dimen._14ssp)

                        // The size_47 padding applies to every side, which also sets the vertical
                        // gap between this button and the one below it.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = R.dimen.size_47)),
                            onClick = { onContinueClick() },
                            text = "Continue Shopping",
                            fontSize = width
                        )

                        // A cancelled order gets no second button and therefore no way to open the
                        // call-reason sheet.
                        if (!isOrderCancelled) {
                            // The outlined look uses the error colour for the border over a
                            // surface-coloured background.
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = dimensionResource(id = R.dimen.size_47),
                                        vertical = dimensionResource(id = R.dimen.size_20)
                                    )
                                    .wrapContentHeight(),
                                onClick = {
                                    coroutineScope.launch {
                                        // show() suspends until the expand animation finishes, so
                                        // it has to run inside the coroutine scope rather than
                                        // directly in onClick.
                                        sheetState.show()
                                    }
                                },
                                border = BorderStroke(
                                    width = dimensionResource(id = R.dimen.size_1_5),
                                    color = colorResource(id = R.color.error)
                                ),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_13)),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(id = R.color.surface),
                                    contentColor = colorResource(id = R.color.font_on_error),
                                    disabledBackgroundColor = colorResource(id = R.color.error_light),
                                    disabledContentColor = colorResource(id = R.color.font_on_error)
                                )
                            ) {
                                // The label reads "Cancel Order", but the click itself only opens
                                // the call-reason sheet.
                                Text(text = "Cancel Order")
                            }
                        }
                        // A fixed gap keeps the buttons off the bottom edge whether or not the
                        // second button is shown.
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_47)))
                    }
                }
            }
        }
    }
}
