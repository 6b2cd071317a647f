/*
 * Renders the live order-status screen and the cards it is built from. A modal sheet wraps a
 * scaffold: the top bar shows the order number and time, and the body holds the timeline, map or
 * animation, info, items, address, OTP and cancel cards. The screen works out the current timeline
 * step once and passes it down with the timeline, the view model, the coroutine scope and the
 * sheet state, so the body and the call-reason sheet share one sheet state and one scope. While
 * the screen is composed, a local broadcast receiver feeds status updates to the view model. The
 * other composables are stateless cards fed by parameters, and most of them use one shared card
 * style.
 */
package com.briberel.android.ui.orderstatus

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.order.CallReasons
import com.briberel.android.data.model.order.DeliveryOtpDetail
import com.briberel.android.data.model.order.OrderLine
import com.briberel.android.data.model.order.OrderProcessingInfo
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.data.model.order.OrderTimeline
import com.briberel.android.ui.common_ui.widgets.DynamicText
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.LottieAnimationFromResource
import com.briberel.android.ui.common_ui.widgets.LottieAnimationFromUrl
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.setSystemBarIconToDark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/** Local broadcast that MyFirebaseMessagingService sends when an order's status changes. */
private const val ORDER_STATUS_UPDATED_ACTION = "com.briberel.android.order.status.updated"

/**
 * Live status of an order that is still in progress: the timeline, a map or status animation,
 * the delivery time, processing info with the call-reason sheet, the ordered items, the address,
 * the delivery OTP and the cancel option. Push updates for the order refresh it while shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderStatusScreen(
    orderViewModel: OrderViewModel,
    orderStatusResponse: OrderStatusResponse,
    onBackClicked: () -> Unit = OrderStatusTopBarDefaultAction,
    onCancelOrderClicked: (String) -> Unit = OrderStatusScreenEmptyCallback,
) {
    // Read during composition so that the effect below can register with this context's local
    // broadcast manager.
    val context = LocalContext.current
    // Shared by the sheet content and the body, so click handlers in either can run the sheet's
    // suspend show and hide animations.
    val scope = rememberCoroutineScope()
    // skipHalfExpanded = true makes the sheet go straight from hidden to fully open, with no
    // half-height stop in between.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Keyed on the view model: a new view model gives a new Lazy, and that restarts the
    // DisposableEffect below. The receiver object itself is only built when the effect first reads
    // value.
    val orderUpdateReceiver: Lazy<BroadcastReceiver> = remember(orderViewModel) {
        lazy { OrderStatusUpdateReceiver(orderViewModel) }
    }
    // Runs once per receiver key. It registers for the status-updated action on entry, and returns
    // OrderStatusScreenDisposable, which Compose runs when the key changes or the screen leaves
    // the composition.
    DisposableEffect(orderUpdateReceiver) {
        // LocalBroadcastManager only delivers broadcasts sent inside this app's process, so this
        // receiver never sees system-wide intents.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(orderUpdateReceiver.value, IntentFilter(ORDER_STATUS_UPDATED_ACTION))
        OrderStatusScreenDisposable(context, orderUpdateReceiver)
    }

    // Worked cases for currentStatus below. Entries [selected, selected, not selected] give the
    // second entry. Entries with none selected give the first entry. A null or empty timeline
    // gives an unselected placeholder with no label.
    val status = orderStatusResponse.orderTimeline
    // The current step is the last selected entry of the timeline; with none selected the progress
    // starts at the first entry.
    val currentStatus = status?.lastOrNull { it.isSelected == true } ?: status?.firstOrNull()
    ?: OrderTimeline(isSelected = false, label = null)

    // The sheet layout wraps the whole scaffold, so an open sheet and its scrim cover the top bar
    // as well as the body.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.size_20),
            topEnd = dimensionResource(id = R.dimen.size_20)
        ),
        sheetContent = {
            with(OrderStatusScreenSheetContent(sheetState, scope, orderStatusResponse, orderViewModel)) { invoke() }
        }
    ) {
        // The title always contains '#', even when orderNumber is null. The subtitle is null, and
        // so hidden, only when orderAtFormatted is null. Otherwise it reads 'on <date> <time>',
        // with any missing part left empty.
        Scaffold(
            topBar = {
                OrderStatusTopBar(
                    title = "Order #${orderStatusResponse.orderDetails?.orderNumber.orEmpty()}",
                    subTitle = orderStatusResponse.orderAtFormatted?.let { "on ${it.date.orEmpty()} ${it.time.orEmpty()}" },
                    onBackButtonPressed = OrderStatusScreenBackClick(onBackClicked)
                )
            }
        ) { paddingValues ->
            OrderStatusScreenContent(
                paddingValues,
                status,
                currentStatus,
                orderStatusResponse,
                orderViewModel,
                scope,
                sheetState,
            ) { OrderStatusScreenCancelClick(onCancelOrderClicked, it).invoke() }.invoke()
        }
    }
}

/**
 * Top bar with the back arrow, the order title and an optional subtitle.
 */
@Composable
fun OrderStatusTopBar(
    title: String?,
    subTitle: String? = null,
    onBackButtonPressed: () -> Unit = OrderStatusTopBarDefaultAction
) {
    // Runs on every recomposition of the bar, not just once.
    setSystemBarIconToDark()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = colorResource(id = R.color.surface),
        elevation = 16.dp
    ) {
        Column {
            // Pads the content down by the status bar height. The surface colour still fills the
            // area behind the system icons.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = BackButtonAction(onBackButtonPressed)) {
                    ComposableSingletonsOrderStatusScreen.orderStatusLambda()
                }
                Column(verticalArrangement = Arrangement.Center) {
                    Text(
                        text = title.orEmpty(),
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        maxLines = 1
                    )
                    // A null subtitle and an empty one both hide the second line, so the bar then
                    // shows only the title.
                    if (!subTitle.isNullOrEmpty()) {
                        Text(
                            text = subTitle,
                            color = colorResource(id = R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
        }
    }
}

/**
 * Horizontal progress through the timeline: every step up to [currentIndex] is checked, and the
 * current step's label is shown under the bar.
 */
@Composable
fun OrderProgressIndicator(currentIndex: Int, status: List<OrderTimeline>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_16)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One dot per entry, with a connector after every dot except the last: n entries give
            // n - 1 connectors. Each connector has weight 1f, so together they split the row's
            // remaining width evenly.
            status.forEachIndexed { index, _ ->
                val done = index <= currentIndex
                // Dots are checked up to and including currentIndex, but connectors only before
                // it. With 4 entries and currentIndex 1, dots 0 and 1 are checked and only
                // connector 0 is checked, so the coloured line stops at the current dot.
                val color = colorResource(
                    id = if (done) R.color.order_status_radio_checked else R.color.order_status_radio_unchecked
                )
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.padding_12))
                        .clip(CircleShape)
                        .background(color)
                )
                if (index != status.lastIndex) {
                    Divider(
                        modifier = Modifier.weight(1f),
                        thickness = dimensionResource(id = R.dimen.size_1_5),
                        color = colorResource(
                            id = if (index < currentIndex) R.color.order_status_radio_checked else R.color.order_status_radio_unchecked
                        )
                    )
                }
            }
        }
        // getOrNull means an index outside the list, such as -1 or one past the end, does not
        // throw. In that case neither the spacer nor a label is shown.
        status.getOrNull(currentIndex)?.label?.let {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
            Text(
                text = it,
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Status picture for orders that cannot be tracked on a map: the background animation the server
 * sends for the current step.
 */
@Composable
fun OrderStatusAnimationWidget(currentIndex: Int, backgroundUrl: String?) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A non-empty URL wins regardless of the step. Without one, the bundled animation plays
        // only for a non-negative index, so -1 leaves the box empty.
        if (!backgroundUrl.isNullOrEmpty()) {
            LottieAnimationFromUrl(backgroundUrl, dimensionResource(id = R.dimen.size_180))
        } else if (currentIndex >= 0) {
            LottieAnimationFromResource(R.raw.order_confirmation, dimensionResource(id = R.dimen.size_180))
        }
    }
}

/**
 * OpenStreetMap view with the store and the delivery address marked, zoomed to show both.
 */
@Composable
fun OsmMapWidget(
    deliveryDetailsGeoPoint: GeoPoint?,
    storePointGeoPoint: GeoPoint?,
    orderViewModel: OrderViewModel,
) {
    // Read in composition so that the factory can use the package name as the map's user agent.
    val context = LocalContext.current
    // factory runs once, when the view is first created. update runs then, and again when
    // recomposition passes new geo points, so the markers are rebuilt in update rather than in the
    // factory.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.spacing_160))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_16))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))),
        factory = {
            Configuration.getInstance().userAgentValue = context.packageName
            MapView(it).apply {
                // osmdroid fetches these tiles with the user agent set just above, which is the
                // app's package name.
                setTileSource(TileSourceFactory.MAPNIK)
                // Turns on pinch-to-zoom gestures on the map.
                setMultiTouchControls(true)
            }
        },
        update = { mapView ->
            mapView.overlays.clear()
            val points = listOfNotNull(storePointGeoPoint, deliveryDetailsGeoPoint)
            storePointGeoPoint?.let { point ->
                mapView.overlays.add(Marker(mapView).apply { position = point; title = "Store" })
            }
            deliveryDetailsGeoPoint?.let { point ->
                mapView.overlays.add(Marker(mapView).apply { position = point; title = "Delivery address" })
            }
            when {
                // With both points, the zoom is posted so that it runs after the view is laid out
                // and has a size to fit the box into. increaseByScale(1.4f) enlarges the box so
                // that the markers sit inside the edges.
                points.size > 1 -> mapView.post {
                    mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(points).increaseByScale(1.4f), false)
                }

                // One point cannot form a box, so the map centres on it at a fixed zoom of 16.
                // With no points, neither branch runs and the map keeps its previous view, with no
                // markers left after the clear.
                points.size == 1 -> {
                    mapView.controller.setZoom(16.0)
                    mapView.controller.setCenter(points.first())
                }
            }
            mapView.invalidate()
        }
    )
}


/**
 * Estimated delivery time: the title above the eta.
 */
@Composable
fun OrderDeliveryTimeWidget(title: String, eta: String) {
    // Both lines are centred; the eta uses the larger, bold style so it stands out under the
    // title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_16)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.font_primary_light_new),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
            fontFamily = fontSecondary,
            textAlign = TextAlign.Center
        )
        Text(
            text = eta,
            color = colorResource(id = R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_18),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * What is happening with the order now. When the order has call reasons, a "Call" action opens the
 * call-reason sheet.
 */
@Composable
fun OrderDeliveryStatusInfoWidget(
    title: String,
    description: String,
    iconUrl: String,
    showCallOption: Boolean,
    onCallClick: () -> Unit
) {
    OrderStatusCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When loadImage yields no painter, both the icon and its spacer are left out, so the
            // text starts at the card's inner edge.
            CommonMethods.loadImage(iconUrl)?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.dimens_24dp))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_12)))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
                // An empty description drops its line completely instead of leaving a blank one.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = colorResource(id = R.color.font_primary_light_new),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                        fontFamily = fontSecondary
                    )
                }
            }
            // Only the Call text is a click target, and its padding enlarges the touch area. The
            // rest of the card does not respond to taps.
            if (showCallOption) {
                Text(
                    text = "Call",
                    modifier = Modifier
                        .clickable { onCallClick() }
                        .padding(dimensionResource(id = R.dimen.padding_8)),
                    color = colorResource(id = R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            }
        }
    }
}

/**
 * The ordered lines under a header with the item and unit counts.
 */
@Composable
fun OrderDetailsWidget(totalItems: String, totalUnits: String, orderLines: List<OrderLine?>?) {
    OrderStatusCard {
        // totalItems is a string. Text that is not a number counts as 0 for the label: '1' gives
        // 'item', while '' or 'abc' give 'items'. The raw string is still printed as it is.
        Text(
            text = "Order details ($totalItems ${getItemLabel(totalItems.toIntOrNull() ?: 0)}, $totalUnits units)",
            color = colorResource(id = R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary
        )
        // Null lines are passed on and skipped inside OrderedItemWidget. These rows get no extra
        // horizontal padding because the card already pads them, and they are never struck
        // through.
        orderLines?.forEach {
            OrderedItemWidget(it, isOrderDetails = false, false)
        }
    }
}

/** "item" for one, "items" otherwise. */
@Composable
fun getItemLabel(count: Int): String =
    stringResource(id = if (count == 1) R.string.item_text else R.string.items_text)

/**
 * One ordered line: picture, name, pack, quantity and amount. Cancelled lines show their amount
 * struck through.
 */
@Composable
fun OrderedItemWidget(orderLine: OrderLine?, isOrderDetails: Boolean, isCancelled: Boolean) {
    // Returning early means a null line takes no space at all, not even an empty row.
    if (orderLine == null) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (isOrderDetails) dimensionResource(id = R.dimen.padding_12) else 0.dp,
                vertical = dimensionResource(id = R.dimen.padding_8)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no painter, only the image is skipped. The spacer after it is still added, so the
        // text keeps a fixed indent.
        CommonMethods.loadImage(orderLine.item?.media?.c1ImageUrl)?.let {
            Image(
                painter = it,
                contentDescription = orderLine.item?.displayName,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.tw_spacing44))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen)))
                    .border(
                        BorderStroke(dimensionResource(id = R.dimen.divider_width), colorResource(id = R.color.border_color_light)),
                        RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
                    )
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_12)))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = orderLine.item?.displayName.orEmpty(),
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // Joins only the parts that are present. Pack '500 g' with quantity 2 gives '500 g |
            // Qty: 2', a pack alone gives '500 g', and neither gives an empty line.
            Text(
                text = listOfNotNull(
                    orderLine.item?.packName,
                    orderLine.quantity?.quantityNumber?.let { "Qty: $it" }
                ).joinToString(" | "),
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontFamily = fontSecondary
            )
        }
        // Server labels take precedence over the plain total. Each label becomes one right-aligned
        // DynamicText line, with isCancelled passed on. The rupee total shows only when there are
        // no labels.
        val labels = orderLine.amount?.labels
        if (!labels.isNullOrEmpty()) {
            Column(horizontalAlignment = Alignment.End) {
                labels.forEach {
                    DynamicText(
                        it.text.toString(),
                        it.decimalText,
                        CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                        12,
                        style = it.style,
                        isCancelled = isCancelled
                    )
                }
            }
        } else {
            // A null totalPrice or actualPrice shows the rupee symbol on its own. The line-through
            // appears only for cancelled lines.
            Text(
                text = stringResource(id = R.string.text_rupee_symbol) + (orderLine.totalPrice?.actualPrice ?: ""),
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                textDecoration = if (isCancelled) TextDecoration.LineThrough else null
            )
        }
    }
}

/**
 * Where the order goes: the recipient name and the full address.
 */
@Composable
fun DeliveryAddressWidget(name: String, address: String) {
    OrderStatusCard {
        Text(
            text = stringResource(id = R.string.delivered_to_text),
            color = colorResource(id = R.color.font_primary_light_new),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
            fontFamily = fontSecondary
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_4)))
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                painter = painterResource(id = R.drawable.ic_address_home),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.size_20)),
                tint = colorResource(id = R.color.dark_background)
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_8)))
            Column {
                // An empty name drops the bold line, so only the address sits beside the icon.
                if (name.isNotEmpty()) {
                    Text(
                        text = name,
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary
                    )
                }
                Text(
                    text = address,
                    color = colorResource(id = R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                    fontFamily = fontSecondary
                )
            }
        }
    }
}

/**
 * The OTP to give the delivery partner, with its title and description.
 */
@Composable
fun OrderOTPWidget(deliveryOtpDetail: DeliveryOtpDetail) {
    OrderStatusCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A bundled drawable is passed in alongside the URL. If loadImage still yields null,
            // both the icon and its spacer are skipped.
            CommonMethods.loadImage(
                deliveryOtpDetail.iconDetails?.url,
                painterResource(id = R.drawable.ic_security_code)
            )?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.dimens_24dp))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_12)))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = deliveryOtpDetail.title.orEmpty(),
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
                deliveryOtpDetail.description?.let {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.font_primary_light_new),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                        fontFamily = fontSecondary
                    )
                }
            }
            // The OTP sits at the end of the row, large and letter-spaced so its characters stand
            // apart. A null OTP shows nothing but still keeps its slot.
            Text(
                text = deliveryOtpDetail.otp.orEmpty(),
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_18),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = CommonMethods.fontDimensionResource(R.dimen.padding_4)
            )
        }
    }
}

/**
 * Card that offers to cancel the order; the whole card is the button.
 */
@Composable
fun CancelOrderWidget(onCancelOrderClick: () -> Unit) {
    // Modifier order matters here. Padding comes first, so the margin is outside the tap area.
    // Clip comes before border and background, so both are rounded. clickable comes last, so the
    // ripple stays inside the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_16))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen)))
            .border(
                BorderStroke(dimensionResource(id = R.dimen.divider_width), colorResource(id = R.color.error_light)),
                RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
            )
            .background(colorResource(id = R.color.surface), RectangleShape)
            .clickable(onClick = CancelOrderWidgetClick(onCancelOrderClick))
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.placed_order_by_mistake_text),
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
                Text(
                    text = stringResource(id = R.string.cancel_order_text),
                    color = colorResource(id = R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Sheet that asks why the customer wants a call, then requests the call with the chosen reason's
 * code. The close icon only hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CallReasonBottomSheet(
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    callReasons: List<CallReasons?>?,
    customerAddressContactNumber: String,
    onCallClick: (String) -> Unit
) {
    // -1 means nothing is chosen. Because of the key, the choice resets to -1 whenever a new
    // reasons list arrives, so an old index never points into new data.
    val selectedIndex = remember(callReasons) { mutableIntStateOf(-1) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_16))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Select a reason for the call",
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            // Hiding the sheet is a suspend animation, so it runs in the scope passed in. The
            // close button does nothing besides hide the sheet.
            IconButton(onClick = { coroutineScope.launch { CallReasonBottomSheetHide(sheetState).invoke() } }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(id = R.string.close_dialog))
            }
        }
        // Gets the same selection state that the Call me button reads further down.
        val callReasonItems = CallReasonItems(callReasons, selectedIndex)
        // All the reasons sit in one lazy item, so they are composed together rather than one by
        // one as they scroll into view.
        LazyColumn {
            item { with(callReasonItems) { invoke() } }
        }
        // The line with the number appears only when a contact number is known.
        if (customerAddressContactNumber.isNotEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
            Text(
                text = "We will call you on $customerAddressContactNumber",
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontFamily = fontSecondary
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_16)))
        // Read on each recomposition. -1, or an index past the end of the list, gives null. For
        // example, choosing index 1 in a two-entry list whose second entry has a code enables the
        // button.
        val selectedReason = callReasons?.getOrNull(selectedIndex.intValue)
        // The button is also disabled for a reason without a code. The click checks the code again
        // before calling onCallClick, and nothing here hides the sheet after the call request.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Call me",
            onClick = { selectedReason?.code?.let { onCallClick(it) } },
            enabled = selectedReason?.code != null
        )
    }
}

/**
 * A selectable row: the label with a radio mark at the end.
 */
@Composable
fun RadioSelectionWithTextItem(text: String, isSelected: Boolean, onSelect: () -> Unit) {
    // selectable makes the whole row one tap target with selection semantics. The radio button
    // calls the same onSelect, so tapping either one selects the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, onClick = onSelect)
            .padding(vertical = dimensionResource(id = R.dimen.padding_10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = fontSecondary
        )
        // The radio mark gets the same selected flag and callback as the row, so the two never
        // disagree.
        KPNRadioBtn(isSelected, onSelect)
    }
}

/**
 * Banner on the home screen for the customer's latest order in progress; a tap opens its status.
 */
@Composable
fun OrderStatusHomeBanner(orderProcessingInfo: OrderProcessingInfo?, onClick: () -> Unit) {
    // The padding comes before clickable, so the outer margin is not part of the tap area, and the
    // whole banner inside it opens the order.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_8))
            .clickable { onClick() },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen)),
        color = colorResource(id = R.color.surface),
        border = BorderStroke(dimensionResource(id = R.dimen.divider_width), colorResource(id = R.color.drop_shadow_last_order)),
        elevation = dimensionResource(id = R.dimen.padding_4)
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A bundled drawable is passed alongside the URL. If loadImage still yields null, the
            // icon and its spacer are both left out.
            CommonMethods.loadImage(
                orderProcessingInfo?.iconDetails?.iconUrl,
                painterResource(id = R.drawable.icon_order_placed)
            )?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.tw_spacing44))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_12)))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = orderProcessingInfo?.title.orEmpty(),
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // A null description drops its line. The title is cut to one line and the
                // description to two, both ending in an ellipsis.
                orderProcessingInfo?.description?.let {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.font_primary_light_new),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                        fontFamily = fontSecondary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Text(
                text = stringResource(id = R.string.track_order_text),
                color = colorResource(id = R.color.error),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
        }
    }
}

/** True when there is an entry below the current one to go back to. */
fun NavController.canNavigateUp(): Boolean = previousBackStackEntry != null

/**
 * White rounded card with the screen's horizontal margin, used by each section of the status
 * screen.
 */
@Composable
private fun OrderStatusCard(content: @Composable () -> Unit) {
    // Modifier order sets the look. The first padding is the outer margin, clip makes the
    // rectangular background rounded, the border is drawn over it, and the last padding is the
    // inner spacing around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_16),
                vertical = dimensionResource(id = R.dimen.padding_8)
            )
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen)))
            .background(colorResource(id = R.color.surface), RectangleShape)
            .border(
                BorderStroke(dimensionResource(id = R.dimen.divider_width), colorResource(id = R.color.border_color_light)),
                RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
            )
            .padding(dimensionResource(id = R.dimen.padding_12))
    ) {
        // content is a plain composable lambda, not a ColumnScope one. Its children stack
        // vertically, but callers cannot use Column-only modifiers such as weight on them.
        content()
    }
}
