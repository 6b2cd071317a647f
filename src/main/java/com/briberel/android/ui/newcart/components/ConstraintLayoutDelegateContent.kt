/*
 * Emits the children of one delivery-mode row for a constraint layout, each tagged with a layoutId
 * (deliveryIcon, deliveryTitle, radioButton, subText) so that a constraint set can place it. It
 * writes contentTracker on each composition and shows an icon only when icon details exist. It
 * renders the title and description labels as DynamicTextForCart items and shows a radio image
 * only when slots are not displayed. Both label rows build their text styles with the same logic.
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
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods

@Composable
internal fun ConstraintLayoutDelegateContent(
    contentTracker: MutableState<Unit>,
    deliverMode: CartV3DeliveryMethod?,
    cartViewModel: NewCartViewModel,
    onSlotClick: () -> Unit?
) {
    // Marks the content as composed
    contentTracker.value = Unit

    // The icon is skipped when deliverMode, its title or iconDetails is null; a null iconUrl is
    // passed to loadImage as an empty string.
    if (deliverMode?.title?.iconDetails != null) {
        Image(
            painter = CommonMethods.loadImage(
                url = deliverMode?.title?.iconDetails?.iconUrl ?: ""
            ),
            contentDescription = "express delivery",
            modifier = Modifier
                .layoutId("deliveryIcon")
                .padding(dimensionResource(R.dimen.dp_12))
        )
    }
    // The title labels sit in one vertically centered Row, so the constraint set positions them as
    // a single deliveryTitle block.
    Row(
        modifier = Modifier.layoutId("deliveryTitle"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each label yields one text item in list order; a null or empty list leaves the row
        // empty.
        deliverMode?.title?.labels?.forEach {
            // With replaceCurrencySymbol true a label gets decimal size 12 and the first font
            // dimension; with false or null it gets 11 and the second.
            val decimalFontSize = if (it?.replaceCurrencySymbol == true) 12 else 11
            val fontSize = if (it?.replaceCurrencySymbol == true) {
                CommonMethods.fontDimensionResource(2131165220)
            } else {
                CommonMethods.fontDimensionResource(2131165208)
            }
            val style = it?.style
            // When the style has no background color, both background arguments below are null.
            val background = it?.style?.cartV3BackgroundColor

            DynamicTextForCart(
                modifier = Modifier,
                text = it?.text.toString(),
                decimalText = it?.decimalText,
                null,
                replaceCurrencySymbol = it?.replaceCurrencySymbol,
                fontSize,
                style = CartV3Style(
                    style?.textColor,
                    style?.textWeight,
                    style?.textStyle,
                    background?.run {
                        // Inside run the receiver is the background, so it still names the current
                        // label and the colors are looked up from the label; the same color pair
                        // is passed both in the style and as the separate background argument.
                        CartV3BackgroundColor(
                            "",
                            CartV3BackgroundColors(
                                QuickSelectComponentUtils.getBackgroundColors(it!!)?.color0Hex,
                                QuickSelectComponentUtils.getBackgroundColors(it!!)?.color1Hex
                            )
                        )
                    }
                ),
                background?.run {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getBackgroundColors(it!!)?.color0Hex,
                            QuickSelectComponentUtils.getBackgroundColors(it!!)?.color1Hex
                        )
                    )
                },
                dimensionResource(2131165305),
                decimalFontSize = decimalFontSize
            )
        }
    }
    // Compares with false, so a null deliverMode or null displaySlots shows no radio button;
    // inside the block, deliverMode is smart-cast to non-null.
    if (deliverMode?.displaySlots == false) {

        Image(
            painter = if (deliverMode.isSelected == true) {
                painterResource(id = R.drawable.ic_radio_circle_check)
            } else {
                painterResource(id = R.drawable.ic_radio_circle_default)
            },
            contentDescription = "express delivery",
            modifier = Modifier
                .clickable {
                    // The click forwards to onSlotClick, and its nullable Unit result is ignored.
                    onSlotClick.invoke()
                }
                .layoutId("radioButton")
                .padding(dimensionResource(R.dimen.dp_12))
        )

    }

    Row(
        modifier = Modifier.layoutId("subText"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Built the same way as the title row, but fed from the description labels and tagged
        // subText.
        deliverMode?.description?.labels?.forEach {
            val decimalFontSize = if (it?.replaceCurrencySymbol == true) 12 else 11
            val fontSize = if (it?.replaceCurrencySymbol == true) {
                CommonMethods.fontDimensionResource(2131165220)
            } else {
                CommonMethods.fontDimensionResource(2131165208)
            }
            val style = it?.style
            val background = it?.style?.cartV3BackgroundColor

            DynamicTextForCart(
                modifier = Modifier,
                text = it?.text.toString(),
                decimalText = it?.decimalText,
                null,
                replaceCurrencySymbol = it?.replaceCurrencySymbol,
                fontSize,
                style = CartV3Style(
                    style?.textColor,
                    style?.textWeight,
                    style?.textStyle,
                    background?.run {
                        CartV3BackgroundColor(
                            "",
                            CartV3BackgroundColors(
                                QuickSelectComponentUtils.getBackgroundColors(it!!)?.color0Hex,
                                QuickSelectComponentUtils.getBackgroundColors(it!!)?.color1Hex
                            )
                        )
                    }
                ),
                background?.run {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getBackgroundColors(it!!)?.color0Hex,
                            QuickSelectComponentUtils.getBackgroundColors(it!!)?.color1Hex
                        )
                    )
                },
                dimensionResource(2131165305),
                decimalFontSize = decimalFontSize
            )
        }
    }
}
