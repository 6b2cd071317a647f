/*
 * Draws text in the app's dark font colour, either at a fixed size scaled by
 * AppConstants.FONT_SCALE or at a size that shrinks until the text fits. The KpnText overloads
 * turn an integer sp size into a scaled size and pass it straight to the Material3 Text.
 * KpnTextResponsive passes that scaled size to the AnnotatedString ResponsiveText as its starting
 * size. Both ResponsiveText overloads keep the current size in remembered state and lower it from
 * the layout callback, which forces another layout, so the size settles only once the text fits.
 * ResponsiveText2 takes the same inputs but has no such callback, so it stays at its starting
 * size.
 */
package com.briberel.android.ui.common_ui.widgets

import android.util.Log
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.logException

/**
 * Renders a plain string at a fixed size, with soft wrap on and an ellipsis once maxLines is
 * reached. A null textAlign falls back to Start, and the colour comes from the color parameter
 * rather than from style.
 */
@Composable
fun KpnText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: Int = 11,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Start,
    style: TextStyle,
    targetTextSizeHeight: TextUnit = style.fontSize,
    maxLines: Int = Int.MAX_VALUE,
) {
    val textSize by remember { mutableStateOf(targetTextSizeHeight) }

    // Only font style, weight, family, letter spacing and decoration are read from this span
    // style, so a colour set in style never reaches the Text.
    val spanStyle = style.toSpanStyle()
    // The size comes only from fontSizeSp divided by 0.7, so 11 gives about 15.71sp.
    // style.fontSize and targetTextSizeHeight play no part in it.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = (fontSize / AppConstants.FONT_SCALE).sp,
        fontStyle = spanStyle.fontStyle,
        fontWeight = spanStyle.fontWeight,
        fontFamily = spanStyle.fontFamily,
        letterSpacing = spanStyle.letterSpacing,
        textDecoration = spanStyle.textDecoration,
        textAlign = textAlign ?: TextAlign.Start,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = maxLines
    )
}

/**
 * Gives annotated text the shrink-to-fit behaviour of ResponsiveText, starting from the scaled
 * fontSize and resolving a null textAlign to Start before handing it on.
 */
@Composable
fun KpnTextResponsive(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    fontSize: Int = 11,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Start,
    style: TextStyle,
    targetTextSizeHeight: TextUnit = style.fontSize,
    maxLines: Int = Int.MAX_VALUE,
) {
    val textSize by remember { mutableStateOf(targetTextSizeHeight) }

    val spanStyle = style.toSpanStyle()
    // The 0.7-scaled fontSizeSp becomes the starting size that ResponsiveText then shrinks.
    // style's own fontSize is not forwarded.
    ResponsiveText(
        modifier = modifier,
        text = text,
        color = color,
        textAlign = textAlign ?: TextAlign.Start,
        textStyle = TextStyle(
            fontWeight = spanStyle.fontWeight,
            fontStyle = spanStyle.fontStyle,
            fontFamily = spanStyle.fontFamily,
            letterSpacing = spanStyle.letterSpacing,
            textDecoration = spanStyle.textDecoration,
            lineHeight = style.lineHeight
        ),
        targetTextSizeHeight = (fontSize / AppConstants.FONT_SCALE).sp,
        maxLines = maxLines,
        softWrap = true,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Fits plain text, one line by default, into its bounds by shrinking the font. The starting size
 * is remembered without a key, so a new targetTextSizeHeight or new text on recomposition does not
 * reset it, and a size once lowered never grows back.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Start,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
) {
    // Written from onTextLayout. Each write recomposes and lays out the Text again, which runs the
    // check again, so the steps repeat until the text fits. For example, 20sp text that overflows
    // twice goes 20 to 18 to 16.2sp, and the third layout fits, so no further write happens.
    var textSize by remember { mutableStateOf(targetTextSizeHeight) }

    val spanStyle = textStyle.toSpanStyle()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = spanStyle.fontStyle,
        fontWeight = spanStyle.fontWeight,
        fontFamily = spanStyle.fontFamily,
        letterSpacing = spanStyle.letterSpacing,
        textDecoration = null,
        textAlign = textAlign ?: TextAlign.Start,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            val multiline = textLayoutResult.multiParagraph
            try {
                // Shrink the text while its last line is ellipsized or it overflows its bounds.
                if (textLayoutResult.isLineEllipsized(multiline.lineCount - 1) || textLayoutResult.hasVisualOverflow) {
                    textSize = textSize * TEXT_SCALE_REDUCTION_INTERVAL
                }
            } catch (e: IndexOutOfBoundsException) {
                // An IndexOutOfBoundsException from the check is only logged with the current size
                // and line count. textSize is left unchanged, so no further layout pass is forced.
                Log.e(
                    "ResponsiveTextError",
                    "Error adjusting text size. Size: ${textSize}, Line count: ${multiline.lineCount},  Message: ${e.message}"
                )
            } catch (e: Exception) {
                // Any other failure goes to the app's logException helper under the same tag, and
                // it also leaves the size unchanged.
                logException("ResponsiveTextError", e)
            }
        }
    )
}

/**
 * Runs the same shrink loop for annotated text, but textAlign is passed on as given, null
 * included, with Center as its default. softWrap and overflow are set by the caller. With an
 * overflow other than Ellipsis no line is ellipsized, so shrinking then depends on
 * hasVisualOverflow alone.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Center,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Kept across recompositions, so the starting size is read from targetTextSizeHeight only on
    // first composition.
    var textSize by remember { mutableStateOf(targetTextSizeHeight) }

    val spanStyle = textStyle.toSpanStyle()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = spanStyle.fontStyle,
        fontWeight = spanStyle.fontWeight,
        fontFamily = spanStyle.fontFamily,
        letterSpacing = spanStyle.letterSpacing,
        textDecoration = null,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            val multiline = textLayoutResult.multiParagraph
            try {
                // Shrink the text while its last line is ellipsized or it overflows its bounds.
                if (textLayoutResult.isLineEllipsized(multiline.lineCount - 1) || textLayoutResult.hasVisualOverflow) {
                    textSize = textSize * TEXT_SCALE_REDUCTION_INTERVAL
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(
                    "ResponsiveTextError",
                    "Error adjusting text size. Size: ${textSize}, Line count: ${multiline.lineCount},  Message: ${e.message}"
                )
            } catch (e: Exception) {
                logException("ResponsiveTextError", e)
            }
        }
    )
}

/**
 * Takes the same parameters and copies the same font attributes as the String ResponsiveText, but
 * without an onTextLayout handler nothing writes textSize. Text therefore always renders at
 * targetTextSizeHeight and is only ellipsized after maxLines.
 */
@Composable
fun ResponsiveText2(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Start,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
) {
    var textSize by remember { mutableStateOf(targetTextSizeHeight) }

    val spanStyle = textStyle.toSpanStyle()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = spanStyle.fontStyle,
        fontWeight = spanStyle.fontWeight,
        fontFamily = spanStyle.fontFamily,
        letterSpacing = spanStyle.letterSpacing,
        textDecoration = null,
        textAlign = textAlign ?: TextAlign.Start,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * The factor applied at each shrink step, so after n steps the size is the start size times 0.9 to
 * the power n; for example 16sp becomes 14.4 and then 12.96sp. The loops that use it set no lower
 * bound.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

/**
 * Annotated twin of the String KpnText, with the same scaled fixed size, the Start fallback for a
 * null textAlign and an ellipsis after maxLines. Spans inside text can still override the base
 * font attributes taken from style.
 */
@Composable
fun KpnText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    fontSize: Int = 11,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textAlign: TextAlign? = TextAlign.Start,
    style: TextStyle,
    targetTextSizeHeight: TextUnit = style.fontSize,
    maxLines: Int = Int.MAX_VALUE,
) {
    val textSize by remember { mutableStateOf(targetTextSizeHeight) }

    val spanStyle = style.toSpanStyle()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = (fontSize / AppConstants.FONT_SCALE).sp,
        fontStyle = spanStyle.fontStyle,
        fontWeight = spanStyle.fontWeight,
        fontFamily = spanStyle.fontFamily,
        letterSpacing = spanStyle.letterSpacing,
        textDecoration = spanStyle.textDecoration,
        textAlign = textAlign ?: TextAlign.Start,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = maxLines
    )
}

/**
 * Plain text in the secondary font, at the size given in sp.
 */
@Composable
fun KpnSecondaryText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = colorResource(id = R.color.font_primary_dark),
    textDecoration: TextDecoration? = null,
) {
    // With the default TextUnit.Unspecified, Text takes its size from the surrounding text style.
    // Colour, family and decoration are set here, and every other setting keeps the Text defaults.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = fontSecondary,
        textDecoration = textDecoration
    )
}
