/*
 * Composes one delivery instruction row inside a ConstraintLayout scope: a tinted icon, the label
 * text, and a check mark pinned to the top-end corner that is shown only when selected. Each pass
 * writes contentTracker, and the measure policy reads that state, so recomposing the content also
 * forces a new measure. The refs are rebuilt after scope.reset(), and the constraint blocks are
 * remembered against them. Once composition succeeds, the SideEffect runs a
 * DeliveryInstructionSelectionAction that snapshots the scope's constraints, either into start and
 * end or onto channel, all of which the caller shares.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryInstruction
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.channels.Channel

@Composable
internal fun DeliveryInstructionContent(
        contentTracker: MutableState<Unit>,
        compositionSource: Ref<CompositionSource>,
        scope: ConstraintLayoutScope,
        channel: Channel<ConstraintSet>,
        start: MutableState<ConstraintSet?>,
        end: MutableState<ConstraintSet?>,
    deliveryInstruction: DeliveryInstruction?,
    isSelected: Boolean
)  {
    // Writing the shared state invalidates every reader of it, so the measure policy runs again
    // after this content changes.
    contentTracker.value = Unit
    // Only an unset source is upgraded to Content; a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Resetting first lets createRefs hand back the same references in the same order on every
    // pass, so the remember blocks keyed by checkMark keep their cached constraints.
    scope.reset()
    val (icon, labelRef, checkMark) = scope.createRefs()
    val dpResource = dimensionResource(2131165219)
    val dpResource2 = dimensionResource(2131165860)
    val loadImage = CommonMethods.loadImage(deliveryInstruction?.iconUrl)
    val label1 = deliveryInstruction?.label


    // Keyed on checkMark and the margin, so the icon's constraint object is reused unless one of
    // them changes.
    val constraintsBlock = remember(
        checkMark,
        dpResource
    ) {
        DeliveryInstructionCheckMarkConstraints(checkMark, dpResource)
    }

    // The icon is constrained below the check mark; when selected it is tinted font_primary_dark,
    // otherwise font_hint.
    Icon(
            painter = loadImage,
            contentDescription = label1,
            modifier = with(scope) { Modifier.constrainAs(icon, constraintsBlock) }
                .padding(dimensionResource(2131165243)),
            tint = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_hint))

        // A null instruction or label renders as empty text, and long labels wrap to at most 10
        // lines.
        KpnText(
            text = deliveryInstruction?.label ?: "",
            maxLines = 10,
            textStyle =
                TextStyle(

                    color = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(2131165196),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                ),
            color = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_primary_light))

    val checkMarkPainter = painterResource(R.drawable.ic_radio_circle_check)
    val checkMarkDescription = "${deliveryInstruction?.label}" + " is selected"
    // isSelected is a key because the block fixes visibility when it is built; toggling selection
    // must create a new block to show or hide the mark.
    val checkMarkConstraints = remember(
        dpResource2,
        isSelected
    ) {
        DeliveryInstructionLabelConstraints(dpResource2, isSelected)
    }

        // The check mark always takes part in layout, and only its visibility follows the
        // selection.
        Image(
                painter = checkMarkPainter,
                contentDescription = checkMarkDescription,
            modifier = with(scope) { Modifier.constrainAs(checkMark, checkMarkConstraints) }
                .padding(dimensionResource(2131165255)))

    // Built once per scope and channel so that SideEffect receives the same action across
    // recompositions.
    val block = remember(scope, channel) {
        DeliveryInstructionSelectionAction(
            scope,
            start,
            end,
            channel
        )
    }

    // SideEffect runs after the composition is applied, so the snapshot holds the constraints
    // declared in this pass.
    SideEffect(block)
}
