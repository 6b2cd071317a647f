/*
 * Holds two reusable composable lambdas on a singleton object, each built once and shared wherever
 * it is referenced. The first draws a centered, padded column with a bold headline about the
 * delivery spot and a smaller hint to move the pin. The second draws a padded row with an aim icon
 * followed by a bold "Use Current Location" label. Every color, dimension and font size is read
 * from resources during composition, so both adapt to the active configuration.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Suppresses the naming inspection, because the object's name does not follow the usual class-name
 * style.
 */
@Suppress("ClassName")
internal object ComposableSingletonsMapViewKt {
    /**
     * Column centers both texts on both axes inside _10sdp padding; the headline uses the medium
     * bold font and the hint uses the small normal font.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._10sdp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same color resource is given both as the color argument and inside textStyle, so
            // the text shows font_on_primary whichever of the two KpnText applies.
            KpnText(
                text = "Your order will be delivered here",
                maxLines = 12,
                color = colorResource(id = R.color.font_on_primary),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.font_on_primary),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_medium),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center
                )
            )

            // The gap between the two lines reuses the padding_horizontal dimension, so changing
            // that resource also changes this vertical spacing.
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.padding_horizontal)
                )
            )
            KpnText(
                text = "Move pin to your exact location",
                maxLines = 10,
                color = colorResource(id = R.color.font_on_primary),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.font_on_primary),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_small),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
    /**
     * Row sets no verticalAlignment, so Compose's default Top alignment applies and the icon and
     * label line up along their top edges.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(
                vertical = dimensionResource(id = R.dimen.padding_vertical),
                horizontal = dimensionResource(
                    id = R.dimen.padding_horizontal
                )
            )
        ) {
            // contentDescription is what accessibility services announce for the icon; its tint
            // matches the label color below.
            Icon(
                painter = painterResource(id = R.drawable.ic_aim),
                contentDescription = "Use my current location",
                tint = colorResource(id = R.color.font_primary_dark)
            )
            // Horizontal gap between icon and label, sized by padding_vertical_0_5.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(id = R.dimen.padding_vertical_0_5)
                )
            )
            // Unlike the texts in lambda-1, this style sets no textAlign, so the label keeps the
            // default start alignment.
            KpnText(
                text = "Use Current Location",
                maxLines = 14,
                color = colorResource(id = R.color.font_primary_dark),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_small_10),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
        }
    }
}
