/*
 * Builds a card telling the user that the chosen address is outside the delivery area.
 * NotServicableWidget stacks the location header from EnableLocationHeader above a centred "Oops!"
 * title and a short message. The header shows the address, or a fallback sentence when it is null,
 * beside a "Change" button that passes taps to the caller's onChangeClick lambda. Both functions
 * keep no state: the only inputs that flow through are the address, the label toggle and the
 * callback, and everything else comes from resources or literals.
 */
package com.briberel.android.ui.address.addressnotservicable.component

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun NotServicableWidget(address: String?, showSelectedLocation: Boolean = true, onChangeClick: () -> Unit) {
    // Only the two top corners are rounded; the bottom corners stay square.
    Card(
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            topEnd = dimensionResource(R.dimen._10sdp)
        )
    ) {
        Column {
            // Passes 1 as headerMaxLines, so the address here is limited to a single line instead
            // of the default of 3.
            EnableLocationHeader(
                address,
                showSelectedLocation,
                onChangeClick = onChangeClick,
                1
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20sdp)))
            // The positional 16 and colour match the size (_16ssp) and colour also set in the
            // style.
            KpnText(
                Modifier.padding(vertical = dimensionResource(R.dimen._1sdp)).fillMaxWidth(),
                "Oops!",
                16,
                colorResource(id = R.color.dark_background),
                style = TextStyle(
                    color = colorResource(id = R.color.dark_background),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center,
                    )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
            // Modifier order matters: the vertical padding is applied first, then the text fills
            // the width, and the inner 54sdp horizontal padding then narrows the area the centred
            // message can wrap within.
            KpnText(
                Modifier
                    .padding(vertical = dimensionResource(R.dimen._1sdp))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen._54sdp)),
                "We are currently not delivering at this location. We will be back soon!",
                11,
                colorResource(id = R.color.font_primary_light),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center,
                    )
            )
            // Bottom gap below the message, still inside the card.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._26sdp)))

        }
    }
}
/**
 * Header band with an optional "Selected Location" label, the address and a Change button.
 * headerMaxLines defaults to 3 and limits how many lines the address may take.
 */
@Composable
fun EnableLocationHeader(address: String?,
                         showSelectedLocation: Boolean = true,
                         onChangeClick: () -> Unit,
                         headerMaxLines: Int = 3 ) {
    // The background sits on the outer Column, so the spacers above and below the row are tinted
    // too, not just the text.
    Column(
        modifier = Modifier.background(
            color = colorResource(id = R.color.secondary_on_surface)
        )) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._18sdp)))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width left after the fixed 68sdp button and
            // the 16sdp trailing spacer. A long address then stays in its own column instead of
            // pushing the button out of the row.
            Row(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
                Column {

                    // When this is false, only the address line is drawn in the column.
                    if (showSelectedLocation) {
                        // Fixed at 170sdp wide and kept to one line.
                        KpnText(
                            Modifier
                                .width(dimensionResource(R.dimen._170sdp))
                                .padding(
                                    top = dimensionResource(R.dimen._1sdp),
                                    bottom = dimensionResource(R.dimen._1sdp)
                                ),
                            "Selected Location",
                            9,
                            colorResource(id = R.color.font_hint),
                            style = TextStyle(
                                color = colorResource(id = R.color.font_hint),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                fontFamily = fontSecondary,
                                textAlign = TextAlign.Start,
                                ),
                            maxLines = 1
                        )
                    }
                    // A null address falls back to the literal sentence. Either text is limited to
                    // headerMaxLines lines, which is 1 when called from NotServicableWidget.
                    KpnText(
                        Modifier.padding(vertical = dimensionResource(R.dimen._1sdp)),
                        address ?: "Address you have selected is not serviceable",
                        9,
                        colorResource(id = R.color.dark_background),
                        style = TextStyle(
                            color = colorResource(id = R.color.dark_background),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal,
                            fontFamily = fontSecondary,
                            textAlign = TextAlign.Start,
                            ),
                        maxLines = headerMaxLines
                    )

                }
            }
            // Fixed 68×30sdp button. The tap handler is a new lambda that just invokes
            // onChangeClick.
            PrimaryButton(
                Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen._4sdp),
                        horizontal = dimensionResource(R.dimen._4sdp)
                    )
                    .height(dimensionResource(R.dimen._30sdp))
                    .width(dimensionResource(R.dimen._68sdp)),
                "Change",
                { onChangeClick() },
                maxLines = 1,
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
            )
            // Keeps the button 16sdp from the end edge, while the text starts 10sdp from the start
            // edge.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
        }
        // Bottom padding of the header band, still drawn on the tinted background.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20sdp)))
    }

}
