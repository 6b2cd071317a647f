/*
 * Builds the children of one delivery-mode item inside a constraint layout: an optional delivery
 * icon, a row of title labels, an optional radio button and a row of description labels. Each
 * child gets a layout id, and the surrounding constraint layout matches that id to position the
 * child, so these ids must match the references used there. Title and description labels follow
 * one rendering rule: currency labels get the regular font and eleven lines, and all others get
 * the small font and ten lines. Tapping the radio button runs a NewDeliveryModeItemClick built
 * from the mode, the cart view model and the slot callback.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.Measurer
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods

/**
 * Holds the state needed to emit one item's content. deliverMode may be null, and then only an
 * empty subText row is emitted.
 */
class NewDeliveryModeItemContent(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val deliverMode: CartV3DeliveryMethod?,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit
) {
    /**
     * Writes the tracker and sets up the measurer's design elements first, then emits up to four
     * children in a fixed order.
     */
    @Composable
    fun Content() {
        // Marks the layout content as recomposed
        contentTracker.value = Unit

        measurer.createDesignElements()
        // The icon appears only when the title has icon details. A null iconUrl is passed to
        // loadImage as an empty string.
        deliverMode?.title?.iconDetails?.let {
            val iconUrl = deliverMode.title.iconDetails.iconUrl
            val painter: Painter = CommonMethods.loadImage(iconUrl ?: "")
            val contentDescription = "express delivery"
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.layoutId("deliveryIcon").padding(dimensionResource(id = R.dimen.margin_small)),
            )
        }
            // The title row is emitted only when labels is non-null. An empty list gives an empty
            // row, and the labels sit side by side, centred vertically.
            deliverMode?.title?.labels?.let { labels ->
                Row(
                    modifier = Modifier.layoutId("deliveryTitle"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    labels.forEach {
                        // A label with replaceCurrencySymbol set to true gets eleven lines and the
                        // regular font. A null label or a null flag gets ten lines, the small font
                        // and empty text.
                        val maxLines = if (it?.replaceCurrencySymbol == true) 11 else 10
                        DynamicTextForCart(
                            modifier = Modifier,
                            text = it?.text?.toString() ?: "",
                            decimalText = it?.decimalText,
                            replaceCurrencySymbol = it?.replaceCurrencySymbol,
                            fontSize = if (it?.replaceCurrencySymbol == true){
                                CommonMethods.fontDimensionResource(R.dimen.regular)
                            } else {
                                CommonMethods.fontDimensionResource(R.dimen.small)
                            },
                            style = CartV3Style(
                                textColor = it?.style?.textColor,
                                textWeight = it?.style?.textWeight,
                                textStyle = it?.style?.textStyle,
                                cartV3BackgroundColor = if (it?.style?.cartV3BackgroundColor != null){
                                    // A background is built only when the label's style has one.
                                    // Its two hex colours come from getCartBackgroundColors, and
                                    // the same colours are also passed as the background argument
                                    // below.
                                    CartV3BackgroundColor("", colors = CartV3BackgroundColors(
                                        color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                        color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                                    ))
                                } else {null}
                            ),
                            background = if (it?.style?.cartV3BackgroundColor != null){
                                CartV3BackgroundColor("", colors = CartV3BackgroundColors(
                                    color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                    color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                                ))
                            } else null,
                            padding = dimensionResource(id = 2131165305),
                            maxLines = maxLines,
                            )
                    }
                }
            }
            deliverMode?.let {
                // The radio button shows only when displaySlots is exactly false. A true or null
                // value leaves it out.
                if (it.displaySlots == false){
                    // Only isSelected == true shows the checked circle. A false or null value
                    // shows the default one.
                    val icon: Painter = if(it.isSelected==true) painterResource(id = R.drawable.ic_radio_circle_check) else painterResource(id = R.drawable.ic_radio_circle_default)
                    // clickable is applied before padding, so taps on the padded area also count,
                    // and each tap runs a NewDeliveryModeItemClick for this mode.
                    Image(
                        painter = icon,
                        contentDescription = "express delivery",
                        modifier = Modifier.clickable(
                            onClick = NewDeliveryModeItemClick(deliverMode, cartViewModel, onSlotClick)
                        ).layoutId("radioButton")
                            .padding(dimensionResource(id = R.dimen.margin_small)),
                        )
                }
            }
            // The subText row is always emitted, even when there is no mode or no description
            // labels, so that id always has a child; the title row is emitted only when labels
            // exist.
            Row(
                modifier = Modifier.layoutId("subText"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each description label follows the same font, line and background rules as the
                // title labels.
                deliverMode?.description?.labels?.forEach {
                    val maxLines = if (it?.replaceCurrencySymbol == true) 11 else 10
                    DynamicTextForCart(
                        modifier = Modifier,
                        text = it?.text?.toString() ?: "",
                        decimalText = it?.decimalText,
                        replaceCurrencySymbol = it?.replaceCurrencySymbol,
                        fontSize = if (it?.replaceCurrencySymbol == true){
                            CommonMethods.fontDimensionResource(R.dimen.regular)
                        } else {
                            CommonMethods.fontDimensionResource(R.dimen.small)
                        },
                        style = CartV3Style(
                            textColor = it?.style?.textColor,
                            textWeight = it?.style?.textWeight,
                            textStyle = it?.style?.textStyle,
                            cartV3BackgroundColor = if (it?.style?.cartV3BackgroundColor != null){
                                CartV3BackgroundColor("", colors = CartV3BackgroundColors(
                                    color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                    color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                                ))
                            } else {null}
                        ),
                        background = if (it?.style?.cartV3BackgroundColor != null){
                            CartV3BackgroundColor("", colors = CartV3BackgroundColors(
                                color0Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color0Hex,
                                color1Hex = QuickSelectComponentUtils.getCartBackgroundColors(it)?.color1Hex
                            ))
                        } else null,
                        padding = dimensionResource(id = 2131165305),
                        maxLines = maxLines,

                        )
                }
            }
    }

}
