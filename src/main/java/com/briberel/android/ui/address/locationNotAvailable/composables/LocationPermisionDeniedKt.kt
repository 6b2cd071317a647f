/*
 * Renders a sheet-style card telling the user that location permission is off, and offers two ways
 * forward. The composable holds no state and requests no permission itself. It only forwards taps
 * to the caller's two callbacks: the Continue button calls onContinueClick, and the bordered
 * "Manually enter location" card calls onSearchClick. Content is stacked in a centered column in
 * this order: marker image, title, explanation, button, an "or" divider, then the search card,
 * with gaps taken from dimension resources.
 */
package com.briberel.android.ui.address.locationNotAvailable.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.DividerWithOr
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/** Shown when the location permission is denied. */
@Composable
fun LocationPermissionDenied(
    onContinueClick: () -> Unit,
    onSearchClick: () -> Unit
) {
    // Used only for the top-end corner. Top-start reads the same dimen_20_dp resource directly, so
    // both corners stay equal unless one of them is changed alone.
    val customPadding = dimensionResource(R.dimen.dimen_20_dp)

    // Sheet-like card with rounded top corners only
    Card(
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.dimen_20_dp),
            topEnd = customPadding
        )
    ) {
        // The 24dp inner padding and the horizontal centering apply to every child, so the image,
        // both texts and the divider sit centered. The button and search card fill the width
        // inside that padding.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dimen_24_dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Adds to the column padding, so the marker starts about 44dp below the card's top
            // edge.
            Spacer(Modifier.height(dimensionResource(R.dimen.dimen_20_dp)))
            // The null content description marks the image as decorative, so accessibility
            // services skip it.
            Image(
                painterResource(R.drawable.ic_marker),
                null,
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.dimen_20_dp)),
            )

            // The title reads the font through this local, while the later texts read
            // fontSecondary directly. All of them end up with the same family.
            val secondaryFontFamily = fontSecondary
            // Text is a literal, not a string resource. Centering keeps wrapped lines aligned
            // under the marker.
            Text(
                text = "Your location permission is not enabled",
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_14_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = secondaryFontFamily,
                textAlign = TextAlign.Center,
            )
            // Padding on all sides also supplies the gap between the title and this text, since no
            // Spacer sits between them.
            Text(
                text = "Please enable location permission for better delivery experience.",
                modifier = Modifier
                    .padding(
                        dimensionResource(R.dimen._12sdp),
                    ),
                color = colorResource(id = R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_12_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Center,
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.dimen_24_dp)),
            )
            // The click lambda only invokes onContinueClick. Whatever happens next, such as asking
            // for the permission again, is up to the caller.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Continue",
                onClick = {
                    onContinueClick.invoke()
                }
            )
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.dimen_24_dp)),
            )
            // Separates the two alternatives. It is framed by equal 24dp spacers above and below.
            DividerWithOr()
            Spacer(Modifier.height(dimensionResource(R.dimen.dimen_24_dp)))

            // The clickable modifier is on the card itself, so a tap anywhere in the bordered area
            // calls onSearchClick, not only on the icon or label.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSearchClick.invoke() },
                shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_20_dp)),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(
                        id = R.color.border_color_card
                    )
                ),
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decorative like the marker. The label beside it carries the meaning.
                        Icon(
                            painterResource(R.drawable.ic_search),
                            null,
                        )
                        Spacer(
                            modifier = Modifier.width(
                                dimensionResource(R.dimen.dimen_12_dp),
                            ),
                        )
                        // Uses the lighter color and the 12sp size of the explanation text, so the
                        // secondary action reads as less prominent than the button.
                        Text(
                            text = "Manually enter location",
                            color = colorResource(id = R.color.font_primary_light),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.text_size_12_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                        )
                    }
                }
            )

        }
    }

}
