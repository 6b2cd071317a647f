/*
 * Lays out the order status page as one scrolling, centred column built from an
 * OrderStatusResponse and its timeline. On each composition, invoke() emits the sections from top
 * to bottom: progress, then a map or an animation, then delivery time, optional processing info,
 * order details, address, an optional OTP and an optional cancel button. The scope and sheetState
 * serve only to open the bottom sheet from the processing-info widget. Cancellation is handed back
 * through onCancelOrderClick.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.briberel.android.R
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.data.model.order.OrderTimeline
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.toGeoPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrollable order status screen. The opt-in is needed because ModalBottomSheetState is an
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenContent(
    private val paddingValues: PaddingValues,
    private val status: List<OrderTimeline>?,
    private val currentStatus: OrderTimeline,
    private val orderStatus: OrderStatusResponse,
    private val orderViewModel: OrderViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onCancelOrderClick: ((orderStatusResponse: OrderStatusResponse) -> Unit),
) {
    /**
     * Must run in composition, where rememberScrollState keeps the scroll position across
     * recompositions.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Show track order progress indicator
            status?.indexOf(currentStatus)?.let { OrderProgressIndicator(it, status) }

            // isTrackable is nullable, so both null and false take the animation branch.
            if (orderStatus.isTrackable == true) {
                // A point is null when the address or its geoInfo is missing, and the widget
                // receives that null.
                val deliveryDetailsGeoPoint = orderStatus.customerAddress?.geoInfo?.toGeoPoint()
                val storePointGeoPoint = orderStatus.storeAddress?.geoInfo?.toGeoPoint()
                OsmMapWidget(
                    deliveryDetailsGeoPoint = deliveryDetailsGeoPoint,
                    storePointGeoPoint = storePointGeoPoint,
                    orderViewModel = orderViewModel,
                )
            } else {
                // indexOf gives the step position: a currentStatus equal to the second of three
                // entries yields 1, an entry not in the list yields -1, and a null list skips the
                // widget.
                status?.indexOf(currentStatus)
                    ?.let { OrderStatusAnimationWidget(it, orderStatus.statusBackground?.backgroundUrl) }
            }

            OrderDeliveryTimeWidget(
                title = orderStatus.deliveryEtaDetail?.title.orEmpty(),
                eta = orderStatus.deliveryEtaDetail?.eta.orEmpty(),
            )

            // Without processing info a spacer_height gap takes its place; the call flag is true
            // only for a non-null, non-empty callReason.
            orderStatus.orderProcessingInfo?.let {
                // sheetState.show() suspends, so the click launches it in scope.
                OrderDeliveryStatusInfoWidget(
                    orderStatus.orderProcessingInfo.title.orEmpty(),
                    orderStatus.orderProcessingInfo.description.orEmpty(),
                    orderStatus.orderProcessingInfo.iconDetails.iconUrl.orEmpty(),
                    orderStatus.callReason?.isNotEmpty() == true,
                ) { scope.launch { sheetState.show() } }
            } ?: Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_height)))

            // The counts become strings, and a missing value yields an empty string.
            OrderDetailsWidget(
                orderStatus.orderDetails?.totalItems?.toString().orEmpty(),
                orderStatus.orderDetails?.totalUnits?.toString().orEmpty(),
                orderStatus.orderDetails?.orderLines,
            )

            // The address text is customerAddress.toString(), or empty when there is no address.
            DeliveryAddressWidget(
                name = orderStatus.customerAddress?.name.orEmpty(),
                address =
                    orderStatus.customerAddress?.toString()
                        .orEmpty(),
            )
            orderStatus.deliveryOtpDetail?.let { OrderOTPWidget(it) }

            // Shown only when isCancellable is true; the click passes the whole response.
            if (orderStatus.isCancellable == true) {
                CancelOrderWidget(onCancelOrderClick = { onCancelOrderClick(orderStatus) })
            }
            // Two spacer_height gaps close the column.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_height)))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_height)))
        }
    }
}
