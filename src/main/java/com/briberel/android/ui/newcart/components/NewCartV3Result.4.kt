/*
 * Draws two stateless delivery-slot widgets whose look and clickability come only from their
 * parameters, so the caller keeps the selection or chosen window and must recompose with new
 * values. NewSlotItem picks its border and fill colors from isSelected and enable, and passes its
 * slotId to onClick. setSlot shows the chosen delivery window, an optional spinner and an address
 * hint, and takes taps only while no window is set. Colors come from ColorResourceResolver and
 * sizes from dimension resources.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.ColorResourceResolver
import com.bumptech.glide.d_2
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontPrimary
import com.briberel.android.utils.getFontSecondary
import icons.selectedIcon

// Selectable slot card with its delivery text and, when selected, a marker in the top end corner.
@Composable
fun NewSlotItem(
    slotId: String?,
    deliveryInstruction: String?,
    isSelected: Boolean?,
    enable: Boolean?,
    onClick: (String) -> Unit
) {

    // A null isSelected counts as unselected here, so the border falls back to font_hint.
    val borderColor = ColorResourceResolver.get(
        if (isSelected == true) R.color.primary else R.color.font_hint
    )

    // Only enable == true gives a colored fill: enable true and selected gives primary, enable
    // true and unselected gives surface, and enable false or null gives border_color whatever the
    // selection.
    val backgroundColor = ColorResourceResolver.get(
        if (enable == true) {
            if (isSelected == true) R.color.primary else R.color.surface
        } else {
            R.color.border_color
        }
    )

    // The click test needs isSelected to be exactly false, so a null isSelected also blocks
    // onClick, while a null enable does not.
    Card(
        modifier = Modifier.clickable {
            // Only an unselected slot with an id, not disabled, can be picked
            if (slotId != null && isSelected == false && enable != false) {
                onClick(slotId)
            }
        },
        shape = RoundedCornerShape(d_2.i(currentComposer, 2131165671)),
        backgroundColor = backgroundColor,
        border = BorderStroke(0.4.dp, borderColor)
    ) {
        // The outer Box has a fixed height from a dimension resource and stacks its children; the
        // text box fills it and centers the instruction.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = 2131165463))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(id = 2131165305)),
                contentAlignment = Alignment.Center
            ) {
                // A null deliveryInstruction renders as empty text, and selected cards use the
                // darker font color for contrast on the primary fill.
                Text(
                    text = deliveryInstruction ?: "",
                    modifier = Modifier.padding(dimensionResource(id = 2131165793)),
                    color = if (isSelected == true) ColorResourceResolver.get(R.color.font_primary_dark) else ColorResourceResolver.get(
                        R.color.font_primary_light
                    ),
                    fontSize = CommonMethods.fontDimensionResource(2131165208),
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontSecondary(),
                    textAlign = TextAlign.Center
                )
            }
            // The marker box is declared after the text box, so it is drawn on top of it and
            // pinned to the top end corner.
            if (isSelected == true) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = 2131165305)),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Icon(
                        imageVector = selectedIcon(),
                        contentDescription = "selected",
                        modifier = Modifier
                            .padding(dimensionResource(id = 2131165305))
                            .size(dimensionResource(id = 2131165219)),
                        tint = ColorResourceResolver.get(R.color.primary)
                    )
                }
            }
        }
    }
}

/**
 * Renders the delivery-window box, which stays tappable until a window string is supplied.
 */
@Composable
fun setSlot(
    deliveryWindow: String?,
    loading: Boolean?,
    onClick: () -> Unit
) {

    val borderColor = ColorResourceResolver.get(R.color.primary)

    // The empty state uses the surface color, and once a window is present the box switches to
    // border_color.
    val backgroundColor =
        if (deliveryWindow == null) ColorResourceResolver.get(R.color.surface)
        else ColorResourceResolver.get(R.color.border_color)

    // then() attaches the click only when deliveryWindow is null; otherwise the bare Modifier adds
    // nothing, so taps on a filled slot are ignored.
    Column(modifier = Modifier
        .padding(8.dp)
        .then(
            if (deliveryWindow == null) {
                Modifier.clickable {
                    onClick()
                }
            } else {
                Modifier
            }
        )
    ) {
        // Border and background use the same 10dp rounded shape so the fill matches the outline,
        // and the padding applied after them insets the content.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(size = 10.dp)
                )
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(size = 10.dp)
                )
                .padding(12.dp)
        ) {
            // The spinner appears only when loading is true, above the window text, which is still
            // drawn.
            if (loading == true) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                )
            }
            // A null deliveryWindow shows as empty text, which matches the clickable empty state.
            Text(
                text = deliveryWindow ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = ColorResourceResolver.get(R.color.font_primary_dark),
                fontFamily = getFontPrimary(),
                fontWeight = FontWeight.Bold,
            )
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 2.dp)
            ) {
                // The fill_address string passes through setCompleteHtmlText before display and is
                // cut with an ellipsis if it overflows.
                Text(
                    text = CommonMethods.setCompleteHtmlText(stringResource(R.string.fill_address)),
                    overflow = TextOverflow.Ellipsis,
                    color = ColorResourceResolver.get(R.color.font_primary_light),
                    fontFamily = getFontPrimary(),
                )
            }
        }
    }
}
