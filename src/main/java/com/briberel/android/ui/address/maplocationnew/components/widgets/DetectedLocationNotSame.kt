/*
 * Draws a confirmation sheet with a marker image, a bold title, a one-line explanation and two
 * actions, stacked and centered in a padded column. The surface rounds only its top corners. The
 * component holds no state: tapping the full-width button calls onCancelButtonClick, and tapping
 * the red text calls onContinueClick. Any dismissal or navigation after either tap is left to the
 * caller. Both callbacks default to empty lambdas, so the sheet can be shown without them and its
 * taps then do nothing.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Asks the user to confirm a selected location that is far from the device location
 */
@Composable
fun DetectedLocationNotSame(
    onContinueClick:  () -> Unit = {},
    onCancelButtonClick:  () -> Unit = {},
) {
    // Only topStart and topEnd are given, so both bottom corners keep RoundedCornerShape's default
    // zero radius and stay square.
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(
                id = R.dimen.dim_size_10_dp
            ),
            topEnd = dimensionResource(id = R.dimen.dim_size_10_dp),
        )
    ) {
        // CenterHorizontally centers the image and each text child, which are only as wide as
        // their content; the button fills the width, so the alignment does not move it.
        Column(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.dim_size_20_dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.dim_size_10_dp)
                )
            )
            // With a null contentDescription, accessibility services treat the marker as
            // decoration and skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_marker),
                contentDescription = null,
            )
            // This spacer matches the one above the marker, so the image has equal gaps above and
            // below it.
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.dim_size_10_dp)
                )
            )
            //  title text
            KpnText(
                text = "Are you sure of the selected location?",
                fontSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_14),
                    textAlign = TextAlign.Center
                ),
                maxLines = 3
            )
            // This padding applies on all four sides and adds to the column's padding, which
            // narrows the width the explanation wraps in; maxLines is 3.
            KpnText(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.dim_size_9_dp)),
                text = "Your selected location seems to be a little far off from the device location",
                fontSize = 11,
                color = colorResource(id = R.color.font_primary_light),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Normal,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_11),
                    textAlign = TextAlign.Center
                ),
                maxLines = 3
            )
            // The larger gap separates the explanatory text from the two actions.
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.dim_size_20_dp)
                )
            )
            // The full-width button is the cancel choice, not the continue one; its onClick wraps
            // onCancelButtonClick in a lambda, so the callback is called only when the button is
            // tapped.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "No, select another location",
                onClick = { onCancelButtonClick() }
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.dim_size_20_dp)
                )
            )
            // Continue is plain text in the error color made tappable with clickable; because
            // clickable comes before height, its tap area and ripple cover the text width by a
            // fixed 32dp height.
            KpnText(
                modifier = Modifier
                    .clickable { onContinueClick() }
                    .height(32.dp),
                text = "Yes, continue with this location",
                fontSize = 12,
                color = colorResource(id = R.color.error),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_11),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
