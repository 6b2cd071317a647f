package com.briberel.android.ui.newcart.components

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/* ===================== DELIVERY MODE ===================== */

@Composable
fun NewDeliveryModeItem2(
    outletInfo: Cartv3OutletInfo,
    deliverMode: CartV3DeliveryMethod?,
    cartViewModel: NewCartViewModel,
    onSlotClick: () -> Unit,
) {
    val res = LocalContext.current.resources

    // This state is handed to the second LazyRow, and its fields are the effect keys below.
    val rowScrollState = rememberLazyListState()
    // Logs the slot row's scroll state whenever it changes
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        // The effect restarts whenever any key changes, so this logs once per change in scroll
        // position or scroll state.
        Log.d(
            "rowScrollState", "firstVisibleItemIndex:${rowScrollState.firstVisibleItemIndex}" +
                    "\nfirstVisibleItemScrollOffset:${rowScrollState.firstVisibleItemScrollOffset}" +
                    "\ncanScrollBackward:${rowScrollState.canScrollBackward}" +
                    "\ncanScrollForward:${rowScrollState.canScrollForward}" +
                    "\nisScrollInProgress:${rowScrollState.isScrollInProgress}" +
                    "\n"
        )
    }

    val constraintSet = ConstraintSet {
        val deliveryIcon = createRefFor("deliveryIcon")
        val deliveryTitle = createRefFor("deliveryTitle")
        val storeStatus = createRefFor("storeStatus")
        val radioButton = createRefFor("radioButton")
        val subText = createRefFor("subText")

        constrain(deliveryIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
        constrain(deliveryTitle) {
            start.linkTo(
                deliveryIcon.end,
                margin = (res.getDimension(2131165195) / res.displayMetrics.density).dp
            )
            top.linkTo(deliveryIcon.top)
        }
        // Linking both edges to the title centres the status text vertically on it.
        constrain(storeStatus) {
            start.linkTo(
                deliveryTitle.end,
                margin = (res.getDimension(2131165195) / res.displayMetrics.density).dp
            )
            top.linkTo(deliveryTitle.top)
            bottom.linkTo(deliveryTitle.bottom)
        }
        // Linking both top and bottom to the icon centres the radio vertically on it.
        constrain(radioButton) {
            end.linkTo(parent.end)
            top.linkTo(deliveryIcon.top)
            bottom.linkTo(deliveryIcon.bottom)
        }
        constrain(subText) {
            start.linkTo(deliveryTitle.start)
            top.linkTo(
                deliveryTitle.bottom,
                margin = (res.getDimension(2131165195) / res.displayMetrics.density).dp
            )
            // Ending at the radio's start keeps the sub text from running under it.
            end.linkTo(
                radioButton.start,
                margin = (res.getDimension(2131165195) / res.displayMetrics.density).dp
            )
        }
    }

    // This is true only when isEnabled is exactly true. A null mode or a null flag draws the item
    // at 0.4 alpha with the radio off.
    val selected = deliverMode?.isEnabled == true

    Surface(
        modifier = Modifier.fillMaxWidth().alpha(if (selected) 1.0f else 0.4f),
        color = colorResource(R.color.surface),
        border = BorderStroke(0.4.dp, colorResource(R.color.surface)),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(
                constraintSet = constraintSet,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131165195))
            ) {
                // Each layoutId must match a createRefFor name in constraintSet exactly, or that
                // child gets no constraints.
                Spacer(Modifier.layoutId("deliveryIcon"))
                Spacer(Modifier.layoutId("deliveryTitle"))
                Spacer(Modifier.layoutId("storeStatus"))
                // A null onClick makes the radio display-only, so it reflects isEnabled and cannot
                // change it.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    modifier = Modifier.layoutId("radioButton")
                )
                Spacer(Modifier.layoutId("subText"))
            }

            // A null displaySlots counts as false, so the slot rows are hidden.
            if (deliverMode != null && deliverMode.displaySlots == true) {
                // Null or empty lists skip the slot rows, so the [0] fallback below always has an
                // element.
                if (!deliverMode.dateWiseSlots.isNullOrEmpty()) {
                    // Falls back to the first date when none is marked as selected
                    val selectedSlot = deliverMode.dateWiseSlots.firstOrNull { it?.isSelected == true }
                        ?: deliverMode.dateWiseSlots[0]
                    var initialDateIndex = deliverMode.dateWiseSlots.indexOf(selectedSlot)
                    if (initialDateIndex == -1) {
                        initialDateIndex = 0
                    }
                    // remember has no key, so the chosen index is kept across recompositions, even
                    // when dateWiseSlots changes.
                    var selectedDateIndex by remember { mutableIntStateOf(initialDateIndex) }

                    if (deliverMode.dateWiseSlots.isNotEmpty()) {
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(2131165219))
                        ) {
                            // There is one radio per date. Tapping one stores its index, which
                            // recomposes the slot text.
                            itemsIndexed(deliverMode.dateWiseSlots) { index, _ ->
                                RadioButton(
                                    selected = index == selectedDateIndex,
                                    onClick = { selectedDateIndex = index }
                                )
                            }
                        }
                        Spacer(Modifier.height(dimensionResource(2131165838)))

                        LazyRow(
                            state = rowScrollState,
                            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165195))
                        ) {
                            item {
                                Text(
                                    text = (deliverMode.dateWiseSlots[selectedDateIndex] ?: selectedSlot).toString(),
                                    modifier = Modifier.clickable { onSlotClick() }
                                )
                            }
                        }
                        Spacer(Modifier.height(dimensionResource(2131165195)))
                    }
                }
            }
        }
    }

}

/* ===================== DELIVERY PARTNER BUTTON ===================== */

@Composable
fun NewDeliveryPartnerButton(
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(2131165195),
            vertical = dimensionResource(2131165793)
        )
    ) {
        Spacer(Modifier.height(dimensionResource(2131165793)))

        Surface(
            modifier = Modifier.clickable { onClick() },
            shape = RoundedCornerShape(dimensionResource(2131165860)),
            border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
            elevation = 0.dp
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                // This radio is never selected and has a null onClick, so taps are handled only by
                // the surrounding Surface.
                RadioButton(selected = false, onClick = null)

                Text(
                    text = stringResource(R.string.app_name)
                )
            }
        }
        Spacer(Modifier.height(dimensionResource(2131165305)))
    }
}
