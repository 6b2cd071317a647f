/*
 * Renders the cart's delivery section: a heading row, then a card with one DeliveryModeItem for
 * each DeliveryMethod passed in. Each item draws a bordered card holding a radio button, two day
 * labels and a horizontally scrolling row of slot chips built by SlotItem. The radio button and
 * chip appearance follow the flags they receive rather than state held here, so selection comes
 * only from the DeliveryMethod data and the arguments given to SlotItem. Each item remembers the
 * scroll state of its own chip row and writes it to the debug log whenever its position or scroll
 * flags change.
 */
package com.briberel.android.ui.cart.components

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryMethod
import com.briberel.android.data.model.cartV2.OutletInfo
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Items appear in list order; a null or empty deliveryMethods still shows the heading and an empty
 * rounded card, and outletInfo is handed unchanged to every item.
 */
@Composable
fun DeliveryMode(outletInfo: OutletInfo, deliveryMethods: List<DeliveryMethod>?) {
    Column(modifier = Modifier
        .background(color = colorResource(R.color.surface))) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_dimen_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Delivery mode",
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_18),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            // Divider fills the width left after the title and this spacer, so the thin rule runs
            // from just past the title to the row's end.
            Spacer(modifier = Modifier.width(dimensionResource(2131165793)))
            Divider(thickness = 0.4.dp)
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_dimen_padding)))
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_corner_dimen)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.margin_dimen_padding)),
            color = colorResource(R.color.surface),
            elevation = 0.dp
        ) {

            Box(modifier = Modifier.padding(dimensionResource(R.dimen.margin_dimen_padding))) {
                // Delivery Modes
                Column {
                    // The safe call skips the loop entirely when the list is null; a null element
                    // is still passed on and shows as an unselected item.
                    deliveryMethods?.forEach { mode ->
                        DeliveryModeItem(outletInfo, mode)
                    }
                }
            }
        }
    }

}

/**
 * Builds one delivery option card; deliverMode may be null, in which case the radio button shows
 * as unselected.
 */
@Composable
fun DeliveryModeItem(outletInfo: OutletInfo, deliverMode: DeliveryMethod?) {

    val context = LocalContext.current
    val res = context.resources
    // The list state survives recomposition of this item and is shared with the LazyRow below,
    // which both drives and reports its scroll position.
    val rowScrollState = rememberLazyListState()
    // Any change in one of these five keys cancels the running effect and starts a new one, so
    // scrolling from the first chip to the second (index 0 to 1) logs a fresh snapshot.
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

    // ConstraintSet matches children by the string given to createRefFor and each child's
    // layoutId; in this item only the radio button carries a layoutId.
    val constraintSet = ConstraintSet {

        val refDeliveryIcon = createRefFor("deliveryIcon")
        val refDeliveryTitle = createRefFor("deliveryTitle")
        val refStoreStatus = createRefFor("storeStatus")
        val refRadioButton = createRefFor("radioButton")
        val refSubText= createRefFor("subText")

        constrain(ref = refDeliveryIcon) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
        constrain(ref = refDeliveryTitle) {
            top.linkTo(refDeliveryIcon.top)
            // getDimension returns pixels, so dividing by density gives dp again; for example 32
            // px at density 2.0 becomes 16.dp.
            start.linkTo(
                refDeliveryIcon.end,
                margin = (res.getDimension(R.dimen.margin_dimen_padding) / res.displayMetrics.density).dp
            )
        }
        constrain(ref = refStoreStatus) {
            top.linkTo(refDeliveryTitle.top)
            start.linkTo(
                refDeliveryTitle.end,
                margin = (res.getDimension(R.dimen.margin_dimen_padding) / res.displayMetrics.density).dp
            )
        }
        // Top aligns with the icon reference and end with the parent, placing the radio button at
        // the top right corner.
        constrain(ref = refRadioButton) {
            top.linkTo(refDeliveryIcon.top)
            end.linkTo(parent.end)
        }
        // Linking both start and end bounds the sub text horizontally between the title's start
        // and the radio button's start, below the title.
        constrain(ref = refSubText) {
            top.linkTo(
                refDeliveryTitle.bottom,
                margin = (res.getDimension(R.dimen.margin_dimen_padding) / res.displayMetrics.density).dp
            )
            start.linkTo(refDeliveryTitle.start)
            end.linkTo(refRadioButton.start)
        }
    }



    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.margin_dimen_padding)),
        color = colorResource(R.color.surface),
        border = BorderStroke(0.2.dp, colorResource(R.color.border_color_card)),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()) {
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.margin_dimen_padding)), constraintSet = constraintSet) {
                // With onClick null the radio button handles no taps itself; selected is true only
                // when deliverMode is non-null and its isSelected is true.
                RadioButton(
                    selected = deliverMode?.isSelected == true,
                    onClick = null,
                    modifier = Modifier.layoutId("radioButton")
                )
            }
            // The two day labels sit side by side; the second uses the error color and an
            // underline to stand apart from the first.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165219))
            ) {
                Text(
                    text = "Today",
                    modifier = Modifier.padding(dimensionResource(2131165793)),
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Tomorrow",
                    modifier = Modifier.padding(dimensionResource(2131165793)),
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            }
            // Vertical gap between the day labels and the chip row.
            Spacer(modifier = Modifier.height(dimensionResource(2131165838)))
            // Chips
            LazyRow(
                state = rowScrollState,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_dimen_padding))
            ) {
                // The chip row holds a single fixed chip, shown unselected and enabled.
                item {
                    SlotItem(
                        deliveryInstruction = "Today \n 7 - 9 am",
                        isSelected = false,
                        enable = true,
                        onClick = {

                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_dimen_padding)))
        }
    }
}

@Preview
@Composable
fun PreviewSlotItem() {
    // Preview of a single chip in its unselected, enabled form.
    SlotItem(
        deliveryInstruction = "Today \n 7 - 9 am",
        isSelected = false,
        enable = true,
        onClick = {

        })
}


/**
 * Draws a fixed-size chip whose border, background and text color each follow isSelected or enable
 * independently, so a chip can be selected and disabled at once.
 */
@Composable
fun SlotItem(deliveryInstruction: String?, isSelected: Boolean, enable: Boolean, onClick: (String) -> Unit) {

    // Selected chips get the primary border; otherwise the hint color.
    val borderColor = if (isSelected) {
        colorResource(R.color.primary)
    }
    else {
        colorResource(R.color.font_hint)
    }

    // Disabled chips take the border color as their fill, which greys them out against enabled
    // ones.
    val backgroundColor = if (enable) {
        colorResource(R.color.surface)
    }
    else {
        colorResource(R.color.border_color)
    }


    // The chip's shape, fill and border are all set here, so the colors chosen above fully decide
    // its look.
    Surface(
        modifier = Modifier.clickable(
            onClick = {

            }
        ),
        shape = RoundedCornerShape(dimensionResource(2131165671)),
        color = backgroundColor,
        border = BorderStroke(.4.dp, borderColor)
    ) {
        // A fixed height and width keep every chip the same size regardless of text length; Box
        // stacks its children, letting the check icon overlay the text.
        Box(modifier = Modifier
            .height(dimensionResource(2131165425))
            .width(dimensionResource(2131165779))) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.margin_corner_dimen)),
                contentAlignment = Alignment.Center
            ) {
                // Delivery Instruction
                val instruction: String = deliveryInstruction ?: ""

                // A null deliveryInstruction was turned into an empty string above, so the text
                // never receives null; selected chips use the dark font color, others the light
                // one.
                Text(
                    text = instruction,
                    modifier = Modifier.padding(dimensionResource(2131165793)),
                    color = colorResource(if(isSelected) R.color.font_primary_dark else R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center
                )
            }

            // The icon box is drawn after the text box, so when selected the check mark sits on
            // top of the chip in its top-end corner.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.margin_corner_dimen)),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "selected",
                        modifier = Modifier
                            .padding(dimensionResource(2131165427))
                            .size(dimensionResource(2131165219)),
                        tint = colorResource(R.color.primary)
                    )
                }
            }
        }
    }

}
