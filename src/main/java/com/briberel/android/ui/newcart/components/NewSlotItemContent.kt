/*
 * Draws one delivery slot inside a ConstraintLayout: an empty bordered card spanning the parent,
 * the delivery instruction centred over it, and a radio button on the top end corner when
 * selected. Border, background and text colours come from enable and isSelected, and a disabled
 * slot is greyed out whatever its selection. After each composition, a remembered side effect
 * builds an O_2 from the scope. It either records that O_2 in the caller's start and end states or
 * sends it on the channel.
 */
package com.briberel.android.ui.newcart.components

import I0.y0_2
import W0.x_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.channels.Channel
import l1.O_2
import l1.d_2

@Composable
fun ConstraintLayoutScope.NewSlotItemContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: y0_2<d_2>,
    channel: Channel<O_2>,
    start: MutableState<O_2?>,
    end: MutableState<O_2?>,
    enable: Boolean?,
    isSelected: Boolean?,
    deliveryInstruction: String?,
) {
    // Set on every composition, recompositions included.
    contentTracker.value = Unit
    // Only an Unknown value is replaced, so any other value already in compositionSource.a
    // survives recomposition.
    if (compositionSource.a == d_2.Unknown) {
        compositionSource.a = d_2.Content
    }
    // prepares the scope before the references are created
    h()
    val (deliveryInfo, radioBtn, card) = createRefs()
    // Disabled wins over selection; for example, enable = false with isSelected = true gives
    // border_color_card, not primary. A null isSelected falls to the else branch, the same colour
    // as false.
    val borderColor = when {
        enable == false -> colorResource(id = R.color.border_color_card)
        isSelected == true -> colorResource(id = R.color.primary)
        isSelected == false -> colorResource(id = R.color.primary_on_surface)
        else -> colorResource(id = R.color.primary_on_surface)
    }
    val borderWidth = 1.dp
    val cardBorder = BorderStroke(
        color = borderColor, width = borderWidth
    )
    // Same precedence as the border: disabled first, then selection, with null matching
    // unselected.
    val backGroundColor = when {
        enable == false -> colorResource(id = R.color.border_color_card)
        isSelected == true -> colorResource(id = R.color.secondary_transparent)
        isSelected == false -> colorResource(id = R.color.surface)
        else -> colorResource(id = R.color.surface)
    }

    // The card has no content and only paints background and border; the text and radio button
    // declared after it are drawn on top of it.
    Card(
        backgroundColor = backGroundColor,
        border = cardBorder,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_view_radius)),
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.double_margin))
            .constrainAs(card) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                // Stretches the card between the parent's start and end, and the padding applied
                // before constrainAs leaves a margin around it.
                width = Dimension.fillToConstraints
            },
    ) {}
    // Centred on the same parent bounds as the card; a null instruction shows an empty line, and
    // the text is dark only when isSelected is true.
    KpnText(
        modifier = Modifier
            .constrainAs(deliveryInfo) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
            }
            .padding(horizontal = dimensionResource(id = R.dimen.or_margin_minus_5)),
        text = deliveryInstruction.orEmpty(),
        color = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
        style = TextStyle(
            color = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(2131165208),
            fontWeight = x_2.r,
            fontFamily = fontSecondary,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
        ),
        textSize = 11,
        maxLines = 1
    )
    // Null and false both hide the button; its onClick does nothing, so the button only shows the
    // selected state.
    if (isSelected == true) {
        // centred on the top end corner of the parent
        KPNRadioBtn(
            selected = true,
            modifier = Modifier
                .constrainAs(radioBtn) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.top)
                    this.start.linkTo(parent.end)
                    this.end.linkTo(parent.end)
                },
            onClick = {})
    }
    // sends the current constraints once both states hold a value, otherwise stores them
    SideEffect(remember<() -> Unit>(this, channel) {
        {
            // Unless both states hold a value, the new O_2 is stored in start and that same object
            // is copied into end. The first run therefore fills both states, and each later run
            // sends a fresh O_2 through trySend, which does not suspend.
            O_2(a.M_3()).let {
                if (start.value != null && end.value != null) channel.trySend(it)
                else {
                    start.value = it
                    end.value = start.value
                }
            }
        }
    })
}
