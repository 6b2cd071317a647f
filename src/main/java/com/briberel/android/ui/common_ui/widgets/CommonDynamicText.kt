/*
 * Draws price and label text for cart and order screens as Compose composables. It builds an
 * AnnotatedString whose optional decimal tail sits in a smaller span, hands it to KpnText, and
 * styles it with a TextStyle built from the style's weight and decoration strings through
 * toFontWeight and getFontDecoration. DynamicTextForCart puts the text on a rounded gradient box,
 * can place an icon before or after it, and can redraw rupee symbols in the Inter font.
 * DynamicText covers LabelStyle labels: it dims cancelled entries and shrinks strike-off cart
 * prices. Every font size is divided by AppConstants.FONT_SCALE before it becomes sp, and the
 * preview functions supply fixed sample data.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3IconDetails
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.data.model.order.LabelStyle
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor
import com.briberel.android.utils.getFontDecoration
import com.briberel.android.utils.toFontWeight

/**
 * Preview of the rupee path with no decimal and no icon; backgroundColor is null, so the
 * transparent brush branch is used.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewDynamicTextForCart2() {
    DynamicTextForCart(
        customerModifier = Modifier,
        label = "Items total",
        decimal = null,
        iconDetails = null,
        rupeeSymbol = true,
        backgroundColor = null,
        style = CartV3Style(
            textColor = "#2B2A29",
            textWeight = "BOLD",
            textStyle = "NORMAL",
            cartV3BackgroundColor = CartV3BackgroundColor(
                type = "",
                cartV3BackgroundColors = CartV3BackgroundColors(
                    color0Hex = "#FFFFFF",
                    color1Hex = "#07A85F"
                )
            )
        ),

        size = CommonMethods.fontDimensionResource(id = R.dimen.new_item_level_line_text_size_small),
        padding = dimensionResource(id = R.dimen.new_dynamic_small_padding)

    )
}
/**
 * Preview where ".26" goes into the smaller decimal span and the icon details are marked SUFFIX.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewDynamicTextForCart1() {
    DynamicTextForCart(
        customerModifier = Modifier,
        label = "Items total",
        decimal = ".26",
        rupeeSymbol = true,
        backgroundColor = null,
        style = CartV3Style(textColor = "#2B2A29", textWeight = "BOLD", textStyle = "NORMAL", cartV3BackgroundColor = CartV3BackgroundColor(type = "", cartV3BackgroundColors = CartV3BackgroundColors(color0Hex = "#FFFFFF", color1Hex = "#07A85F"))) ,
        iconDetails = CartV3IconDetails("", "SUFFIX", "NORMAL"),
        size = CommonMethods.fontDimensionResource(id = R.dimen.new_item_level_line_text_size_small),
        padding = dimensionResource(id = R.dimen.new_dynamic_small_padding)

        )
}
/**
 * Preview of a label with an embedded rupee sign, split on the rupee string resource, with icon
 * details marked PREFIX.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewDynamicTextForCart4() {
    DynamicTextForCart(
        customerModifier = Modifier,
        label = "Saved ₹200",
        decimal = null,
        rupeeSymbol = true,
        backgroundColor = null,
        style = CartV3Style(textColor = "#07A85F", textWeight = "SEMIBOLD", textStyle = "NORMAL", cartV3BackgroundColor = null) ,
        iconDetails = CartV3IconDetails("", "PREFIX", "NORMAL"),
        size = CommonMethods.fontDimensionResource(id = R.dimen.new_item_level_line_text_size_small),
        padding = dimensionResource(id = R.dimen.new_dynamic_small_padding)

    )
}
/**
 * Preview whose label is itself a string resource; both gradient colours are equal, so the box
 * gets a flat fill.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewDynamicTextForCart5() {
    DynamicTextForCart(
        customerModifier = Modifier,
        label = stringResource(R.string.new_ruppee_text),
        decimal = null,
        rupeeSymbol = true,
        backgroundColor = CartV3BackgroundColor(
            type = "",
            cartV3BackgroundColors = CartV3BackgroundColors(
                color0Hex = "#ECFDF3",
                color1Hex = "#ECFDF3"
            )
        ),
        style = CartV3Style(
            textColor = "#07A85F",
            textWeight = "SEMIBOLD",
            textStyle = "NORMAL",
            cartV3BackgroundColor = CartV3BackgroundColor(
                type = "",
                cartV3BackgroundColors = CartV3BackgroundColors(
                    color0Hex = "#ECFDF3",
                    color1Hex = "#ECFDF3"
                )
            )
        ) ,
        iconDetails = null,
        size = CommonMethods.fontDimensionResource(id = R.dimen.new_item_level_line_text_size_small),
        padding = dimensionResource(id = R.dimen.new_dynamic_small_padding)

    )
}
/**
 * Lays out one cart text row: gradient box, optional prefix icon, annotated text (rupee-aware when
 * rupeeSymbol is true), then optional suffix icon, with each icon shown at the tag icon size.
 */
@Composable
fun DynamicTextForCart(
    customerModifier: Modifier = Modifier,
    label: String,
    decimal: String? = null,
    iconDetails: CartV3IconDetails?,
    rupeeSymbol: Boolean?,
    size: TextUnit,
    style: CartV3Style?,
    backgroundColor: CartV3BackgroundColor?,
    padding: Dp = dimensionResource(id = R.dimen.padding_small),
    maxLines: Int = Int.MAX_VALUE,
    fontSizeSp: Int = 11,
) {
    // Scales the main span from fontSizeSp, so the default of 11 becomes 11 / FONT_SCALE sp; the
    // same value sizes the re-added rupee symbol and, in the plain branch, the whole label.
    val rupeeTextSize = (fontSizeSp / AppConstants.FONT_SCALE).sp
    // The decimal tail always uses a fixed base of 8, whatever fontSizeSp is.
    val freeTextSize = (8 / AppConstants.FONT_SCALE).sp

    // Reads only the backgroundColor parameter; a missing hex on either stop falls back to white,
    // and equal stops give a solid colour.
    val gradientBrush = if (backgroundColor != null) {
         Brush.linearGradient(
             listOf(
                 getColor(
                     backgroundColor.cartV3BackgroundColors?.color0Hex ?: "#FFFFFF"
                 ),
                 getColor(
                     backgroundColor.cartV3BackgroundColors?.color1Hex ?: "#FFFFFF"
                 ),
             )
        )
    } else {
        // A transparent two-stop brush lets the Box below keep one modifier chain whether or not a
        // background was given.
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
        )
    }

    // clip comes before background so the gradient is painted inside the rounded corners; swapped,
    // the fill would draw square edges.
    Box(
        Modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen.new_dynamic_small_padding))).background(gradientBrush),
        contentAlignment = Alignment.Center
    ) {
        // The full-width row gives weight(1f) in the plain branch room to grow, which pushes any
        // suffix icon to the far end.
        Row(
            modifier = Modifier
                .padding(padding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon appears here only when position equals "PREFIX" exactly; any other value,
            // such as "NORMAL", draws nothing in this slot, and a null iconUrl is sent to
            // loadImage as an empty string.
            if (iconDetails != null&& iconDetails.position=="PREFIX") {
                val image = CommonMethods.loadImage(iconDetails.iconUrl.orEmpty())
                Image(
                    painter = image,
                    contentDescription = "status icon",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.new_item_level_tag_icon_size))
                )
            }
            // Colour used when style or its textColor is null.
            val textColor = style?.textColor ?: "#2B2A29"

            // rupeeSymbol is nullable, and null is treated the same as false.
            if (rupeeSymbol == true) {

                // Every part after the first was preceded by a rupee symbol, which is re-added in the Inter font
                val splitTexts = label.split(stringResource(R.string.text_rupee_symbol))
                // A label holding n symbols splits into n + 1 parts; with none there is one part
                // appended unstyled, and a trailing symbol leaves an empty last part, so the
                // symbol is still re-added before it.
                val text = buildAnnotatedString {
                    splitTexts.forEachIndexed { index, s ->
                        if (index != 0) {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = rupeeTextSize,
                                    fontFamily = fontInter
                                )
                            ) {
                                // Only the symbol takes the Inter font and the scaled size; the
                                // following text keeps the base style.
                                append(stringResource(R.string.text_rupee_symbol))
                            }
                            append(s)
                        } else {
                            append(s)
                        }
                    }
                    // The decimal goes after every split part, so a label "Items total" with ".26"
                    // reads "Items total.26", the tail drawn at the 8-based size.
                    if (decimal != null) {
                        withStyle(
                            style = SpanStyle(
                                fontSize = freeTextSize,
                                fontFamily = fontInter
                            )
                        ) {
                            append(decimal)
                        }
                    }
                }

                // customerModifier reaches the text only in this branch; the colour is given both
                // as the color argument and inside the TextStyle.
                KpnText(
                    text = text, fontSize = fontSizeSp, color = getColor(textColor), style = TextStyle.Default.copy(
                        color = getColor(style?.textColor ?: "#2B2A29"),
                        fontWeight = style?.textWeight?.toFontWeight(),
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textDecoration = style?.textStyle?.getFontDecoration(),
                        textAlign = TextAlign.Start,
                    ),
                    maxLines = maxLines,
                    modifier = customerModifier
                )
            }
            else{
                // Without rupee handling, the whole label gets one span at the fontSizeSp-based
                // size in the secondary font, and no symbols are split out.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = rupeeTextSize, fontFamily = fontSecondary)
                    ) {

                        append(label)
                    }
                    if (decimal != null) {
                        withStyle(
                            style = SpanStyle(
                                fontSize = freeTextSize, fontFamily = fontInter)
                        ) {
                            append(decimal)
                        }
                    }
                }



                // This branch fills the width left beside any icons and does not use customerModifier.
                KpnText(
                    text = text, fontSize = fontSizeSp, color = getColor(textColor), style = TextStyle.Default.copy(
                        color =getColor(textColor),

                        fontWeight = style?.textWeight?.toFontWeight(),
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textDecoration = style?.textStyle?.getFontDecoration(),
                        textAlign = TextAlign.Start,
                    ),
                    maxLines = maxLines,
                    modifier = Modifier.weight(1f)
                )
            }
            // Drawn after the text; with the weighted text in the plain branch it lands at the
            // right edge of the row.
            if (iconDetails != null&& iconDetails.position=="SUFFIX") {
                val image = CommonMethods.loadImage(iconDetails.iconUrl.orEmpty())
                Image(
                    painter = image,
                    contentDescription = "status icon",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.new_item_level_tag_icon_size))
                )
            }
        }
    }
}
/**
 * Preview with a PREFIX icon and the right-padding dimension; the background set inside style is
 * not what the box uses, because backgroundColor is null.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewDynamicTextForCart() {
    DynamicTextForCart(
        customerModifier = Modifier,
        label = "Saved ₹200",
        decimal = null,
        rupeeSymbol = true,
        iconDetails = CartV3IconDetails("", "PREFIX", "NORMAL"),
        backgroundColor = null,
        style = CartV3Style(
            textColor = "#07A85F",
            textWeight = "SEMIBOLD",
            textStyle = "NORMAL",
            cartV3BackgroundColor = CartV3BackgroundColor(
                type = "",
                cartV3BackgroundColors = CartV3BackgroundColors(
                    color0Hex = "#ECFDF3",
                    color1Hex = "#ECFDF3"
                )
            )
        ) ,
        size = CommonMethods.fontDimensionResource(id = R.dimen.new_item_level_line_text_size_small),
        padding = dimensionResource(id = R.dimen.new_dynamic_padding_right)

    )
}

/**
 * Renders a LabelStyle label with an optional smaller decimal, an optional horizontal gradient
 * pill, and optional Inter-font rupee symbols; isCartLine together with a STRIKEOFF textStyle
 * switches to smaller sizes.
 */
@Composable
fun DynamicText(
    label: String,
    decimal: String? = null,
    size: TextUnit,
    fontSizeSp: Int = 11,
    maxLines: Int = Int.MAX_VALUE,
    style: LabelStyle?,
    replaceRupeeSymbol: Boolean = false,
    isCartLine: Boolean = false,
    isCancelled: Boolean = false,
    horizontalPadding: Dp = dimensionResource(id = R.dimen.new_dynamic_padding_right),
    verticalPadding: Dp = dimensionResource(id = R.dimen.today_won_tag_radius),

    ) {
    // The 10 or 11 base is passed to KpnText as fontSize, while the TextStyle below sets its own
    // fontSize from these scaled values.
    val defFontSize = if (isCartLine && style?.textStyle=="STRIKEOFF") 10 else 11;

    // Decimal span size used in every case except strike-off cart lines.
    val rupeeTextSize = (8 / AppConstants.FONT_SCALE).sp
    // Smaller decimal size kept for strike-off cart lines.
    val freeTextSize = (7 / AppConstants.FONT_SCALE).sp
    // Main text size for strike-off cart lines, in place of the fontSizeSp-based size.
    val newStrikeOffPriceSubTextSize =(10 / AppConstants.FONT_SCALE).sp
    val fullTextSize = (fontSizeSp / AppConstants.FONT_SCALE).sp

    // Cancelled labels keep their colour but drop to 50% alpha.
    val textColor = if (isCancelled) getColor(style?.textColor ?: "#2B2A29")
        .copy(alpha = 0.5f) else getColor(style?.textColor ?: "#2B2A29")
    // Stays null when the style has no background, so no brush is created.
    val gradientBrush = style?.backgroundColor?.let {
        Brush.horizontalGradient(
            listOf(
                getColor(it.backgroundGradientColors?.color0Hex ?: "#FFFFFF"),
                getColor(it.backgroundGradientColors?.color1Hex ?: "#FFFFFF")
            )
        )
    }

    // The condition matches the one that made gradientBrush non-null, which is why the !! below
    // cannot fail.
    Box(
        modifier = if (style?.backgroundColor != null) {
            Modifier
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.today_won_tag_radius)))
                .background(gradientBrush!!)
        } else {
            Modifier
        },
        contentAlignment = Alignment.Center
    ) {

        // A single Row holds the text; the padding on the text sits inside the Box, so the
        // gradient also covers the padding.
        Row {
            val myString = buildAnnotatedString {
                // Example: "₹100 off ₹50" splits into "", "100 off ", "50"; each part except the
                // last is followed by an Inter-font "₹", which rebuilds the original text.
                if (replaceRupeeSymbol && label.contains("₹")) {
                    // The rupee symbol is drawn in the Inter font
                    val splitTexts = label.split("₹")
                    splitTexts.forEachIndexed { index, s ->
                        append(s)
                        if (index != splitTexts.size - 1) {
                            withStyle(style = SpanStyle(fontFamily = fontInter)) {
                                append("₹")
                            }
                        }
                    }
                } else {
                    append(label)
                }

                // Cart strike-off lines use the 7-based size for the decimal, and all other labels
                // use the 8-based size.
                if (decimal != null) {
                    withStyle(
                        style = SpanStyle(
                            fontSize = if (isCartLine && style?.textStyle=="STRIKEOFF") freeTextSize else rupeeTextSize
                        )
                    ) {
                        append(decimal)
                    }
                }
            }

            // Padding is applied to the text itself, which puts space between the text and the
            // edges of the gradient pill.
            KpnText(
                text = myString, fontSize = defFontSize,
                color = textColor, style = TextStyle.Default.copy(
                    color = textColor,
                    fontSize = if (isCartLine && style?.textStyle=="STRIKEOFF") newStrikeOffPriceSubTextSize else fullTextSize,
                    fontWeight = style?.textWeight?.toFontWeight(),
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textDecoration = style?.textStyle?.getFontDecoration()
                ),
                maxLines = maxLines,
                modifier = Modifier.padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                )
            )
        }

    }
}
