/*
 * Renders a centered column telling the user they cannot be served at their location yet. It shows
 * an illustration, a bold heading and a lighter message, then two actions split by an "or"
 * divider: a primary button that calls onChangeClick and a red outlined row that calls onLogout.
 * The composable keeps no state, so the caller decides what each action does. All spacing and font
 * sizes come from scaled dimension resources.
 */
package com.briberel.android.ui.address.addressnotservicable.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.DividerWithOr
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun NotServiceableWidgetNew(
    onChangeClick: () -> Unit,
    onLogout: () -> Unit,
) {
    // Padding comes before fillMaxWidth, so the column spans the parent width minus the horizontal
    // padding on each side, and every child is centered within that width.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen._13sdp),
                    vertical = dimensionResource(id = R.dimen._16sdp),
                ).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The height is fixed by a dimension resource and FillHeight scales the drawable to that
        // height, so its width follows the image's aspect ratio; the null description treats it as
        // decorative for accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_address_not_servicable),
            contentDescription = null,
            modifier = Modifier.height(dimensionResource(id = R.dimen._133sdp)),
            contentScale = ContentScale.FillHeight,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))

        // The heading is a literal string, while the message below comes from a string resource;
        // color and alignment are passed both as arguments and inside the TextStyle.
        KpnText(
            Modifier.fillMaxWidth(),
            "We are not there yet!",
            13,
            colorResource(id = R.color.font_primary_dark),
            TextAlign.Center,
            TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Center,
            ),
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))

        // A lighter color, a smaller font size and a light weight set this message apart from the
        // bold heading above.
        KpnText(
            Modifier.fillMaxWidth(),
            stringResource(id = R.string.unable_to_server_loc),
            13,
            colorResource(id = R.color.font_primary_light),
            TextAlign.Center,
            TextStyle(
                color = colorResource(id = R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                fontWeight = FontWeight.Light,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Center,
            ),
        )

        // This larger gap separates the explanatory text from the actions below it.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._36sdp)))

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Search Different Location",
            onClick = { onChangeClick() },
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))

        // Spacers of equal height above and below keep the divider evenly placed between the two
        // actions.
        DividerWithOr()

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))

        // The click handler sits on the outer Box rather than on the row, so a tap anywhere across
        // the full width calls onLogout.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onLogout() },
        ) {
            // Clip, background and border all use the same rounded shape, so the surface fill and
            // the 1 dp error-colored outline follow one outline; the border comes later in the
            // chain and draws over the fill.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                        .background(
                            colorResource(id = R.color.surface),
                            RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                        ).border(
                            1.dp,
                            colorResource(id = R.color.error),
                            RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                        ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The padding is on the text itself, so the row's height is the text height plus
                // padding on both sides.
                KpnText(
                    Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen._10sdp)),
                    "Logout",
                    14,
                    colorResource(id = R.color.error),
                    TextAlign.Center,
                    TextStyle(
                        color = colorResource(id = R.color.error),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                    ),
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
