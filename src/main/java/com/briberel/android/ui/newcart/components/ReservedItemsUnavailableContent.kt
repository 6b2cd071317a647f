/*
 * Lays out an alert body inside a ConstraintLayout scope supplied by the caller: an image, two
 * text lines taken from the first cart alert, and a dismiss button, stacked by chaining each
 * child's constraints to the previous child's ref. invoke() writes the caller's tracker state,
 * remembers the scope's helpers hash, resets the scope and creates fresh refs before placing any
 * child. After placing all four, it compares the hash again and reports a change through
 * onHelpersChanged.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.ui.common_ui.widgets.ErrorButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Content composable for Reserved Items Unavailable view.
 * Displays an icon, the first alert's title and status, and an OK button.
 */
class ReservedItemsUnavailableContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val cartLineAlerts: List<CartV3Alerts?>,
    private val onDismiss: () -> Unit,
    private val res: Resources,
) {

    @Composable
    fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset so the check at the end can tell whether this pass altered
        // the scope's helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // Clears refs and constraints left from the previous composition before new ones are
        // created.
        scope.reset()

        val constrainedLayoutReferences = scope.createRefs()
        // The order matters: title is anchored to the icon, status to the title, and the button to
        // the status.
        val (alertIcon, titleText, statusText, okButton) = constrainedLayoutReferences

        Image(
            painter = painterResource(R.drawable.kpn_text_logo),
            contentDescription = "Delete Icon",
            modifier = with(scope) {
                Modifier
                    .constrainAs(alertIcon, ReservedItemsIconConstraints)
                    .padding(dimensionResource(R.dimen.margin_medium))
            }
        )

        // Each block below is constrained relative to the element placed before it
        Text(
            text = cartLineAlerts.firstOrNull()?.title.toString(),
            modifier = with(scope) {
                // If the list is empty, or the first alert or its title is null, the nullable
                // toString() shows the literal text "null".
                Modifier.constrainAs(
                    titleText,
                    constrainBlock = ReservedItemsTitleConstraints(
                        alertIcon,
                        res
                    )
                )
            },
            color = colorResource(id = R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(2131165244),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary
        )

        Text(
            text = cartLineAlerts.firstOrNull()?.status.toString(),
            modifier = with(scope) {
                // Status uses the same first alert as the title, so an empty list also shows
                // "null" here.
                Modifier.constrainAs(
                    statusText,
                    constrainBlock = ReservedItemsStatusConstraints(
                        titleText,
                        res
                    )
                )
            },
            color = colorResource(id = R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(2131165196),
            fontWeight = FontWeight.Normal,
            fontFamily = fontSecondary
        )

        // Clicking only calls onDismiss; closing the view is left to the caller.
        ErrorButton(
            onActionClick = { onDismiss() },
            actionText = "OK",
            modifier = with(scope) {
                Modifier.constrainAs(
                    okButton,
                    constrainBlock = ReservedItemsButtonConstraints(
                        statusText,
                        res
                    )
                )
            }
        )

        if (scope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, not during it.
            SideEffect(onHelpersChanged)
        }
    }
}
