package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor

@Composable
fun NewDeliveryInfoLoyaltyPointsWidget(info: CartV3DeliveryChargesInfo?) {
    // With no info or no background color, both gradient stops are transparent. A missing hex for
    // either stop falls back to "#FFFFFF" on its own, so one color given and one missing still
    // yields a two-stop list.
    val backgroundColors = if (info?.cartV3BackgroundColor != null) {
        listOf(
            getColor(info.cartV3BackgroundColor.cartV3BackgroundColors?.color0Hex ?: "#FFFFFF"),
            getColor(info.cartV3BackgroundColor.cartV3BackgroundColors?.color1Hex ?: "#FFFFFF")
        )
    } else listOf(Color.Transparent, Color.Transparent)

    // The gradient runs from color0 at the top to color1 at the bottom.
    val verticalGradientBrush =
        Brush.verticalGradient(backgroundColors)

    // Only the top corners are rounded, and only when info exists. Without it,
    // RoundedCornerShape(0) means 0 percent, so the corners are square.
    Card (
        elevation = dimensionResource(id = R.dimen._1sdp),
        shape = if (info != null)
            RoundedCornerShape(
                topEnd = dimensionResource(id = R.dimen._20sdp),
                topStart = dimensionResource(id = R.dimen._20sdp)
            )
        else
            RoundedCornerShape(0),
        backgroundColor = if (info?.cartV3BackgroundColor != null) {
            getColor(
                info.cartV3BackgroundColor.cartV3BackgroundColors?.color0Hex
            )

        } else getColor("#FFFFFF")
    ) {
        // The background comes before padding in the modifier chain, so the gradient also fills
        // the 20 and 10 sdp padding. It is drawn over the card's own background color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(verticalGradientBrush)
                .padding(
                    vertical = dimensionResource(id = R.dimen._20sdp),
                    horizontal = dimensionResource(id = R.dimen._10sdp)
                ),
            contentAlignment = Alignment.Center
        ) {

            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Icon placement needs an exact "PREFIX" or "SUFFIX" match. Any other value,
                    // or a null position, draws no icon. A missing URL is passed as an empty
                    // string.
                    if (info?.title?.iconDetails?.position == "PREFIX") {
                        //Prefix Icon
                        Image(
                            painter = CommonMethods.loadImage(
                                info.title?.iconDetails?.iconUrl ?: ""
                            ),
                            contentDescription = "Earned loyalty icon",
                            modifier = Modifier.size(dimensionResource(id = 2131165255))
                        )
                        // Only the prefix icon gets a gap before the labels. The suffix icon sits
                        // directly after the last label.
                        Spacer(
                            modifier = Modifier.width(
                                dimensionResource(id = R.dimen._3sdp)
                            )
                        )

                    }

                    //Static Texts
                    info?.title?.labels?.forEach {
                        // Null entries and entries with null text are skipped, so the other labels
                        // still render in order.
                        if (it?.text != null) {

                            // The same background object is built twice, once inside style and
                            // once for backgroundColorValue. Both are built only when the label's
                            // style has a background color.
                            DynamicTextForCart(
                                modifier = Modifier,
                                text = it.text.toString(),
                                decimalText = it.decimalText,
                                null,
                                replaceCurrencySymbol = it.replaceCurrencySymbol,
                                fontSize =
                                    if (it.replaceCurrencySymbol == true)
                                        CommonMethods.fontDimensionResource(R.dimen._17ssp)
                                    else
                                        CommonMethods.fontDimensionResource(R.dimen._17ssp),
                                style = CartV3Style(
                                    textColor = it.style?.textColor,
                                    textWeight = it.style?.textWeight,
                                    textStyle = it.style?.textStyle,
                                    cartV3BackgroundColor = if (it.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor(
                                            "",
                                            cartV3BackgroundColors =
                                            CartV3BackgroundColors(
                                                color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                                color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                                            )
                                        ) else null
                                ),

                                backgroundColorValue = if (it.style?.cartV3BackgroundColor != null) {
                                    CartV3BackgroundColor(
                                        "",
                                        cartV3BackgroundColors =
                                        CartV3BackgroundColors(
                                            color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                            color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                                        )
                                    )
                                } else null,
                                dimensionResource(id = 2131165305),
                                1,
                                11
                            )
                        }
                    }

                    if (info?.title?.iconDetails?.position == "SUFFIX") {

                        //Suffix icon
                        Image(
                            painter = CommonMethods.loadImage(
                                info.title?.iconDetails?.iconUrl ?: ""
                            ),
                            contentDescription = "Earned loyalty icon",
                            modifier = Modifier.size(dimensionResource(id = 2131165255))
                        )
                    }
                }
                // The progress bar is drawn only when a percentage is present.
                if (info?.achievedPercentage != null)
                {
                    val progress = intToPercentageString(info.achievedPercentage)
                    // The bar is shown only strictly between 0 and 1. A value of 0, 1, or anything
                    // outside that range draws nothing.
                    if(progress >0 && progress<1)
                    {
                        val progressColor = colorResource(id = R.color.surface)
                        // Padding comes first, so it sits outside the 4dp bar. The clip comes
                        // after the height, so RoundedCornerShape(16) is 16 percent of 4dp, giving
                        // a corner radius of about 0.64dp.
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .padding(
                                    top = dimensionResource(id = R.dimen._10sdp),
                                    start = dimensionResource(id = R.dimen._10sdp),
                                    end = dimensionResource(id = R.dimen._10sdp),
                                    bottom = dimensionResource(id = R.dimen._3sdp)
                                )
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(16)),
                            color = progressColor,
                            backgroundColor = colorResource(id = R.color.border_color_new)
                        )

                    }
                }
            }
        }
    }
}
