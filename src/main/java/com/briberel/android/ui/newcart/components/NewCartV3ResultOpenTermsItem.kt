/*
 * Draws a centered, tappable order-policy note as a lazy-list item. A full-width padded row calls
 * the supplied bottom-sheet callback when tapped. Its text is an annotated string of three styled
 * spans: a red semibold label, a light-weight warning sentence and an underlined red link phrase.
 * The finished string goes to KpnText with a four-line limit.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal class NewCartV3ResultOpenTermsItem(
    private val openTermsPolicyBottomsheet: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The outer Box gives the note its horizontal and vertical spacing and centers the row
        // inside it.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.small_padding), vertical = dimensionResource(R.dimen.app_spacing)),
            contentAlignment = Alignment.Center
        ) {
            // The clickable modifier covers the whole row, so a tap anywhere across its width
            // opens the sheet, not just on the underlined phrase.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable(onClick = openTermsPolicyBottomsheet),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three spans share this one size, so they render at equal height. It is the
                // base value of 11 divided by AppConstants.FONT_SCALE.
                val noteFontSize = (11 / AppConstants.FONT_SCALE).sp
                val textModifier = Modifier.padding(start = dimensionResource(R.dimen.small_start))
                // The spans are appended in order and join into one run of text. The spaces at
                // both ends of the middle span keep it apart from the label before it and the link
                // after it.
                val note = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.error),
                            fontSize = noteFontSize,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontSecondary
                        )
                    ) {
                        append("IMPORTANT: ")
                    }
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.dark_background),
                            fontSize = noteFontSize,
                            fontWeight = FontWeight.Light,
                            fontFamily = fontSecondary
                        )
                    ) {
                        // This middle span is the only one in a dark colour with light weight,
                        // which sets it apart from the red spans around it.
                        append(" Please review your order before placing it. We do not accept cancellations. ")
                    }
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.error),
                            fontSize = noteFontSize,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontSecondary,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        // Only this last span is underlined, marking it as the link phrase.
                        append("Read our order policy")
                    }
                }
                // The arguments after the modifier are positional, so they must follow KpnText's
                // parameter order. The annotated string carries its own per-span styles alongside
                // the colour and TextStyle passed here. maxLines = 4 lets the note wrap onto up to
                // four lines.
                KpnText(
                    textModifier,
                    note,
                    11,
                    colorResource(R.color.font_primary_dark),
                    TextAlign.Start,
                    TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 4
                )
            }
        }
    }
}
