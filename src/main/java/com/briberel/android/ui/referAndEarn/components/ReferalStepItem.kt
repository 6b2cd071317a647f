/*
 * Draws one referral step as a row: a tinted circular badge holding an icon loaded from the step's
 * image URL, then the step's text turned from HTML markup into formatted text. A null Description
 * is tolerated: the icon gets a null URL and the text falls back to an empty string. Sizes,
 * colours and fonts all come from app resources rather than literal values, so changing those
 * resources reshapes every step item.
 */
package com.briberel.android.ui.referAndEarn.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.referral.Description
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString

@Composable
fun ReferralStepItem(
    description: Description?,
) {
    // Centring vertically keeps the badge level with the middle of the text block even when the
    // text wraps onto several lines.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageColor = colorResource(R.color.primary_transparent)
        // A fixed-size circle with zero elevation gives a flat tinted disc with no shadow,
        // whatever the icon's own shape.
        Surface(
            modifier = Modifier.size(dimensionResource(R.dimen.margin_12_new)),
            shape = CircleShape,
            color = imageColor,
            elevation = 0.dp
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The icon fills the disc minus padding on every side, so the glyph is drawn
                // smaller than the badge; a null content description means screen readers skip it
                // and rely on the text beside it.
                Icon(
                    painter = CommonMethods.loadImage(description?.imageUrl),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.margin_20_new)),
                    tint = colorResource(id = R.color.font_secondary_new)
                )
            }
        }
        // The spacer keeps a fixed gap between badge and text so the text never touches the disc.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_8_new)))
        // A null description or null text becomes an empty string before HTML conversion, so the
        // conversion always receives a non-null string.
        KpnText(
            modifier = Modifier.fillMaxWidth(),
            text = (description?.text ?: "").htmlToFormattedString(),
            11,
            colorResource(R.color.font_primary_light),
            style = TextStyle(
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(
                    id = R.dimen.font_12
                ),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Start,
            ),
            textAlign = TextAlign.Justify,
        )
    }
}
