/*
 * Holds pre-built composable lambdas that draw the fixed text of an address form: five one-line
 * hint labels, a padded heading for a lazy list and a note banner. Each label draws KpnText in the
 * font_hint color, with a font size looked up through CommonMethods.fontDimensionResource. Colors
 * and dimensions are looked up from resources when the lambda runs inside a composition, not when
 * the object is created. lambda_8 embeds lambda_7, so it relies on lambda_7 being declared above
 * it, because object properties are initialized in declaration order. Because they are vals of an
 * object, each lambda is created once and the same instance is reused on every recomposition.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

// Shared composable content used by the save-address form: field labels, the section title and the note banner.
object ComposableSingletonsSaveAddressViewKt {

    /**
     * The color is given twice, once as the KpnText color argument and once inside the TextStyle,
     * and both use font_hint. maxLines = 1 keeps the label on one line.
     */
    internal val lambda_1: @Composable () -> Unit = {
        KpnText(
            text = "Full Name",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.h,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }

    /**
     * Same style as the name label; only the text differs.
     */
    internal val lambda_2: @Composable () -> Unit = {
        KpnText(
            text = "House / Flat No",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.h,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }

    /**
     * Same style as the name label; only the text differs.
     */
    internal val lambda_3: @Composable () -> Unit = {
        KpnText(
            text = "Street/ Locality Area",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.h,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }

    /**
     * Same style as the name label; only the text differs.
     */
    internal val lambda_4: @Composable () -> Unit = {
        KpnText(
            text = "Landmark",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.h,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }

    /**
     * Same style as the name label; only the text differs, so a style change must be made in all
     * five label lambdas.
     */
    internal val lambda_5: @Composable () -> Unit = {
        KpnText(
            text = "Post Code",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.h,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be invoked where that scope is
     * available, such as the content of an item in a lazy list. The Box fills the row width and
     * applies separate horizontal and vertical padding from dimension resources.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(2131165255),
                    vertical = dimensionResource(2131165793)
                )
        ) {
            // The heading uses textSize 12 and a different font dimension resource from the
            // labels. Its own vertical padding adds to the Box padding.
            KpnText(
                modifier = Modifier.padding(vertical = dimensionResource(2131165305)),
                text = "Save address as",
                textSize = 12,
                color = colorResource(R.color.font_hint),
                style = TextStyle(
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    fontWeight = FontWeight.h,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )
        }
    }

    /**
     * The same dimension resource pads both axes. The style sets fontFamily to fontSecondary and
     * no weight or style. maxLines = 3 lets this longer sentence wrap past the single line the
     * labels allow.
     */
    internal val lambda_7: @Composable () -> Unit = {
        KpnText(
            modifier = Modifier.padding(
                vertical = dimensionResource(2131165317),
                horizontal = dimensionResource(2131165317)
            ),
            text = "Note: Detailed address will help our delivery partner reach your place easily",
            textSize = 10,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 3
        )
    }

    /**
     * The note is drawn as a full-width band on the variant_dialog_divider color, with a 0.dp
     * corner radius and no elevation. Passing lambda_7 as the content reuses its single instance.
     */
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp),
            color = colorResource(R.color.variant_dialog_divider),
            elevation = 0.dp,
            content = lambda_7
        )
    }
}
