/*
 * Renders the customer's order history as a lazy list of cards fed by two LiveData values on
 * OrderViewModel: orderList supplies the orders and orderListResponse the load status.
 * OrderListView filters the list, shows an empty state only after a successful load, and calls
 * onLoadMore whenever scrolling reaches the last row; each card is an OrderListItem. Actions leave
 * only through the callback parameters, and the only state held here is the scroll position.
 * OrderTitleText and toColorOrNull are shared helpers for the card's titles and status chip
 * colour.
 */
package com.briberel.android.ui.myOrders.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderV3
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.ShoppingCartEmptyWidget
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The LazyItemScope receiver lets one lambda serve both as the content of a standalone item and as
 * a call inside an items block, giving the same gap above the first card and after each card.
 */
internal val orderListItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.trailingIconPadding)))
}

/**
 * The RowScope receiver matches the content slot of OutlinedButton, so this label can be passed as
 * that content directly.
 */
internal val repeatOrderButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "Repeat Order",
        color = colorResource(R.color.primary),
        fontSize = CommonMethods.fontDimensionResource(R.dimen.radius_4dp),
        fontWeight = FontWeight.Bold,
        fontFamily = fontSecondary,
        letterSpacing = 0.sp,
        maxLines = 1
    )
}

/**
 * The customer's orders, newest first, as the fragment merges them page by page into
 * orderViewModel.orderList. Reaching the end of the list asks for the next page. With no orders
 * after a successful load, an empty state offers to start shopping.
 */
@Composable
fun OrderListView(
    orderViewModel: OrderViewModel,
    onOrderClick: (String) -> Unit,
    onStartShopping: () -> Unit,
    onLoadMore: () -> Unit,
    onReorderClick: (String) -> Unit,
    onTrackClick: (orderNumber: String?, orderStatus: String?) -> Unit,
) {
    val orderListState by orderViewModel.orderList.observeAsState()
    val orderListResponse by orderViewModel.orderListResponse.observeAsState()
    // The cast checks only that the value is a List, since element types are erased at runtime. A
    // null or non-list value becomes an empty list, and null elements are dropped before display.
    @Suppress("UNCHECKED_CAST")
    val orders = (orderListState as? List<OrderV3?>).orEmpty().filterNotNull()

    // With no orders and any status other than SUCCESS, such as loading, an error or no status
    // yet, nothing is drawn at all.
    if (orders.isEmpty()) {
        if (orderListResponse?.status == Resource.Status.SUCCESS) {
            ShoppingCartEmptyWidget(
                "Your placed orders will show up here",
                "No orders yet",
                "Start Shopping",
                onStartShopping
            )
        }
        // Returning early also skips creating the list state and the load-more effect, so an empty
        // list never calls onLoadMore.
        return
    }

    // The list state is created only after the empty check, so the scroll position is dropped if
    // the list ever becomes empty and is then refilled.
    val listState = rememberLazyListState()
    // The last visible row being the last order means the user reached the end of the list.
    val endOfListReached by remember {
        // derivedStateOf reads layoutInfo on every scroll frame but notifies readers only when the
        // boolean changes, so the effect below is not restarted on each scroll step.
        derivedStateOf {
            // Before the first layout no item is visible, and the result is false.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            // totalItemsCount includes the leading spacer item. With 10 orders there are 11 items,
            // indexes 0 to 10, and the flag turns true once index 10 is visible.
            lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the flag, so onLoadMore runs once per change from false to true. A new page grows
    // the count and resets the flag until the new end is reached. A list short enough to fit on
    // screen is at its end on first layout and asks for more at once. If a load adds nothing, the
    // flag stays true and no further call is made.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached) onLoadMore()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primary_on_surface)),
        state = listState
    ) {
        item(content = orderListItemSpacer)
        // Keys must be unique within a LazyColumn. The order number is used, and an order without
        // one falls back to its hashCode. Each item also draws its trailing spacer, so the gap
        // scrolls with its card.
        items(orders, key = { it.orderNumber ?: it.hashCode() }) { order ->
            OrderListItem(order, onOrderClick, onReorderClick, onTrackClick)
            orderListItemSpacer()
        }
    }
}

/**
 * One order: number and date, status, item count and value, with "Repeat Order" and, for orders
 * that can be tracked, "Track Order". A tap on the card opens the order's details.
 */
@Composable
fun OrderListItem(
    order: OrderV3,
    onOrderClick: (String) -> Unit,
    onReorderClick: (String) -> Unit,
    onTrackClick: (orderNumber: String?, orderStatus: String?) -> Unit,
) {
    // First label of the ETA title. It is used as the status chip text and also passed to
    // onTrackClick; when it is null, neither the chip nor its spacer is drawn.
    val orderStatus = order.deliveryEtaDetail?.title?.labels?.firstOrNull()?.text
    // A tap on the card does nothing when orderNumber is null.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_16))
            .clickable { order.orderNumber?.let(onOrderClick) },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
    ) {
        Column(modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_12))) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 makes the title measure after the price, so the price keeps its width
                // and the title ellipsizes into whatever remains.
                OrderTitleText(
                    title = "Order #${order.orderNumber.orEmpty()}",
                    titleColor = colorResource(id = R.color.font_primary_dark),
                    modifier = Modifier.weight(1f)
                )
                order.totalOrderValue?.let {
                    OrderTitleText(
                        title = stringResource(id = R.string.text_rupee_symbol) + it.actualPrice,
                        titleColor = colorResource(id = R.color.font_primary_dark)
                    )
                }
            }
            order.orderFormattedDate?.let {
                Text(
                    text = listOfNotNull(it.date, it.time).joinToString(" | "),
                    color = colorResource(id = R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                    fontFamily = fontSecondary
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
            orderStatus?.let {
                // Only the first gradient colour is used. An absent or unparsable hex falls back
                // to primary_on_surface.
                val background = order.deliveryEtaDetail?.backgroundColor?.backgroundGradientColors?.color0Hex
                Box(
                    modifier = Modifier
                        .background(
                            background.toColorOrNull() ?: colorResource(id = R.color.primary_on_surface),
                            RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
                        )
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_8),
                            vertical = dimensionResource(id = R.dimen.padding_4)
                        )
                ) {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
            }
            order.totalItems?.let {
                Text(
                    text = "$it " + stringResource(id = if (it == 1) R.string.item_text else R.string.items_text),
                    color = colorResource(id = R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                    fontFamily = fontSecondary
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_8)))
            Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
                // Tracking is offered only when showOrderTracking is true, and null counts as
                // false. The spacer sits inside the same branch, so there is no gap before Repeat
                // Order when tracking is hidden.
                if (order.showOrderTracking == true) {
                    OutlinedButton(
                        onClick = { onTrackClick(order.orderNumber, orderStatus) },
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.tw_spacing8)),
                        border = BorderStroke(dimensionResource(R.dimen.tw_border_size1), colorResource(id = R.color.primary)),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.primary))
                    ) {
                        Text(
                            stringResource(id = R.string.track_order_text),
                            color = colorResource(R.color.primary),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_8)))
                }
                // The reorder button is always drawn, but its tap is ignored when orderNumber is
                // null.
                OutlinedButton(
                    onClick = { order.orderNumber?.let(onReorderClick) },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.tw_spacing8)),
                    border = BorderStroke(dimensionResource(R.dimen.tw_border_size1), colorResource(id = R.color.primary)),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(id = R.color.primary)),
                    content = repeatOrderButtonText
                )
            }
        }
    }
}

/**
 * Bold single-line title used on order cards and address headers.
 */
@Composable
fun OrderTitleText(title: String, titleColor: Color, modifier: Modifier = Modifier) {
    // A single line with an end ellipsis, so a long title is cut instead of wrapping.
    Text(
        text = title,
        modifier = modifier,
        color = titleColor,
        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
        fontWeight = FontWeight.Bold,
        fontFamily = fontSecondary,
        letterSpacing = 0.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/** "#RRGGBB" or "#AARRGGBB" as a colour; null when missing or malformed. */
private fun String?.toColorOrNull(): Color? =
    try {
        // parseColor throws IllegalArgumentException for an unknown format, which is caught below.
        // A null receiver skips parsing and yields null through let.
        this?.let { Color(android.graphics.Color.parseColor(it)) }
    } catch (e: IllegalArgumentException) {
        null
    }
