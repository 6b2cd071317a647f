package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3DeliveryEtaDetail
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.cart.components.VerticalGradient
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods.fontDimensionResource
import com.briberel.android.utils.getColor

/**
 * Draws the delivery ETA block: a two-stop vertical gradient behind a padded column with an
 * optional title row and then an optional description row. A null detail still draws the padded
 * gradient, in the surface color, with neither row.
 */
@Composable
private fun V3VerticalGradientBox(cartV3DeliveryEtaDetail: CartV3DeliveryEtaDetail?) {
    val colors = cartV3DeliveryEtaDetail?.cartV3BackgroundColor?.cartV3BackgroundColors

    // With backend colors, color0Hex is the first stop and color1Hex the second, each passed
    // through getColor as given. Without them both stops are R.color.surface, so the gradient
    // shows as one flat color.
    val themeColors = colors?.let {
        listOf(
            it.color0Hex.getColor(),
            it.color1Hex.getColor()
        )
    } ?: listOf(colorResource(R.color.surface), colorResource(R.color.surface))

    // themeColors always holds exactly two entries here, whichever branch built it.
    VerticalGradient(
        modifier = Modifier.fillMaxWidth(),
        themeColors = themeColors
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.component_large_spacing),
                vertical = dimensionResource(id = R.dimen.component_extra_large_spacing)
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Only a null labels list hides the title. An empty list still adds the spacer and
                // an empty row, so the vertical gap stays.
                if (cartV3DeliveryEtaDetail?.title?.labels != null) {
                    // This spacer sits only above the title. The description row has none, so
                    // without a title the description starts right at the box padding.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.component_extra_large_spacing))
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(id = 2131165427)),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The labels sit in a wrap-content row so they take only their own width
                        // and stay start-aligned inside the full-width outer row.
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Labels are laid out left to right in list order. Null entries and
                            // labels with null text are skipped and leave no gap. The index is not
                            // used.
                            cartV3DeliveryEtaDetail.title?.labels?.forEachIndexed { _, label ->
                                if (label?.text != null) {
                                    // Labels with replaceCurrencySymbol == true get typeface 12
                                    // and the super font size. False or null gets 11 and the large
                                    // size.
                                    DynamicTextForCart(
                                        modifier = Modifier,
                                        text = label.text.toString(),
                                        decimalText = label.decimalText,
                                        replaceCurrencySymbol = label.replaceCurrencySymbol,
                                        customCurrencySymbol = null,
                                        fontTypeFace = if (label.replaceCurrencySymbol == true) 12 else 11,
                                        fontSize = if (label.replaceCurrencySymbol == true) {
                                            fontDimensionResource(id = R.dimen.font_super_size)
                                        } else {
                                            fontDimensionResource(id = R.dimen.font_large_size)
                                        },
                                        style = CartV3Style(
                                            textColor = label.style?.textColor,
                                            textWeight = label.style?.textWeight,
                                            textStyle = label.style?.textStyle,
                                            cartV3BackgroundColor =
                                                if (label.style?.cartV3BackgroundColor != null) {
                                                    CartV3BackgroundColor(
                                                        "",
                                                        CartV3BackgroundColors(
                                                            color0Hex = label.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = label.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                } else {
                                                    null
                                                }
                                        ),
                                        backgroundColor =
                                            if (label.style?.cartV3BackgroundColor != null) {
                                                // The background built for the style is built a
                                                // second time here, under the same condition, for
                                                // the backgroundColor parameter.
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        color0Hex = label.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = label.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            } else {
                                                null
                                            },
                                        iconTopPadding = dimensionResource(id = R.dimen.regular_spacing)
                                    )
                                }
                            }
                        }
                    }
                }

                // Shown independently of the title. Only a null labels list hides it, and an empty
                // list still leaves an empty padded row.
                if (cartV3DeliveryEtaDetail?.description?.labels != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(id = 2131165427)),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            cartV3DeliveryEtaDetail.description?.labels?.forEachIndexed { _, cartV3DescriptionLabel ->
                                if (cartV3DescriptionLabel?.text != null) {
                                    // Uses the same typeface, font-size and background rules as
                                    // the title labels, except that text is capped at maxLines =
                                    // 2.
                                    DynamicTextForCart(
                                        modifier = Modifier,
                                        text = cartV3DescriptionLabel.text.toString(),
                                        decimalText = cartV3DescriptionLabel.decimalText,
                                        replaceCurrencySymbol = cartV3DescriptionLabel.replaceCurrencySymbol,
                                        customCurrencySymbol = null,
                                        fontTypeFace = if (cartV3DescriptionLabel.replaceCurrencySymbol == true) 12 else 11,
                                        fontSize = if (cartV3DescriptionLabel.replaceCurrencySymbol == true) {
                                            fontDimensionResource(id = R.dimen.font_super_size)
                                        } else {
                                            fontDimensionResource(id = R.dimen.font_large_size)
                                        },
                                        style = CartV3Style(
                                            textColor = cartV3DescriptionLabel.style?.textColor,
                                            textWeight = cartV3DescriptionLabel.style?.textWeight,
                                            textStyle = cartV3DescriptionLabel.style?.textStyle,
                                            cartV3BackgroundColor =
                                                if (cartV3DescriptionLabel.style?.cartV3BackgroundColor != null) {
                                                    CartV3BackgroundColor(
                                                        "",
                                                        CartV3BackgroundColors(
                                                            color0Hex = cartV3DescriptionLabel.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = cartV3DescriptionLabel.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                } else {
                                                    null
                                                }
                                        ),
                                        backgroundColor =
                                            if (cartV3DescriptionLabel.style?.cartV3BackgroundColor != null) {
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        color0Hex = cartV3DescriptionLabel.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = cartV3DescriptionLabel.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            } else {
                                                null
                                            },
                                        iconTopPadding = dimensionResource(
                                            id = R.dimen.regular_spacing
                                        ),
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
