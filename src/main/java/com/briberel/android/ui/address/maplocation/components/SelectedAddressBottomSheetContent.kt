/*
 * Builds the bottom sheet's constraint-layout content, made of a location icon, a title, a
 * subtitle and an "Enter Complete Address" button, and publishes the constraints it produces. Each
 * composition resets the shared ConstraintLayoutScope, creates four references and attaches
 * constraint lambdas from the sibling classes to each child. After composition, a SideEffect
 * copies the scope's constraint container. The first copy seeds the caller-owned start and end
 * states, and every later copy goes to the channel. The file-level suppression allows access to
 * ConstraintLayout members that are not normally visible, such as CompositionSourceHolder and
 * RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.CompositionSourceHolder
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary
import kotlinx.coroutines.channels.Channel

/**
 * The scope, the start and end states and the channel all belong to the caller; this class only
 * writes to them during composition and in the SideEffect.
 */
class SelectedAddressBottomSheetContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: CompositionSourceHolder,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val addressTitle: String?,
    private val addressSubTitle: String?,
    private val enterCompleteAddressClick: () -> Unit,
    private val res: Resources
) {
    @Composable
    fun invoke() {
        contentTracker.value = Unit
        // The source is set only while it is still Unknown, so a source already chosen elsewhere
        // is kept.
        if (compositionSource.source == CompositionSource.Unknown) {
            compositionSource.source = CompositionSource.Content
        }
        // Clears what the scope recorded on the previous composition, so each pass rebuilds all
        // constraints from scratch before createRefs runs.
        scope.reset()
        with(scope) {
            // createRefs returns a destructurable holder, and only the first four references are
            // taken here.
            val (location, locationTitle, locationSubtitle, enterCompleteAddress) = createRefs()
            // The icon's placement comes only from SelectedAddressIconConstraint, which pins it to
            // the parent's top-start corner; the text and button are positioned relative to it.
            Icon(
                modifier = Modifier
                    .padding(dimensionResource(2131165267))
                    .constrainAs(
                        location, SelectedAddressIconConstraint
                    ),
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = "location",
                tint = colorResource(id = R.color.font_primary_dark)
            )
            // A null title falls back to the subtitle, then to an empty string, so the title line
            // is never null.
            KpnText(
                Modifier.constrainAs(locationTitle, LocationIconConstraint(location, res)),
                addressTitle ?: addressSubTitle ?: "",
                14,
                colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(2131165268),
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontSecondary()
                ),
                maxLines = 1
            )
            // LocationIconTitleConstraint applies the same links as the title's constraint, so the
            // subtitle is also placed after the icon and aligned to its top and bottom.
            KpnText(
                Modifier.constrainAs(
                    locationSubtitle,
                    LocationIconTitleConstraint(location, res)
                ),
                addressSubTitle ?: "",
                12,
                colorResource(id = R.color.font_primary_light),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontSecondary(),
                    lineHeight = CommonMethods.fontDimensionResource(2131165268)
                ),
                maxLines = 2
            )
            // The button's placement comes from EnterCompleteAddressConstraint built on the
            // subtitle reference, and a click calls enterCompleteAddressClick directly.
            PrimaryButton(
                Modifier.constrainAs(
                    enterCompleteAddress,
                    EnterCompleteAddressConstraint(locationSubtitle, res)
                ),
                "Enter Complete Address",
                enterCompleteAddressClick
            )
        }
        // Seed start/end on the first pass, afterwards hand new constraints to the channel
        SideEffect {
            // Copies the container instead of wrapping the live object that the next reset and
            // rebuild of the scope will change.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // Both states are non-null only after the first pass has run; trySend never suspends,
            // and its result is ignored, so a set the channel cannot accept is not delivered.
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                // On the first pass, start and end receive the same snapshot, so the layout begins
                // and ends on identical constraints.
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
