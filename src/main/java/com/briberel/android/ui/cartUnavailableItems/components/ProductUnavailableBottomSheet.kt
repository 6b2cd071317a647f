/*
 * Renders a bottom sheet that lists cart lines whose alerts flag a stock problem, along with
 * composables that draw one line's alert row. ProductUnavailableBottomSheet observes the view
 * model's cart details LiveData and keeps only the lines that have a stock alert. It hands each of
 * those lines to NewCartLineItemView, which tints the row and shows the first alert's message.
 * Alongside this, an effect keyed on the filtered lines builds one quantity update request per
 * line, and the Proceed button passes that list to the caller. CartLineItemView draws the same row
 * for the older CartLine model and is what the preview uses.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.gson.Gson
import com.briberel.android.R
import com.briberel.android.data.model.cart.QuantityUpdateMultipleCartLines
import com.briberel.android.data.model.cart.UpdateMultipleCartLine
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.isStockAlert
import com.briberel.android.utils.fontSecondary

/**
 * Draws one older-model cart line as a full-width row that shows only its first alert's message.
 */
@Composable
fun CartLineItemView(item: CartLine, modifier: Modifier = Modifier) {
    // Only the first alert decides the colour. A first status of STOCK_NOT_AVAILABLE or
    // ITEM_NOT_AVAILABLE gives the cancel background. No alerts, a null first alert, or any other
    // status such as INSUFFICIENT_STOCK keeps the plain surface colour, because the null-safe
    // equals returns false for a null status.
    val background = if (item.cartLineAlerts.isNullOrEmpty()) {
        colorResource(R.color.surface)
    } else if (item.cartLineAlerts.first()?.status.equals("STOCK_NOT_AVAILABLE")
        || item.cartLineAlerts.first()?.status.equals("ITEM_NOT_AVAILABLE")
    ) {
        colorResource(R.color.cancel_status_bg)
    } else {
        colorResource(R.color.surface)
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = background,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(R.dimen.padding_medium),
                    horizontal = dimensionResource(R.dimen.padding_medium)
                )
        ) {
            val tvStatus = createRef()
            // A missing or empty alert list, or a first alert without a message, still draws the
            // row, just with empty text.
            Text(
                text = item.cartLineAlerts?.firstOrNull()?.message ?: "",
                modifier = Modifier.constrainAs(tvStatus) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
        }
    }
}

/**
 * Same row as CartLineItemView but for the CartV3CartLine model that the bottom sheet renders; the
 * two bodies are separate, so a change to one does not reach the other.
 */
@Composable
fun NewCartLineItemView(item: CartV3CartLine, modifier: Modifier = Modifier) {

    val background = if (item.cartLineAlerts.isNullOrEmpty()) {
        colorResource(R.color.surface)
    } else if (item.cartLineAlerts.first()?.status.equals("STOCK_NOT_AVAILABLE")
        || item.cartLineAlerts.first()?.status.equals("ITEM_NOT_AVAILABLE")
    ) {
        colorResource(R.color.cancel_status_bg)
    } else {
        colorResource(R.color.surface)
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = background,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(R.dimen.padding_medium),
                    horizontal = dimensionResource(R.dimen.padding_medium)
                )
        ) {
            val tvStatus = createRef()
            Text(
                text = item.cartLineAlerts?.firstOrNull()?.message ?: "",
                modifier = Modifier.constrainAs(tvStatus) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
        }
    }
}

/**
 * Design-time preview that parses a single CartLine from inline JSON with one INSUFFICIENT_STOCK
 * alert, so it shows the surface background with that alert's message.
 */
@Preview(showBackground = true)
@Composable
fun Prev() {
    val cartPojo =
        Gson().fromJson(
            "{\"cart_line_id\":\"1f71af03-6219-5b34-924b-a3db91649cfd\",\"quantity\":{\"quantity_number\":4,\"quantity_uom\":\"pcs\"},\"cart_line_alerts\":[{\"alert_type\":\"INVENTORY\",\"status\":\"INSUFFICIENT_STOCK\",\"ksin\":\"\",\"display_name\":\"\",\"quantity\":{\"quantity_number\":2,\"quantity_uom\":\"\"},\"message\":\"Sorry, We have Limited Quantity available for this item. , Available quantity is :- 2\"}],\"items\":{\"primary_image_url\":\"https://services.shop.example/media/v1/products/images/20a6a631-54bf-4adf-957a-82473a56a148/yakult-dairy-based-drink-5-nos.webp\",\"ksin\":\"103859\",\"product_pack_id\":\"103859-2002\",\"display_name\":\"Yakult Probiotic Health Drink\",\"pack_name\":\"5 pcs\"},\"prices\":[{\"type\":\"PRICE_INCL_TAX\",\"price\":{\"currency\":\"INR\",\"cent_amount\":760000,\"fraction\":10000},\"unit_of_measurement_price\":null,\"total_price\":{\"currency\":\"INR\",\"cent_amount\":3040000,\"fraction\":10000},\"price_override\":true},{\"type\":\"MRP\",\"price\":{\"currency\":\"INR\",\"cent_amount\":800000,\"fraction\":10000},\"unit_of_measurement_price\":null,\"total_price\":{\"cent_amount\":3200000,\"currency\":\"INR\",\"fraction\":10000},\"price_override\":true}]}",
            CartLine::class.java
        )
    CartLineItemView(cartPojo!!)
}

@Composable
fun ProductUnavailableBottomSheet(cartViewModel: NewCartViewModel,onProceedToCartClick: (List<UpdateMultipleCartLine>) -> Unit) {
    // Recomposes whenever the view model's cart details LiveData emits; until the first value
    // arrives the state is null, which leaves filteredCartLines null and the sheet with no item
    // rows.
    val cartDetailsResponse by cartViewModel.fetchCartDetailsResponse.observeAsState()
    // Keeps a line when at least one of its alerts has a non-null status for which isStockAlert
    // returns true. Lines with null or empty alert lists, and null lines, fail the == true test
    // and are dropped.
    val filteredCartLines = cartDetailsResponse?.data?.cartLines?.filter { cartLine ->
        cartLine?.cartLineAlerts?.any { alert ->
            alert?.status != null && alert.status?.isStockAlert() == true
        } == true
    }

    // A new empty list is created whenever the filtered lines change, so requests built from an
    // earlier cart response are not carried over before the effect refills it.
    val updateRequestList = remember(filteredCartLines) { arrayListOf<UpdateMultipleCartLine>() }
    // Runs after composition rather than during it; the list is a plain ArrayList, so adding to it
    // does not trigger recomposition.
    LaunchedEffect(filteredCartLines) {
        // Request each line's quantity to be reduced to the quantity reported by its stock alert
        filteredCartLines?.forEach { cartLine ->
            val cartLineAlert =
                cartLine?.cartLineAlerts?.firstOrNull { alert ->
                    alert?.status != null && alert.status?.isStockAlert() == true
                }
            // Each filtered line yields exactly one request, using the first stock alert's
            // reported quantity. For example, a line of 4 whose alert reports 2 produces a request
            // asking for 2. The quantity is null when the alert carries none.
            updateRequestList.add(
                UpdateMultipleCartLine(
                    cartLine?.cartLineId,
                    QuantityUpdateMultipleCartLines(cartLineAlert?.quantity?.quantityNumber)
                )
            )
        }
    }
    // Rounds only the top two corners of the sheet.
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            topEnd = dimensionResource(R.dimen._10sdp)
        )
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen._16sdp))
        ) {
            KpnText(
                text = "Unavailable Items",
                fontSize = 16,
                color = colorResource(R.color.font_primary_dark),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    letterSpacing = 0.sp,
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )
            KpnText(
                text = "Below product(s) are available in less quantity",
                fontSize = 12,
                color = colorResource(R.color.font_primary_light),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    letterSpacing = 0.sp,
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )

            // A Spacer with all-sides padding takes twice padding_medium in each direction, so
            // every spacer here adds double the medium gap.
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)))
            Divider()
            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)))

            // Null entries are skipped again here, although the filter above has already removed
            // them.
            filteredCartLines?.forEach {
                if (it != null) {
                    NewCartLineItemView(item = it)
                }
            }

            Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)))

            // The callback receives the remembered list itself, not a copy, holding whatever
            // requests the effect has added by the time of the tap.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Proceed To Cart",

                onClick = {
                    onProceedToCartClick(updateRequestList)
                },
            )
        }
    }
}
