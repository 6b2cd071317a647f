/*
 * Composes the same delivery instruction row as the plain content variant: icon, label text and a
 * check mark visible only when selected. Unlike that variant, it does not touch the composition
 * source or the start/end snapshots. It remembers the scope's helper hash from before the reset
 * and compares it with the hash after the new constraints are declared. Only when the two differ
 * does it schedule the caller's block as a SideEffect, so unchanged helper layouts cost no extra
 * post-composition work. Writing contentTracker still ties each content pass to the measure
 * policy.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryInstruction
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
internal fun DeliveryInstructionHelpersContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    block: Function0<Unit>,
    deliveryInstruction: DeliveryInstruction?,
    isSelected: Boolean
)
{
    // Any measure policy that reads this state is invalidated by the write, so it measures again
    // after this content pass.
    contentTracker.value = Unit
    // Read before reset() so the value describes the helpers declared in the previous pass.
    val helpersHashCode = scope.helpersHashCode
    // Resetting before createRefs lets the refs come back in the same order with the same
    // identity, which the remember blocks below depend on.
    scope.reset()
    val (icon, labelRef, checkMark) = scope.createRefs()
    val dpResource = dimensionResource(2131165219)
    val dpResource2 = dimensionResource(2131165860)
    val loadImage = CommonMethods.loadImage(deliveryInstruction?.iconUrl)
    val label1 = deliveryInstruction?.label
    // Reused while checkMark and the margin stay the same, so the icon's modifier is not rebuilt
    // on every pass.
    val constraintsBlock = remember(
        checkMark,
        dpResource
    ) {
        DeliveryInstructionCheckMarkConstraints(checkMark, dpResource)
    }


    Icon(
        painter = loadImage,
        contentDescription = label1,
        modifier = with(scope) { Modifier.constrainAs(icon, constraintsBlock) }
            .padding(dimensionResource(2131165243)),
        tint = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_hint))

    KpnText(
        text = deliveryInstruction?.label ?: "",
        maxLines = 10,
        textStyle =
            TextStyle(

                color = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(if (isSelected) R.color.font_primary_dark else R.color.font_primary_light)
        )

    val checkMarkPainter = painterResource(R.drawable.ic_radio_circle_check)
    val checkMarkDescription = "${deliveryInstruction?.label}" + " is selected"
    // Depends on isSelected because visibility is fixed when the block is built.
    val checkMarkConstraints = remember(
        dpResource2,
        isSelected
    ) {
        DeliveryInstructionLabelConstraints(dpResource2, isSelected)
    }

    Image(
        painter = checkMarkPainter,
        contentDescription = checkMarkDescription,
        modifier = with(scope) { Modifier.constrainAs(checkMark, checkMarkConstraints) }
            .padding(dimensionResource(2131165255)))

    // Equal hashes mean the helper constraints did not change, so the block is not scheduled.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(block)
    }
}
