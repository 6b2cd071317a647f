/*
 * Renders the order-policy notice as lazy-list item content: a padded, full-width box holds a
 * clickable column with one styled text. Tapping anywhere in the column, not just the underlined
 * phrase, calls the terms-policy opener through a remembered callback object. The text is one
 * annotated string of three spans that share a font and size but differ in colour, weight and
 * underline.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.Text
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal class TermsPolicyItem(
    private val openTermsPolicyBottomsheet: () -> Unit,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // The two-value padding puts margin_8 on the left and right and margin_20 on the top and
        // bottom.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(
                    dimensionResource(R.dimen.margin_8),
                    dimensionResource(R.dimen.margin_20),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keyed on the opener, so clickable keeps the same handler across recompositions until
            // a different function is passed.
            val termsPolicyClick = remember(openTermsPolicyBottomsheet) {
                TermsPolicyOpenCallback(openTermsPolicyBottomsheet)
            }
            // The whole column is the click target, so the text inside needs no click handling of
            // its own.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .clickable(onClick = termsPolicyClick),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Read once so all three spans use the same font family.
                val secondaryFontInstance = fontSecondary
                // Used only for the "IMPORTANT: " prefix; the link span reads the same colour
                // resource again below.
                val errorColor = colorResource(R.color.error)
                val textSize = CommonMethods.fontDimensionResource(R.dimen.font_16)
                // Spans are appended in order, so the rendered text runs prefix, body, then link,
                // each span keeping only its own style.
                val annotatedText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = errorColor,
                            fontSize = textSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = secondaryFontInstance,
                        ),
                    ) {
                        append("IMPORTANT: ")
                    }
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.dark_background),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                            fontWeight = FontWeight.Normal,
                            fontFamily = secondaryFontInstance,
                        ),
                    ) {
                        // The leading space follows the prefix's trailing space, giving two spaces
                        // there; the trailing space keeps the body apart from the link text.
                        append(" Review your order before placing an order to avoid cancellations. ")
                    }
                    // The link uses the same error colour as the prefix but is the only underlined
                    // span.
                    val readPolicyColor = colorResource(R.color.error)
                    withStyle(
                        SpanStyle(
                            color = readPolicyColor,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                            fontWeight = FontWeight.Bold,
                            fontFamily = secondaryFontInstance,
                            textDecoration = TextDecoration.Underline,
                        ),
                    ) {
                        append("Read our order policy")
                    }
                }
                // The start padding comes on top of the box's margin_8; text that would need more
                // than four lines is cut off with an ellipsis.
                Text(
                    annotatedText,
                    Modifier.Companion.padding(start = dimensionResource(R.dimen.margin_80)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                )
            }
        }
    }
}
