package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartTotal
import com.briberel.android.data.model.cartV3.CartV3NetAmountPayable
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods

/**
 * Draws the billing card with one row per cart total and, under it, the net payable ribbon.
 * Nothing at all is drawn when billingTotal is null or empty, even if payable is non-null, because
 * the payable part sits inside the same check.
 */
@Composable
fun NewBillingCardDetails(
    payable: CartV3NetAmountPayable?,
    billingTotal: List<CartV3CartTotal>?,
    priceInfoClick: (String) -> Unit
) {
    billingTotal?.let {
        // Both a null list and an empty list skip the whole card, including the payable ribbon.
        if (it.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = 2131165195))
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = 2131165195)))
                // Only the top corners are rounded, so the bottom edge meets the payable ribbon
                // that is stacked directly below in the same Column.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(id = 2131165195),
                        topEnd = dimensionResource(id = 2131165195)
                    ),
                    color = colorResource(id = R.color.surface),
                    elevation = dimensionResource(id = 2131165305)
                ) {

                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                horizontal = dimensionResource(id = 2131165305),
                                vertical = dimensionResource(id = 2131165305)
                            )

                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = 2131165793))
                        )
                        // Inside this loop `it` is one CartV3CartTotal and hides the list `it`
                        // from the outer let. Rows follow the list order.
                        it.forEach {
                            // SpaceBetween keeps the title group at the start and the amount group
                            // at the end of each row.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(id = 2131165305)),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Row(
                                    modifier = Modifier.wrapContentWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        modifier = Modifier.wrapContentWidth()
                                    ) {

                                        // Title labels are drawn side by side in list order. A
                                        // null labels list draws no title, and a null entry still
                                        // draws a text whose fields are all passed as null.
                                        it.title?.labels?.forEach { labels ->

                                            DynamicTextForCart(
                                                Modifier,
                                                text = labels?.text.toString(),
                                                decimalText = labels?.decimalText,
                                                null,
                                                replaceCurrencySymbol = labels?.replaceCurrencySymbol,
                                                fontSize = CommonMethods.fontDimensionResource(id = 2131165208),
                                                style = CartV3Style(
                                                    textColor = labels?.style?.textColor,
                                                    textWeight = labels?.style?.textWeight,
                                                    textStyle = labels?.style?.textStyle,
                                                    cartV3BackgroundColor = labels?.style?.cartV3BackgroundColor?.let { backgroundColors ->
                                                        CartV3BackgroundColor(
                                                            title = "",
                                                            cartV3BackgroundColors =
                                                            CartV3BackgroundColors(
                                                                color0Hex = labels?.let {
                                                                    // Here `it` is the label from `labels?.let`, not the
                                                                    // cart total. This reads the same color as the line
                                                                    // below, just through the let.
                                                                    it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex
                                                                },
                                                                color1Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                            )
                                                        )
                                                    },
                                                ),
                                                labels?.style?.cartV3BackgroundColor?.let {
                                                    // The separate background argument repeats the
                                                    // colors already put into the style. Both copies
                                                    // drop the original title and are only built when
                                                    // the label has a background; otherwise null is
                                                    // passed.
                                                    CartV3BackgroundColor(
                                                        title = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                },
                                                paddingStart = dimensionResource(id = 2131165671),
                                                textType = 11
                                            )
                                        }
                                    }

                                    // Whether the info icon shows depends on additionalInfo, not
                                    // on whether an icon URL exists. A missing URL is still passed
                                    // to loadImage, as an empty string.
                                    if (it.additionalInfo != null) {
                                        Image(
                                            painter = CommonMethods.loadImage(
                                                it.title?.iconDetails?.iconUrl.orEmpty()
                                            ),
                                            contentDescription = "status icon",
                                            modifier = Modifier
                                                .clickable {
                                                    // The click lambda takes no parameter, so `it` is
                                                    // still the cart total from the row loop. The
                                                    // callback receives additionalInfo as a string.
                                                    priceInfoClick(it.additionalInfo.toString())
                                                }
                                                .size(
                                                    dimensionResource(id = 2131165860)
                                                )
                                        )
                                    }
                                }

                                // The amount group scrolls sideways instead of wrapping when it is
                                // wider than the space left after the title. Each row keeps its
                                // own remembered scroll state.
                                Row(
                                    modifier = Modifier
                                        .horizontalScroll(rememberScrollState())
                                        .wrapContentWidth(),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    // Amount labels use textType 10 while title labels use 11.
                                    // Otherwise each label is styled the same way as the titles.
                                    it.amount?.labels?.forEach { label ->
                                        DynamicTextForCart(
                                            Modifier,
                                            text = label?.text.toString(),
                                            decimalText = label?.decimalText,
                                            null,
                                            replaceCurrencySymbol = label?.replaceCurrencySymbol,
                                            fontSize = CommonMethods.fontDimensionResource(id = 2131165208),
                                            style = CartV3Style(
                                                textColor = label?.style?.textColor,
                                                textWeight = label?.style?.textWeight,
                                                textStyle = label?.style?.textStyle,
                                                cartV3BackgroundColor = label?.style?.cartV3BackgroundColor?.let {
                                                    CartV3BackgroundColor(
                                                        title = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                }
                                            ),
                                            label?.style?.cartV3BackgroundColor?.let {
                                                CartV3BackgroundColor(
                                                    title = "",
                                                    cartV3BackgroundColors =
                                                    CartV3BackgroundColors(
                                                        color0Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            },
                                            paddingStart = dimensionResource(id = 2131165671),
                                            textType = 10
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(dimensionResource(id = 2131165816)))
                    }
                }

                // The ribbon appears only when payable is non-null and there is at least one
                // billing row.
                if (payable != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.Transparent),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The ribbon image is stretched with FillBounds to the full width and to
                        // the chosen height, so its aspect ratio is not kept.
                        Image(
                            painter = painterResource(id = R.drawable.ic_bill_gradiant),
                            contentDescription = "ribbon icon",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(
                                    if (payable.description != null) {
                                        // The taller height is used whenever description is
                                        // non-null, even if its labels are null and the
                                        // description row stays hidden.
                                        dimensionResource(id = 2131165796)
                                    } else {
                                        dimensionResource(id = 2131165561)
                                    }
                                ),
                            contentScale = ContentScale.FillBounds
                        )
                        // Box stacks its children, so this Column is drawn on top of the ribbon
                        // image rather than below it.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The net total comes first, above the optional description row.
                            NewNetTotal(payable)

                            // The description row is visible when labels is non-null. An empty
                            // list still counts as visible, but then no text is drawn because
                            // firstOrNull returns null.
                            AnimatedVisibility(visible = payable.description?.labels != null) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(id = 2131165793),
                                            top = dimensionResource(id = 2131165305),
                                            end = dimensionResource(id = 2131165793),
                                            bottom = dimensionResource(id = 2131165305)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The icon appears only when iconDetails is present and is
                                        // always tinted with the secondary color, whatever the
                                        // loaded image's colors are.
                                        payable.description?.iconDetails?.let { iconDetails ->
                                            Image(
                                                painter = CommonMethods.loadImage(iconDetails.iconUrl),
                                                contentDescription = "Earned loyalty icon",
                                                modifier = Modifier.size(dimensionResource(id = 2131165195)),
                                                colorFilter = ColorFilter.tint(colorResource(id = R.color.secondary))
                                            )
                                        }

                                        // Only the first description label is drawn. Any later
                                        // labels are ignored.
                                        if (payable.description != null) {
                                            // Only decimalText reads this local value. The other
                                            // arguments read the same first label again through
                                            // the full chain.
                                            val label = payable.description?.labels?.firstOrNull()

                                            // The separate background comes from the first amount label
                                            DynamicTextForCart(
                                                Modifier,
                                                text = payable.description?.labels?.firstOrNull()?.text.toString(),
                                                decimalText = label?.decimalText,
                                                null,
                                                replaceCurrencySymbol = payable.description?.labels?.firstOrNull()?.replaceCurrencySymbol,
                                                fontSize = CommonMethods.fontDimensionResource(id = 2131165208),
                                                style = CartV3Style(
                                                    textColor = payable.description?.labels?.firstOrNull()?.style?.textColor,
                                                    textWeight = payable.description?.labels?.firstOrNull()?.style?.textWeight,
                                                    textStyle = payable.description?.labels?.firstOrNull()?.style?.textStyle,
                                                    cartV3BackgroundColor = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.let {
                                                        CartV3BackgroundColor(
                                                            title = "",
                                                            cartV3BackgroundColors =
                                                            CartV3BackgroundColors(
                                                                color0Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                                color1Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                            )
                                                        )
                                                    }
                                                ),
                                                payable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.let {
                                                    // This is null when payable.amount, its first label
                                                    // or that label's background is missing, even if the
                                                    // description label has its own background.
                                                    CartV3BackgroundColor(
                                                        title = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = payable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = payable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                },
                                                paddingStart = dimensionResource(id = 2131165816),
                                                textType = 11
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
    }

}
