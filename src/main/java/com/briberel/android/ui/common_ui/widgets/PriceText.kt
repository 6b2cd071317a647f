/*
 * Renders a rupee price as one styled text, with the integer and decimal parts in separate spans
 * so the fraction can have its own font and a smaller size. PriceText formats the number with the
 * device locale and splits it on that locale's decimal separator. It then builds its spans in
 * order: an optional minus sign, the optional rupee symbol, the integer part with the separator,
 * and the decimal digits. PriceTextStrikeOut forwards to PriceText with struck-through,
 * whole-number defaults. It draws nothing unless the price is above zero.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun PriceText(
    modifier: Modifier = Modifier,
    price: Double? = null,
    format: String = "%.2f",
    rupeeSymbolFontFamily: FontFamily = fontInter,
    rupeeSymbolFontWeight: FontWeight = FontWeight.Medium,
    integerFontFamily: FontFamily = fontSecondary,
    integerFontWeight: FontWeight = FontWeight.Bold,
    decimalFontFamily: FontFamily = fontSecondary,
    decimalFontWeight: FontWeight = FontWeight.Bold,
    fontSizeInteger: TextUnit = CommonMethods.fontDimensionResource(R.dimen.small_16px),
    fontSizeDecimal: TextUnit = CommonMethods.fontDimensionResource(R.dimen.gap_12px),
    strikeThrough: Boolean = false,
    color: Color = colorResource(id = R.color.font_primary_dark),
    multiplier: Int = 1,
    fontSizeSp: Int = 9,
    showRupeeSymbol: Boolean = true
) {
    // Formats with the device locale, then splits on its decimal separator. For example, 12.5 with
    // "%.2f" gives "12.50", so the parts are "12" and "50". A null price formats as "0.00". If the
    // formatted text has no separator (as with "%.0f"), decimalText is null and only the integer
    // part is drawn.
    val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
    val price = String.format(Locale.getDefault(), format, price ?: 0.0).split(decimalSeparator)
    val integerText = price[0]
    val decimalText = if (price.size > 1) price[1] else null

    val decorations = mutableListOf<TextDecoration>()
    // The sizes depend only on strikeThrough and AppConstants.FONT_SCALE: 13 and 8 normally, or 10
    // and 6 when struck through, each divided by FONT_SCALE. For example, a FONT_SCALE of 1 gives
    // 13.sp for the integer and 8.sp for the decimal.
    val integerFontSize = if (strikeThrough) (10 / AppConstants.FONT_SCALE).sp else (13 / AppConstants.FONT_SCALE).sp
    val decimalFontSize = if (strikeThrough) (6 / AppConstants.FONT_SCALE).sp else (8 / AppConstants.FONT_SCALE).sp

    // Every span below combines this same list, so with strikeThrough the line runs through the
    // sign, symbol, integer and decimal alike. When the list is empty, combining it gives no
    // decoration.
    if (strikeThrough) decorations.add(TextDecoration.LineThrough)

    val annotatedText = buildAnnotatedString {

        // The minus sign depends only on multiplier, not on the sign of price, and is drawn in the
        // integer style. For example, multiplier 0 with price 5.0 draws the minus, then the
        // symbol, then "5".
        if (multiplier < 1){
            withStyle(
                style = SpanStyle(
                    fontFamily = integerFontFamily,
                    fontWeight = integerFontWeight,
                    fontSize = integerFontSize,
                    textDecoration = TextDecoration.combine(decorations)
                )
            ) {
                append("-")
            }
        }

        if (showRupeeSymbol) {
            withStyle(
                style = SpanStyle(
                    fontFamily = rupeeSymbolFontFamily,
                    fontWeight = rupeeSymbolFontWeight,
                    fontSize = integerFontSize,
                    textDecoration = TextDecoration.combine(decorations)
                )
            ) {
                // The symbol is drawn at the integer size but with its own font family and weight.
                append(stringResource(R.string.text_rupee_symbol))
            }
        }

        withStyle(
            style = SpanStyle(
                fontFamily = integerFontFamily,
                fontWeight = integerFontWeight,
                fontSize = integerFontSize,
                textDecoration = TextDecoration.combine(decorations)
            )
        ) {
            // The separator goes into this larger integer span, so only the digits after it
            // shrink. For example, 12.5 draws "12." large and "50" small, while 12.0 draws only
            // "12".
            append(integerText)
            // A "00" decimal part is not shown
            if (decimalText != null && decimalText != "00") {
                append(decimalSeparator)
            }
        }
        withStyle(
            style = SpanStyle(
                fontFamily = decimalFontFamily,
                fontWeight = decimalFontWeight,
                fontSize = decimalFontSize,
                textDecoration = TextDecoration.combine(decorations)
            )
        ) {
            // Uses the same check as the separator above, so a separator never appears without
            // digits after it.
            if (decimalText != null && decimalText != "00") {
                append(decimalText)
            }
        }
    }
    // Each span above carries its own font size. fontSizeSp is handed to KpnText separately, and
    // the style sets letter spacing to zero.
    KpnText(
        modifier = modifier,
        text = annotatedText,
        color = color,
        fontSize = fontSizeSp,
        textAlign = TextAlign.Start,
        style = TextStyle(color = color, letterSpacing = 0.sp),
    )
}

@Composable
fun PriceTextStrikeOut(
    modifier: Modifier = Modifier,
    price: Double? = null,
    format: String = "%.0f",
    rupeeSymbolFontFamily: FontFamily = fontInter,
    rupeeSymbolFontWeight: FontWeight = FontWeight.Normal,
    integerFontFamily: FontFamily = fontSecondary,
    integerFontWeight: FontWeight = FontWeight.Normal,
    decimalFontFamily: FontFamily = fontSecondary,
    decimalFontWeight: FontWeight = FontWeight.Normal,
    fontSizeInteger: TextUnit = CommonMethods.fontDimensionResource(R.dimen.gap_20px),
    fontSizeDecimal: TextUnit = CommonMethods.fontDimensionResource(R.dimen.gap_20px),
    strikeThrough: Boolean = true,
    color: Color = colorResource(id = R.color.font_primary_dark),
) {
    // This shadows the parameter so that a null price counts as 0.0.
    val price = price ?: 0.0
    // Zero, negative and null prices emit nothing at all.
    if (price > 0.0){
        // With the default "%.0f" the formatted text has no separator, so only the symbol and the
        // rounded whole number are drawn, struck through at 10 divided by FONT_SCALE. For example,
        // 99.6 shows as 100. multiplier and showRupeeSymbol keep their defaults, so no minus sign
        // appears and the symbol is shown.
        PriceText(
            modifier = modifier,
            price = price,
            format = format,
            rupeeSymbolFontFamily = rupeeSymbolFontFamily,
            rupeeSymbolFontWeight = rupeeSymbolFontWeight,
            integerFontFamily = integerFontFamily,
            integerFontWeight = integerFontWeight,
            decimalFontFamily = decimalFontFamily,
            decimalFontWeight = decimalFontWeight,
            fontSizeInteger = fontSizeInteger,
            fontSizeDecimal = fontSizeDecimal,
            strikeThrough = strikeThrough,
            color = color,
            fontSizeSp = 9
        )
    }
}
