/*
 * Draws a vertically stacked status screen: an image, an optional title, an optional body text and
 * an optional full-width button, with spacing set by the caller. GenericImageTextWidget does the
 * whole layout. The three previews call it with different images and texts so the update,
 * no-connection and maintenance screens can be checked in the IDE.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Every parameter has a default, so a bare call shows the maintenance image with its spacers and
 * no text or button. The defaults for the button text, spacers and font sizes are read from
 * resources during composition, which works because the function is itself composable.
 */
@Composable
fun GenericImageTextWidget(
    modifier : Modifier = Modifier,
    imgResID: Int = R.drawable.ic_app_maintenance,
    errorTitle: String? = null,
    errorBody: String? = null,
    onClick: (() -> Unit)? = null,
    buttonText: String = stringResource(id = R.string.try_again),
    titleSpacer: Dp = dimensionResource(id = R.dimen._30sdp),
    bodySpacer: Dp = dimensionResource(id = R.dimen._30sdp),
    buttonSpacer: Dp = dimensionResource(id = R.dimen._30sdp),
    titleFontFamily: FontFamily = fontSecondary,
    bodyFontFamily: FontFamily = fontSecondary,
    titleFontSize: TextUnit = CommonMethods.fontDimensionResource(R.dimen._16ssp),
    bodyFontSize: TextUnit = CommonMethods.fontDimensionResource(R.dimen._12ssp),
    titleFontWeight: FontWeight = FontWeight.Bold,
    bodyFontWeight: FontWeight = FontWeight.Bold,
    titleTextColor: Color = Color.Black,
    bodyTextColor: Color = Color.Black,
) {

    // The Column gets a fresh Modifier, so the caller's modifier never sizes or places the column
    // as a whole.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is chained after fillMaxWidth and reaches the image alone. The
        // title doubles as the image's content description, so with no title the image has none.
        Image(
            painter = painterResource(id = imgResID),
            contentDescription = errorTitle,
            modifier = Modifier.fillMaxWidth().then(modifier)
        )

        // This spacer and the one before the body are emitted whether or not their text exists, so
        // a null title still leaves a titleSpacer gap below the image.
        Spacer(modifier = Modifier.height(titleSpacer))

        // The title's TextStyle takes colour, size, weight and family from the title parameters,
        // with letter spacing fixed at zero and at most two lines requested.
        if (errorTitle != null) {
            KpnText(
                modifier = Modifier.fillMaxWidth(),
                text = errorTitle,
                15,
                titleTextColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = titleTextColor,
                    fontSize = titleFontSize,
                    fontWeight = titleFontWeight,
                    fontFamily = titleFontFamily,
                    letterSpacing = 0.sp
                ),
                maxLines = 2
            )
        }

        Spacer(modifier = Modifier.height(bodySpacer))

        // The body sets TextAlign.Center both as an argument and inside its style, and asks for at
        // most three lines.
        if (errorBody != null) {
            KpnText(
                modifier = Modifier.fillMaxWidth(), text = errorBody, 12, bodyTextColor, textAlign = TextAlign.Center,
                style = TextStyle(
                    color = bodyTextColor,
                    fontSize = bodyFontSize,
                    fontWeight = bodyFontWeight,
                    fontFamily = bodyFontFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                ),
                maxLines = 3
            )
        }

        // The button and its spacer are emitted only when onClick is given, so passing null
        // removes both without leaving an empty gap.
        if (onClick != null) {

            Spacer(modifier = Modifier.height(buttonSpacer))

            // Wrapping onClick in a new lambda hands PrimaryButton a non-null function, since
            // onClick is known to be non-null inside this branch.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                onClick = { onClick() }
            )
        }
    }
}

/**
 * Each preview pads the image by _20sdp through the modifier parameter and passes an empty onClick
 * just so the button is drawn.
 */
@Preview
@Composable
fun UpdateAppPreview() {
    GenericImageTextWidget(
        modifier = Modifier.padding(dimensionResource(R.dimen._20sdp)),
        imgResID = R.drawable.ic_app_update,
        errorTitle = "Try our latest version",
        errorBody = "Unlock better performance, explore new features, and enjoy a user-friendly interface by updating to our latest version on the Play store /App Store!",
        buttonText = "Update Now",
        onClick = { }
    )
}

@Preview
@Composable
fun NetworkConnectionPreview() {
    GenericImageTextWidget(
        modifier = Modifier.padding(dimensionResource(R.dimen._20sdp)),
        imgResID = R.drawable.ic_no_connection,
        errorTitle = "Oops!",
        errorBody = "Something Went Wrong",
        buttonText = "Retry",
        onClick = { }
    )
}

/**
 * No imgResID is passed here, so the default maintenance image is shown.
 */
@Preview
@Composable
fun MaintenancePreview() {
    GenericImageTextWidget(
        modifier = Modifier.padding(dimensionResource(R.dimen._20sdp)),
        errorTitle = "We are Under maintenance",
        errorBody = "We are currently doing scheduled Maintenance. We should be back shortly. Please try after sometime",
        buttonText = "Exit App",
        onClick = { }
    )
}
