package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3NetAmountPayable
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods

/** Shows the net total title on the left and its amount on the right. */
@Composable
fun NewNetTotal(netAmountPayable: CartV3NetAmountPayable?) {
    // SpaceBetween pins the title to the start and the amount to the end. CenterVertically keeps
    // them level even though the title uses the 18 text size and the amount uses 14.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.normal_padding)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first title label is read, and any further labels are ignored. A null payable,
        // title or label list, or an empty list, leaves every field below null.
        DynamicTextForCart(
            Modifier,
            netAmountPayable?.title?.labels?.firstOrNull()?.text.toString(),
            netAmountPayable?.title?.labels?.firstOrNull()?.decimalText,
            null,
            netAmountPayable?.title?.labels?.firstOrNull()?.replaceCurrencySymbol,
            CommonMethods.fontDimensionResource(R.dimen.common_text_size_18),
            CartV3Style(
                textColor = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textColor,
                textWeight = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textWeight,
                textStyle = netAmountPayable?.title?.labels?.firstOrNull()?.style?.textStyle,
                cartV3BackgroundColor = if (netAmountPayable?.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                    // This is non-null here because the check above passes only if every link in
                    // the chain is non-null. Only the two hex colours are copied into a fresh
                    // object.
                    CartV3BackgroundColor(
                        "",
                        cartV3BackgroundColors = CartV3BackgroundColors(
                            color0Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                            color1Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                        )
                    )
                } else null
            ),
            if (netAmountPayable?.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                // The same rebuilt background is passed twice, once inside the style and once as
                // its own argument, so any change must be made in both places.
                CartV3BackgroundColor(
                    "",
                    cartV3BackgroundColors = CartV3BackgroundColors(
                        color0Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                        color1Hex = netAmountPayable.title?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                    )
                )
            } else null,
            dimensionResource(id = R.dimen.cart_padding_16),
            decimalFontSize = 11
        )

        // The amount mirrors the title, but with its own first label, a smaller text size and a
        // decimal size of 10 instead of 11.
        DynamicTextForCart(
            Modifier,
            netAmountPayable?.amount?.labels?.firstOrNull()?.text.toString(),
            netAmountPayable?.amount?.labels?.firstOrNull()?.decimalText,
            null,
            netAmountPayable?.amount?.labels?.firstOrNull()?.replaceCurrencySymbol,
            CommonMethods.fontDimensionResource(R.dimen.common_text_size_14),
            CartV3Style(
                textColor = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textColor,
                textWeight = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textWeight,
                textStyle = netAmountPayable?.amount?.labels?.firstOrNull()?.style?.textStyle,
                cartV3BackgroundColor = if (netAmountPayable?.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                    // The check above makes this non-null, so no safe call is needed on it.
                    CartV3BackgroundColor(
                        "",
                        cartV3BackgroundColors = CartV3BackgroundColors(
                            color0Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                            color1Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                        )
                    )
                } else null
            ),
            if (netAmountPayable?.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor != null) {
                CartV3BackgroundColor(
                    "",
                    cartV3BackgroundColors = CartV3BackgroundColors(
                        color0Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                        color1Hex = netAmountPayable.amount?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                    )
                )
            } else null,
            dimensionResource(id = R.dimen.cart_padding_16),
            decimalFontSize = 10
        )
    }
}
