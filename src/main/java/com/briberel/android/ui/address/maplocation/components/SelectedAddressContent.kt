/*
 * Composes the selected-address block inside a ConstraintLayout scope: a location icon at
 * top-start, a one-line title to its right, up to two subtitle lines under the icon, and an Enter
 * Complete Address button below the subtitle, pinned to the bottom. Before emitting children it
 * writes contentTracker and resets the scope. Afterwards, if the scope's helpers hash changed, it
 * schedules onHelpersChanged as a side effect; a callback such as SelectedAddressRemeasureRequest
 * then flips the state that the measure policy reads.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

    @Composable
    fun SelectedAddressContent(
        contentTracker: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        addressTitle: String?,
        addressSubTitle: String?,
        enterCompleteAddressClick: () -> Unit,
        res: Resources,
        ) {
        // Writing the tracker lets the measure policy notice new content
        contentTracker.value = Unit
        // The hash is captured before reset so the check at the end compares this composition's
        // helpers against the previous ones.
        val previousCount = scope.helpersHashCode
        // Resetting restarts ref allocation, so the createRefs call below hands out the same refs
        // on every recomposition instead of new ones.
        scope.reset()
        val (iconRef, textRef, subTextRef, buttonRef, buttonModifierRef) = scope.createRefs()


        Icon(
            modifier = with(scope) {
                Modifier
                    .padding(dimensionResource(R.dimen._5sdp))
                    .constrainAs(
                        iconRef
                    ) {
                        top.linkTo(anchor = parent.top, margin = 0.dp)
                        start.linkTo(
                            anchor = parent.start,
                            margin = 0.dp
                        )
                    }
            },
            painter = painterResource(id = R.drawable.ic_location),
            contentDescription = "location",
            tint = colorResource(id = R.color.font_primary_dark)
        )

        // The fallback applies only to null: a null title with subtitle "Main St" shows "Main St"
        // on both lines, while an empty title stays empty and is not replaced.
        val text = addressTitle ?: addressSubTitle ?: ""

        KpnText(
            modifier = with(scope) {
                Modifier.constrainAs(
                    textRef
                ) {
                    this.top.linkTo(
                        anchor = parent.top,
                        margin = 0.dp
                    )

                    this.start.linkTo(
                        anchor = iconRef.end,
                        margin = (res.getDimension(R.dimen._4sdp) / res.displayMetrics.density).dp
                    )

                    this.end.linkTo(
                        anchor = parent.end,
                        margin = (res.getDimension(R.dimen._7sdp) / res.displayMetrics.density).dp
                    )

                    // The width stretches between the icon's end and the parent's end, minus
                    // margins, so a long title is held to one line inside that span.
                    this.width = Dimension.fillToConstraints
                }
            },
            text = text,
            maxLines = 1,
            color = colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                fontWeight = FontWeight.r,
                fontFamily = fontSecondary,
            ),
            letterSpacing = 14
        )


        KpnText(
            modifier = with(scope) {
                Modifier.constrainAs(
                    subTextRef
                ) {
                    // The subtitle hangs below the icon's bottom, not the title's, with the same
                    // start and end margins as the title.
                    this.top.linkTo(
                        anchor = iconRef.bottom,
                        margin = (res.getDimension(R.dimen._5sdp) / res.displayMetrics.density).dp
                    )

                    this.start.linkTo(
                        anchor = iconRef.end,
                        margin = (res.getDimension(R.dimen._4sdp) / res.displayMetrics.density).dp
                    )

                    this.end.linkTo(
                        anchor = parent.end,
                        margin = (res.getDimension(R.dimen._7sdp) / res.displayMetrics.density).dp
                    )

                    this.width = Dimension.fillToConstraints
                }
            },
            text = if (addressSubTitle.isNullOrEmpty())"" else addressSubTitle,
            maxLines = 2,
            color = colorResource(id = R.color.font_primary_light),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                fontWeight = FontWeight.h,
                fontFamily = fontSecondary,
                lineHeight = CommonMethods.fontDimensionResource(R.dimen._11ssp)
            ),
            letterSpacing = 12
        )

        PrimaryButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    buttonModifierRef
                ) {
                    // Top is linked to the subtitle and bottom to the parent, and start and end
                    // are linked to the parent with 1.dp margins, so the button is centred at its
                    // own width.
                    this.top.linkTo(
                        anchor = subTextRef.bottom,
                        margin = (res.getDimension(R.dimen._7sdp) / res.displayMetrics.density).dp
                    )

                    this.bottom.linkTo(
                        anchor = parent.bottom,
                        margin = (res.getDimension(R.dimen._4sdp) / res.displayMetrics.density).dp
                    )

                    this.start.linkTo(
                        anchor = parent.start,
                        margin = 1.dp
                    )

                    this.end.linkTo(
                        anchor = parent.end,
                        margin = 1.dp
                    )
                }
            },
            text = "Enter Complete Address",
            onClick = enterCompleteAddressClick,
        )


        // The helpers changed, so a remeasure is requested once this composition is applied
        if (scope.helpersHashCode != previousCount) {
            // SideEffect runs only after the composition is applied, so the remeasure request
            // never fires for a composition that is discarded.
            SideEffect(onHelpersChanged)
        }
}
