/*
 * Builds one delivery-instruction row inside a ConstraintLayoutScope: an icon, a label below it
 * and a checkmark at the top end, each colored or shown according to isSelected. Each element gets
 * its constraints from a remembered lambda object. After composition, a SideEffect hands the scope
 * to ChannelReferenceAction, so the constraints built here reach the start/end states or the
 * channel. The contentTracker write pairs with ConstraintLayoutMeasurePolicy, which reads that
 * state while measuring.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import W0.x_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.channels.Channel

class ConstrainedDeliveryInstructionContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val deliveryInstruction: CartV3DeliveryInstructionsOption?,
    private val isSelected: Boolean
) {
    @Composable
    fun invoke() {
        // This writes the tracker that ConstraintLayoutMeasurePolicy reads in measure, which ties
        // recompositions of this content to its measurement.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        // Calling reset just before this makes the three references come out the same on each
        // recomposition, which keeps the remember keys below stable.
        val (iconRef, labelRef, checkMarkRef) = scope.createRefs()

        val margin8dp = dimensionResource(2131165860)
        val startMargin = dimensionResource(2131165219)

        /* Icon */
        val imagePath = CommonMethods.loadImage(deliveryInstruction?.iconUrl)
        // A null option gives a null description here and an empty label text below.
        val imageContentDescription = deliveryInstruction?.label

        // This is rebuilt only when the checkmark reference or startMargin changes, and it
        // positions the icon, not the checkmark.
        val layoutId = remember(checkMarkRef, startMargin) {
            CheckMarkConstraints(checkMarkRef, startMargin)
        }

        // With isSelected false, the icon is tinted font_hint, the label uses font_primary_light
        // and the checkmark is Invisible. With true, both icon and label use font_primary_dark.
        Icon(
            imagePath, imageContentDescription,
            modifier = with(scope) { Modifier.constrainAs(iconRef, layoutId) }
                .size(dimensionResource(2131165243)),
            tint = colorResource(
                if (isSelected) R.color.font_primary_dark
                else R.color.font_hint
            )
        )

        /* Label */
        val layoutId2 = remember(iconRef, margin8dp, checkMarkRef) {
            // Positions the label below the icon with margin8dp, spanning from the icon's start to
            // the checkmark's end.
            InstructionIconConstraints(iconRef, margin8dp, checkMarkRef)
        }

        KpnText(
            text = deliveryInstruction?.label ?: "",
            style = TextStyle(
                color = colorResource(
                    if (isSelected) R.color.font_primary_dark
                    else R.color.font_primary_light
                ),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = x_2.r,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 10,
            modifier = with(scope) { Modifier.constrainAs(labelRef, layoutId2) },
            textColor = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )

        /* CheckMark */
        Image(
            painterResource(R.drawable.ic_radio_circle_check),
            contentDescription = "${deliveryInstruction?.label} is selected",
            modifier = with(scope) {
                // The constraints are keyed on isSelected, so toggling the selection swaps in a
                // new constraint object for the checkmark.
                Modifier.constrainAs(checkMarkRef, remember(margin8dp, isSelected) {
                    SelectedLabelConstraints(margin8dp, isSelected)
                })
            }.size(dimensionResource(2131165255))
        )

        // The remembered action is keyed only on scope and channel, so it keeps the start and end
        // states it was first built with.
        SideEffect(remember(scope, channel) {
            ChannelReferenceAction(scope, start, end, channel)
        })
    }
}
