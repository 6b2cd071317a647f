/*
 * Draws small product badges in Jetpack Compose, either from a nullable Discounts value or from a
 * plain string: percent-off ribbons in several sizes, a rupee "Save" ribbon and a freshness label.
 * Each percent badge reads percentOff and composes nothing when it is null or not above zero.
 * Otherwise it stacks a primary-tinted copy of a discount drawable under an untinted copy inside a
 * Box, then overlays the whole-number percentage. The save ribbon applies the same gate to
 * amountOff, while the freshness ribbon always draws whatever text it receives. The widgets share
 * no state, and all but the fixed-height ribbon have a preview wrapper that renders fixed sample
 * data.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.common.Discounts
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary

/**
 * Shows a green ribbon discount badge with % off / OFF label.
 * Only renders if discount percentage > 0.
 */
@Composable
fun ProductDiscountGreenRibbonWidget(
    discounts: Discounts?,
    modifier: Modifier = Modifier
) {
    // Falls back to 0.0 when discounts or percentOff is null. The alpha, the label and the
    // accessibility text below all read this copy rather than the let parameter.
    val discountOff = discounts?.percentOff ?: 0.0

    // Composes nothing unless percentOff is non-null and strictly positive, so a null, 0.0 or
    // negative discount leaves no empty slot in the caller's layout.
    discounts?.percentOff?.let {
        if (it > 0.0) {
            // The fixed 42sdp square comes before the caller's modifier in the chain, so the
            // caller's modifiers act within that square. contentAlignment CenterEnd centres any
            // child that does not fill the box vertically and pushes it to the right edge.
            Box(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._42sdp))
                    .alpha(if (discountOff > 0) 1f else 0f)
                    .then(modifier),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Drawn first, so it lies beneath the next Image. SrcIn tinting keeps only the
                // drawable's shape and fills it with the primary colour. The top padding places it
                // slightly lower than the untinted copy, so a sliver of that colour can show
                // beneath it. The description uses the Double's own text, so 12.75 reads "12.75%
                // off" while the label shows 12%.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen._1sdp)),
                    alignment = Alignment.Center,
                    alpha = 1f,
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.primary),
                        BlendMode.SrcIn
                    ),
                    contentScale = ContentScale.Fit,
                    painter = painterResource(id = R.drawable.ic_pdp_discount),
                    contentDescription = "$discountOff% off"
                )
                // Untinted copy in the drawable's own colours, laid over the tinted one. With no
                // padding it sits slightly higher than the layer beneath.
                Image(
                    modifier = Modifier
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    alpha = 1f,
                    colorFilter = null,
                    contentScale = ContentScale.Fit,
                    painter = painterResource(id = R.drawable.ic_pdp_discount),
                    contentDescription = "$discountOff% off"
                )

                // Guards the text overlay on a positive discountOff.
                if (discountOff > 0) {
                    // This Column has no fillMaxWidth, so it wraps its two lines and the Box's
                    // CenterEnd alignment places it at the right of the ribbon. The two lines are
                    // left-aligned to each other.
                    Column(
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen._1sdp)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // toInt truncates toward zero, so 12.75 shows as "12%" and 99.9 as "99%".
                        // KpnText receives a size both inside style (from the _10ssp dimension)
                        // and as the plain fontSize 10; KpnText decides which one applies.
                        KpnText(
                            modifier = Modifier
                                .wrapContentSize(),
                            text = "${discountOff.toInt()}%",
                            style = TextStyle(
                                fontWeight = FontWeight.Bold,
                                color = colorResource(R.color.surface),
                                letterSpacing = 0.sp,
                                fontFamily = fontSecondary,
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                textAlign = TextAlign.Center
                            ), fontSize = 10,
                            color = colorResource(R.color.surface),
                            maxLines = 1
                        )
                        // Second line of the stack, fixed to the literal "OFF" with the same style
                        // as the percentage above, so both lines render in one weight and colour.
                        KpnText(
                            modifier = Modifier.wrapContentSize(),
                            text = "OFF",
                            style = TextStyle(
                                fontWeight = FontWeight.Bold,
                                color = colorResource(R.color.surface),
                                letterSpacing = 0.sp,
                                fontFamily = fontSecondary,
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                textAlign = TextAlign.Center
                            ), fontSize = 10,
                            color = colorResource(R.color.surface),
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
        /**
         * Its own parameters are not passed on; it always renders the PDP ribbon with
         * Discounts(10.0, 100.0).
         */
        @Preview(showBackground = true)
        @Composable
        fun PreviewProductDiscountGreenRibbonWidget(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            ProductDiscountGreenRibbonWidget(
                discounts = Discounts(10.0, 100.0)
            )
        }

        /**
         * Shows a PLP discount badge (smaller variant).
         */
        @Composable
        fun ProductDiscountPLPGreenRibbonWidget(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            // Same null-to-0.0 fallback as the PDP ribbon, feeding the alpha, label and
            // description below.
            val discountOff = discounts?.percentOff ?: 0.0

            // Same positive-only gate: nothing is composed for a null, zero or negative
            // percentOff.
            discounts?.percentOff?.let {
                if (it > 0) {
                    // Smaller 30sdp square for list cards, again with the caller's modifier
                    // chained after the size.
                    Box(
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen._30sdp))
                            .alpha(if (discountOff > 0) 1f else 0f)
                            .then(modifier),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Tinted layer with no top padding. It fills the same bounds as the
                        // untinted copy above, so it shows only where that copy leaves pixels
                        // transparent or translucent.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.primary),
                                BlendMode.SrcIn
                            ),
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        // Untinted ic_plp_discount on top; both layers use the PLP drawable rather
                        // than the PDP one.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = null,
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        if (discountOff > 0) {
                            // Unlike the PDP ribbon, this Column fills the width and centres its
                            // lines horizontally, so the text sits in the middle of the badge
                            // rather than at its right edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(dimensionResource(id = R.dimen._1sdp)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Truncated whole percentage, e.g. 33.3 becomes "33%", in
                                // ExtraBold at the smaller _8ssp size with a plain fontSize of 8.
                                KpnText(
                                    modifier = Modifier
                                        .wrapContentSize(),
                                    text = "${discountOff.toInt()}%",
                                    style = TextStyle(
                                        fontWeight = FontWeight.ExtraBold,
                                        color = colorResource(R.color.surface),
                                        letterSpacing = 0.sp,
                                        fontFamily = fontSecondary,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                        textAlign = TextAlign.Center
                                    ), fontSize = 8,
                                    color = colorResource(R.color.surface),
                                    maxLines = 1
                                )

                                // "OFF" line matching the percentage line's style and its
                                // single-line limit.
                                KpnText(
                                    modifier = Modifier
                                        .wrapContentSize(),
                                    text = "OFF",
                                    style = TextStyle(
                                        fontWeight = FontWeight.ExtraBold,
                                        color = colorResource(R.color.surface),
                                        letterSpacing = 0.sp,
                                        fontFamily = fontSecondary,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                        textAlign = TextAlign.Center
                                    ), fontSize = 8,
                                    color = colorResource(R.color.surface),
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Ignores its parameters and renders the PLP ribbon with Discounts(10.0, 100.0).
         */
        @Preview(showBackground = true)
        @Composable
        fun PreviewProductDiscountPLPGreenRibbonWidget(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            ProductDiscountPLPGreenRibbonWidget(
                discounts = Discounts(10.0, 100.0)
            )
        }

        /**
         * Shows a PLP discount badge with a fixed height.
         */
        @Composable
        fun ProductDiscountPLPGreenRibbonWidget2(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            // A null discounts or percentOff becomes 0.0 here, as in the other ribbons.
            val discountOff = discounts?.percentOff ?: 0.0

            discounts?.percentOff?.let {
                if (it > 0) {
                    // Only the height is fixed, at 32sdp. Width is not set here, so it comes from
                    // the caller's modifier or the parent's constraints, and the fillMaxWidth
                    // images stretch across whatever width results.
                    Box(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen._32sdp))
                            .alpha(if (discountOff > 0) 1f else 0f)
                            .then(modifier),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Tinted layer beneath, filling the same bounds as the untinted copy.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.primary),
                                BlendMode.SrcIn
                            ),
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        // Untinted drawable drawn on top of the tinted one.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = null,
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        if (discountOff > 0) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(dimensionResource(R.dimen._1sdp)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Percentage line with plain fontSize 7. Unlike the "OFF" line it
                                // passes no maxLines, so its line limit is KpnText's default.
                                KpnText(
                                    modifier = Modifier
                                        .wrapContentSize(),
                                    text = "${discountOff.toInt()}%",
                                    style = TextStyle(
                                        fontWeight = FontWeight.ExtraBold,
                                        color = colorResource(R.color.surface),
                                        letterSpacing = 0.sp,
                                        fontFamily = fontSecondary,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                        textAlign = TextAlign.Center
                                    ), fontSize = 7,
                                    color = colorResource(R.color.surface)
                                )

                                // "OFF" line at fontSize 7, capped at one line.
                                KpnText(
                                    modifier = Modifier
                                        .wrapContentSize(),
                                    text = "OFF",
                                    style = TextStyle(
                                        fontWeight = FontWeight.ExtraBold,
                                        color = colorResource(R.color.surface),
                                        letterSpacing = 0.sp,
                                        fontFamily = fontSecondary,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                        textAlign = TextAlign.Center
                                    ), fontSize = 7,
                                    color = colorResource(R.color.surface),
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows a "Save ₹X" ribbon when an amount discount is present.
         */
        @Composable
        fun ProductDiscountSaveRibbonWidget(
            discounts: Discounts?, modifier: Modifier = Modifier
        ) {
            // Reads amountOff instead of percentOff, so a Discounts with only a percentage set
            // shows no save ribbon; a null value becomes 0.0.
            val amountOff = discounts?.amountOff ?: 0.0

            // Composes nothing unless the amount is strictly positive.
            if (amountOff > 0) {
                // The caller's modifier goes straight to the Surface. Only the top-end and
                // bottom-start corners are rounded by 10sdp, while the other two stay square,
                // giving a tab shape. Elevation 0 draws no shadow.
                Surface(
                    modifier = modifier,
                    shape = RoundedCornerShape(
                        topEnd = dimensionResource(id = R.dimen._10sdp),
                        bottomStart = dimensionResource(id = R.dimen._10sdp)
                    ),
                    color = colorResource(R.color.discount_new),
                    elevation = 0.dp
                ) {
                    // The padding is applied inside the Surface, so the 4sdp/2sdp inset lies
                    // between the ribbon edge and its text.
                    KpnText(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen._4sdp),
                                vertical = dimensionResource(id = R.dimen._2sdp)
                            ),
                        text = buildAnnotatedString {
                            append("Save ")
                            // Only the currency symbol takes the Inter family. "Save " and the
                            // amount keep the secondary font from style.
                            withStyle(SpanStyle(fontFamily = fontInter)) {
                                append(stringResource(id = R.string.text_rupee_symbol))
                            }
                            // toInt drops the fraction without rounding, so an amountOff of 49.99
                            // shows "Save ₹49".
                            append(amountOff.toInt().toString())
                        },
                        style = TextStyle(
                            fontWeight = FontWeight.Medium,
                            color = colorResource(R.color.font_discount_new),
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                            textAlign = TextAlign.Center
                        ), fontSize = 8,
                        color = colorResource(R.color.font_discount_new),
                        maxLines = 1
                    )
                }
            }
        }

        /**
         * Ignores its parameters and renders the save ribbon with Discounts(10.0, 100.0). The
         * ribbon appears only if that sample sets a positive amountOff.
         */
        @Preview(showBackground = true)
        @Composable
        fun PreviewProductDiscountSaveRibbonWidget(
            discounts: Discounts?, modifier: Modifier = Modifier
        ) {
            ProductDiscountSaveRibbonWidget(
                discounts = Discounts(10.0, 100.0)
            )
        }

        /**
         * Shows a freshness ribbon (e.g. "sourced at 4am")
         */
        @Composable
        fun ProductFreshnessRibbonWidget(
            freshness: String, modifier: Modifier = Modifier, fontSize: Int = 8
        ) {
            // Unlike the discount ribbons there is no gate: an empty freshness string still draws
            // the coloured Surface, with only padding inside. All four corners share the 4sdp
            // radius.
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen._4sdp),
                    topEnd = dimensionResource(R.dimen._4sdp),
                    bottomEnd = dimensionResource(R.dimen._4sdp),
                    bottomStart = dimensionResource(R.dimen._4sdp)
                ),
                color = colorResource(R.color.discount_new),
                elevation = 0.dp
            ) {
                // The freshness text is passed as it is. The caller's fontSize goes to KpnText as
                // the plain size, while style still carries the _8ssp dimension.
                KpnText(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen._4sdp),
                            vertical = dimensionResource(id = R.dimen._2sdp)
                        ),
                    text = freshness,
                    style = TextStyle(
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.font_discount_new),
                        letterSpacing = 0.sp,
                        fontFamily = fontSecondary,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                        textAlign = TextAlign.Center
                    ), fontSize = fontSize,
                    color = colorResource(R.color.font_discount_new),
                    maxLines = 1
                )
            }
        }

        /**
         * Renders a sample freshness string at fontSize 6 to check the small size; its own
         * parameters are not used.
         */
        @Preview(showBackground = true)
        @Composable
        fun PreviewProductFreshnessRibbonWidget(
            freshness: String, modifier: Modifier = Modifier,
        ) {
            ProductFreshnessRibbonWidget(
                freshness = "sourced at 4am",
                fontSize = 6
            )
        }

        /**
         * Shows a simpler "X% OFF" text badge
         */
        @Composable
        fun ProductDiscountWidgetNew(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            // Same null-to-0.0 fallback as the other percent badges.
            val discountOff = discounts?.percentOff ?: 0.0

            discounts?.percentOff?.let {
                if (it > 0) {
                    // Uses the PDP-sized 42sdp square with the PLP drawable, behind the same
                    // positive-only gate.
                    Box(
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen._42sdp))
                            .alpha(if (discountOff > 0) 1f else 0f)
                            .then(modifier),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Tinted layer with top padding, so as in the PDP ribbon a
                        // primary-coloured sliver can show beneath the untinted copy.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(id = R.dimen._1sdp)),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.primary),
                                BlendMode.SrcIn
                            ),
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        // Untinted layer drawn on top of the tinted one.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            alignment = Alignment.Center,
                            alpha = 1f,
                            colorFilter = null,
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = R.drawable.ic_plp_discount),
                            contentDescription = "$discountOff% off"
                        )
                        if (discountOff > 0) {
                            // Single-line label drawn with material Text rather than KpnText, e.g.
                            // 15.6 becomes "15% OFF". CenterEnd alignment and the 4sdp end padding
                            // keep it 4sdp from the badge's right edge, centred vertically.
                            Text(
                                modifier = Modifier
                                    .padding(end = dimensionResource(id = R.dimen._4sdp)),
                                text = "${discountOff.toInt()}% OFF",
                                color = colorResource(R.color.font_secondary_dark),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fontSecondary
                            )
                        }
                    }
                }
            }
        }

        /**
         * Ignores its parameters and renders this badge with Discounts(10.0, 100.0).
         */
        @Preview(showBackground = true)
        @Composable
        fun PreviewProductDiscountWidgetNew(
            discounts: Discounts?,
            modifier: Modifier = Modifier
        ) {
            ProductDiscountWidgetNew(
                discounts = Discounts(10.0, 100.0)
            )
        }
