/*
 * Renders the cart's delivery-partner instruction choices as a titled, horizontally scrolling row
 * of square tiles. DeliveryInstructionView draws the header and a LazyRow that creates one
 * DeliveryInstructionItem for each list entry. Each tile takes its border and background colours
 * from the entry's isSelected flag and passes the entry's code to the click callback. Nothing here
 * changes isSelected, so the highlight moves only when the caller supplies an updated list.
 * NewDeliveryInstructionItem is a variant of the tile for the CartV3 option type: it shows the
 * label rather than the code and adds bottom padding.
 */
package com.briberel.android.ui.cart.components

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryInstruction
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * One selectable tile for a cart-v2 instruction, used by DeliveryInstructionView for each list
 * entry.
 */
@Composable
fun DeliveryInstructionItem(
    deliveryInstruction: DeliveryInstruction?,
    onDeliveryInstructionClick: (v: String) -> Unit
) {
    // Comparing with true turns a null instruction or a null flag into "not selected", so both
    // colour pairs below fall back to the unselected look.
    val isSelected = deliveryInstruction?.isSelected == true
    val strokeColor = if (isSelected) {
        colorResource(id = R.color.primary)
    } else {
        colorResource(id = R.color.font_primary_light)
    }
    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.secondary_transparent)
    } else {
        colorResource(id = R.color.surface)
    }
    // The same 10sdp radius shapes the Surface's clipping and its border, so the outline follows
    // the rounded corners.
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
    Surface(
        modifier = Modifier.clickable {
            // When the instruction or its code is null, a tap does nothing. Only the code string
            // is passed on, so the caller has to find the matching entry by code.
            deliveryInstruction?.code?.let { onDeliveryInstructionClick(it) }
        },
        shape = shape,
        color = backgroundColor,
        border = BorderStroke(0.2.dp, strokeColor)
    ) {
        ConstraintLayout(
            Modifier
                .width(dimensionResource(id = R.dimen._75sdp))
                .height(dimensionResource(id = R.dimen._75sdp))
        ) {
            // The raw code is shown as the tile text. A missing code shows an empty tile that
            // still keeps its 75sdp by 75sdp size.
            Text(text = deliveryInstruction?.code ?: "")
        }
    }
}

@Composable
fun DeliveryInstructionView(
    deliveryInstructions: List<DeliveryInstruction>?,
    onDeliveryInstructionClick: (v: String) -> Unit
) {

    // The state is remembered across recompositions, so the scroll position survives, and it is
    // shared between the logging effect and the LazyRow.
    val rowScrollState = rememberLazyListState()

    // Logs the row's scroll position whenever it changes
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        // Any change to one of the five keys cancels the running effect and starts it again, so
        // one log entry is written for each distinct scroll snapshot.
        val firstVisibleItemIndex = rowScrollState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = rowScrollState.firstVisibleItemScrollOffset
        val canScrollBackward = rowScrollState.canScrollBackward
        val canScrollForward = rowScrollState.canScrollForward
        val isScrollInProgress = rowScrollState.isScrollInProgress

        Log.d("rowScrollState", "firstVisibleItemIndex:$firstVisibleItemIndex" +
                "\nfirstVisibleItemScrollOffset:$firstVisibleItemScrollOffset" +
                "\ncanScrollBackward:$canScrollBackward" +
                "\ncanScrollForward:$canScrollForward" +
                "\nisScrollInProgress:$isScrollInProgress" +
                "\n")
    }

    // A null list and an empty list give the same result: the header and the row are both skipped,
    // and the view takes no space.
    if (deliveryInstructions != null && deliveryInstructions.isNotEmpty()) {
        Row {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_delivery_instruction),
                        contentDescription = "Delivery Partner Instructions"
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                    KpnText(
                        text = "Delivery Partner Instructions",
                        style = TextStyle(
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary
                        ),
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = 14
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                // spacedBy also adds gaps next to the spacer items. The first tile therefore
                // begins 10sdp (spacer) + 10sdp (gap) = 20sdp from the row's start edge, and the
                // last tile ends the same distance from the end edge.
                LazyRow(
                    state = rowScrollState,
                    horizontalArrangement = Arrangement.spacedBy(
                        dimensionResource(
                            id = R.dimen._10sdp
                        )
                    )
                ) {
                    // Edge spacing is added as an item, not as contentPadding, so it scrolls off
                    // screen together with the tiles.
                    item {
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                    }
                    // The index is ignored and no key is given, so items are tracked by position.
                    // Reordering the list reuses the tile at each slot.
                    itemsIndexed(deliveryInstructions) { _, deliveryInstruction ->
                        DeliveryInstructionItem(
                            deliveryInstruction = deliveryInstruction,
                            onDeliveryInstructionClick = onDeliveryInstructionClick
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                    }
                }
            }
        }
    }
}

@Composable
fun NewDeliveryInstructionItem(
    deliveryInstruction: CartV3DeliveryInstructionsOption?,
    onDeliveryInstructionClick: (v: String) -> Unit
) {
    // Follows the same null-to-unselected rule as the cart-v2 tile.
    val isSelected = deliveryInstruction?.isSelected == true
    val strokeColor = if (isSelected) {
        colorResource(id = R.color.primary)
    } else {
        colorResource(id = R.color.font_primary_light)
    }
    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.secondary_transparent)
    } else {
        colorResource(id = R.color.surface)
    }

    val shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
    Surface(
        modifier = Modifier.clickable {
            // Even though the tile displays the label, the callback still receives the option's
            // code.
            deliveryInstruction?.code?.let { onDeliveryInstructionClick(it) }
        },
        shape = shape,
        color = backgroundColor,
        border = BorderStroke(0.2.dp, strokeColor)
    ) {
        // Padding comes before the size modifiers, so it sits outside the 75sdp square. The tile
        // is 75sdp wide and 83sdp tall, with an empty 8sdp band inside the border along the
        // bottom.
        ConstraintLayout(
            Modifier
                .padding(bottom = dimensionResource(id = R.dimen._8sdp))
                .width(dimensionResource(id = R.dimen._75sdp))
                .height(dimensionResource(id = R.dimen._75sdp))
        ) {
            // A null option or a null label leaves the tile blank, yet it can still be clicked if
            // a code is present.
            Text(text = deliveryInstruction?.label ?: "")
        }
    }
}
