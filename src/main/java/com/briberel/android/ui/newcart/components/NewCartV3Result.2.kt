/*
 * Renders a card for one delivery method, with a header holding an icon, the method title and an
 * edit button. When the method shows slots, the card also holds a row of dates and, below it, a
 * row of time slots for the chosen date. The first selection comes from the isSelected flags in
 * the model, and after that the chosen date and slot live in local Compose state. Tapping a date
 * shows that date's slots and highlights the first of them. Tapping a slot asks cartViewModel to
 * record it, and only if it accepts does the slot get highlighted and onSlotClick run; the edit
 * button calls onSlotClick too.
 */
package com.briberel.android.ui.newcart.components

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * deliverMode may be null; in that case the header still draws with an empty title and both slot
 * rows are left out.
 */
@Composable
fun NewDeliveryModeItem(
    outletInfo: Cartv3OutletInfo,
    deliverMode: CartV3DeliveryMethod?,
    cartViewModel: NewCartViewModel,
    onSlotClick: () -> Unit
) {
    // Picks the first date entry flagged as selected. It is null when the method, its list or any
    // match is missing, and then findSelectedSlot below is null as well.
    val selectedDateWise = deliverMode?.dateWiseSlots?.find { it?.isSelected == true }
    val findSelectedSlot = selectedDateWise?.deliverySlots?.find { it?.isSelected == true }
    // Index of the first selected date in the full date list, falling back to 0 when none is selected
    val findSelectedDateIndex = deliverMode?.dateWiseSlots?.indexOfFirst { it?.isSelected == true } ?: 0
    // The elvis above only covers a null list; no selected date gives index -1, which is
    // mapped to 0 here.
    val selectedDateIndex = if (findSelectedDateIndex == -1) 0 else findSelectedDateIndex
    // Gives the position of the selected slot in its date's slot list, for example 2 when the
    // third slot is flagged. It gives 0 when no slot is selected or the slot list is null.
    val findSelectedTimeSlotIndex =
        findSelectedSlot?.let {
            selectedDateWise?.deliverySlots?.indexOf(findSelectedSlot)
        } ?: 0

    val res = LocalContext.current.resources
    val rowScrollState = rememberLazyListState()
    // remember has no keys, so both values come from the model's flags on the first composition
    // only, and later changes to deliverMode do not reset them. selectedIndex is the highlighted
    // slot and mainSelectedIndex is the date whose slots are shown.
    var selectedIndex by remember { mutableStateOf(findSelectedTimeSlotIndex) }
    var mainSelectedIndex by remember { mutableIntStateOf(selectedDateIndex) }

    // Restarts whenever any of the five scroll values changes, so every scroll step logs one
    // snapshot of the slot row's position and scroll status.
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        Log.d("rowScrollState", "firstVisibleItemIndex:${rowScrollState.firstVisibleItemIndex}\n" +
                "firstVisibleItemScrollOffset:${rowScrollState.firstVisibleItemScrollOffset}\n" +
                "canScrollBackward:${rowScrollState.canScrollBackward}\n" +
                "canScrollForward:${rowScrollState.canScrollForward}\n" +
                "isScrollInProgress:${rowScrollState.isScrollInProgress}\n")
    }

    // Rebuilt on every recomposition. The ref names must match the layoutId strings on the
    // children below, or those children are not placed by these constraints.
    val constraintSet = ConstraintSet {
        val deliveryIcon = createRefFor("deliveryIcon")
        val deliveryTitle = createRefFor("deliveryTitle")
        val storeStatus = createRefFor("storeStatus")
        val radioButton = createRefFor("radioButton")
        val subText = createRefFor("subText")
        constrain(deliveryIcon) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
        constrain(deliveryTitle) {
            top.linkTo(deliveryIcon.top)
            // Turns the dimension resource's pixel size into dp by dividing by screen density, for
            // example 32 px at density 2.0 gives 16.dp. The same gap also offsets the status and
            // the sub-text.
            start.linkTo(deliveryIcon.end, (res.getDimension(2131165195) / res.displayMetrics.density).dp)
        }
        constrain(storeStatus) {
            top.linkTo(deliveryTitle.top)
            start.linkTo(deliveryTitle.end, (res.getDimension(2131165195) / res.displayMetrics.density).dp)
        }
        constrain(radioButton) {
            top.linkTo(deliveryIcon.top)
            end.linkTo(parent.end)
        }
        constrain(subText) {
            top.linkTo(deliveryTitle.bottom, (res.getDimension(2131165195) / res.displayMetrics.density).dp)
            start.linkTo(deliveryTitle.start)
            end.linkTo(radioButton.start)
            // fillToConstraints makes the sub-text span exactly from the title's start to the edit
            // button's start, so long text wraps inside that width.
            width = Dimension.fillToConstraints
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(0.2.dp, colorResource(R.color.border_color_card)),
        color = colorResource(R.color.surface),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(
                constraintSet = constraintSet,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131165195))
            ) {
                Icon(
                    modifier = Modifier
                        .layoutId("deliveryIcon")
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_timeslot),
                    tint = colorResource(R.color.surface),
                    contentDescription = null
                )

                Text(
                    modifier = Modifier.layoutId("deliveryTitle"),
                    text = deliverMode?.title.orEmpty(),
                    color = colorResource(R.color.surface),
                    maxLines = 1
                )

                // The edit button calls onSlotClick directly and leaves both local selection
                // indices unchanged.
                TextButton(
                    modifier = Modifier.layoutId("radioButton"),
                    onClick = { onSlotClick() },
                    colors = ButtonDefaults.buttonColors(
                        contentColor = colorResource(R.color.surface),
                        containerColor = Color.Transparent
                    )
                ) {
                    Text(
                        text = stringResource(R.string.edit).uppercase(),
                        color = colorResource(R.color.surface),
                        maxLines = 1
                    )
                }
            }

            // date row and timeslot row
            deliverMode?.let { method ->
                if (method.displaySlots == true && method.dateWiseSlots != null) {
                    // The date row has no explicit list state; only the slot row below uses
                    // rowScrollState, so only the slot row's scrolling is logged.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(2131165219))
                    ) {
                        itemsIndexed(method.dateWiseSlots.orEmpty()) { index, item ->
                            Text(
                                modifier = Modifier.clickable {
                                    // Switching dates resets the highlight to the new date's first
                                    // slot without calling cartViewModel, so the model's own
                                    // selection is unchanged until a slot is tapped.
                                    mainSelectedIndex = index
                                    selectedIndex = 0
                                },
                                text = item?.displayDate.orEmpty(),
                                color = colorResource(R.color.surface),
                                maxLines = 1
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(2131165838)))
                    LazyRow(
                        state = rowScrollState,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165195))
                    ) {
                        // getOrNull turns an out-of-range mainSelectedIndex into an empty row
                        // instead of an exception, for example index 3 with only two dates shows
                        // no slots.
                        val deliverySlots = method.dateWiseSlots.orEmpty()
                            .getOrNull(mainSelectedIndex)?.deliverySlots.orEmpty()
                        // Null entries draw nothing but still take up an index, so each index
                        // passed to the view model matches the slot's position in the model's
                        // list.
                        itemsIndexed(deliverySlots) { index, item ->
                            if (item != null) {
                                CartV3MergedTimeSlotItem(
                                    modifier = Modifier.clickable {
                                        // Only when the view model accepts this slot index for the
                                        // current date does the highlight move and onSlotClick
                                        // run. A false result leaves the highlight and the caller
                                        // untouched.
                                        if (cartViewModel.updateDisplaySlotInfo(index, mainSelectedIndex)) {
                                            selectedIndex = index
                                            onSlotClick()
                                        }
                                    },
                                    seleted = selectedIndex == index,
                                    deliverySlotModel = item
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(2131165195)))
                }
            }
        }
    }
}
