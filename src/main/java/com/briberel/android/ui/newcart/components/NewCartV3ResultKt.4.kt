@file:JvmName("NewCartV3ResultKt")

package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.data.model.cartV3.CartV3TotalSavings
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.components.EmojiLottieView
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor

/**
 * Shows the delivery ETA header above the cart lines inside a rounded, elevated card.
 */
@Composable
fun V3CartLineItems(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    cartViewModel: NewCartViewModel,
    onButtonClick: (CartV3CartLine, Int) -> Unit
) {
    // Both values are null while the response or its data is null, and the card then shows only
    // the header and spacers.
    val cartEtaDetail = fetchCartResponse.value?.data?.deliveryEtaDetail
    val cartLines = fetchCartResponse.value?.data?.cartLines
    // Holds the root y-coordinate of the cart items, updated on every layout pass; it starts at 0
    // until the items are first positioned.
    var scrollToPosition by remember { mutableStateOf(0f) }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165195)),
        shape = RoundedCornerShape(dimensionResource(2131165195)),
        color = colorResource(R.color.surface),
        elevation = dimensionResource(2131165427)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            V3VerticalGradientBox(detail = cartEtaDetail)

            Spacer(Modifier.fillMaxWidth().height(dimensionResource(2131165793)))

            // The divider appears only when cart lines exist; without them, the spacer below is
            // added instead.
            if(cartLines != null)
            Divider(
                modifier = Modifier.padding(top = dimensionResource(2131165427)),
                thickness = 0.4.dp
            )

            if (cartLines == null) {
                Spacer(Modifier.fillMaxWidth().height(dimensionResource(2131165838)))
            }

            cartLines?.let {
                // Cart items render only when both the cart lines and the view model's outletID
                // are non-null, so a missing outlet ID leaves the card with just the header,
                // spacer and divider.
                cartViewModel.outletID?.let { outletId ->
                    NewCartItems(
                        cartLines = it,
                        event = { cartLine, quantity -> onButtonClick(cartLine, quantity) },
                        outletId = outletId,
                        isOutOfStockCart = fetchCartResponse,
                        // keeps track of where the cart items are laid out
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            scrollToPosition = coordinates.positionInRoot().y
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun V3NewFlashSaveBanner(savings: CartV3TotalSavings?) {
    // With no savings data, the banner is not drawn at all.
    if (savings != null) {
        // Only the bottom corners are rounded.
        val shape = RoundedCornerShape(
            bottomEnd = dimensionResource(2131165195),
            bottomStart = dimensionResource(2131165195)
        )
        // Falls back to a fixed light green when the savings object has no first background
        // colour.
        val backgroundColor = getColor(
            savings.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex ?: "#D3FFD7"
        )

        Surface(
            modifier = Modifier
                .height(dimensionResource(2131165439))
                .fillMaxWidth(),
            shape = shape,
            color = backgroundColor
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165195)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.wrapContentSize()) {
                    EmojiLottieView()
                }

                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (savings.title?.labels != null) {
                        savings.title?.labels?.forEachIndexed { _, label ->
                            if (label?.text != null && label?.text != "") {
                                // Currency-replaced labels use a decimal size of 12 and a
                                // different font dimension; all other labels use 11.
                                val decimalFontSize = if (label?.replaceCurrencySymbol == true) 12 else 11
                                val labelFontSize = if(label?.replaceCurrencySymbol == true)
                                    CommonMethods.fontDimensionResource(2131165220)
                                else
                                    CommonMethods.fontDimensionResource(2131165208)
                                DynamicTextForCart(
                                    modifier = Modifier,
                                    text = label?.text.toString(),
                                    decimalText = label?.decimalText,
                                    null,
                                    replaceCurrencySymbol = label?.replaceCurrencySymbol,
                                    fontSize = labelFontSize,
                                    style = CartV3Style(textColor = label?.style?.textColor, textWeight = label?.style?.textWeight, textStyle = label?.style?.textStyle, cartV3BackgroundColor = if (label?.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor("",
                                        CartV3BackgroundColors(label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                        label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex))
                                    else null),
                                    color = if (label?.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor("",
                                        CartV3BackgroundColors(label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                        label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex))
                                    else null,
                                    padding = dimensionResource(2131165305),
                                    decimalFontSize = decimalFontSize
                                    )
                            }
                        }
                    }
                }
            }
        }
    }
}
