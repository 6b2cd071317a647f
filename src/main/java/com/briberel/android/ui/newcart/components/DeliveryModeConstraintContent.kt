/*
 * Emits the children of a delivery-mode row inside a ConstraintLayout, each tagged with a layout
 * id (deliveryIcon, deliveryTitle, radioButton, subText) that the layout's constraints refer to.
 * invoke first writes the content tracker and settles the composition source. It then emits the
 * icon, title row and radio button only when the delivery method supplies the data each needs, and
 * always emits the subtext row. Title and description labels pass through the same
 * label-to-DynamicTextForCart mapping, which takes font sizes and background colors from each
 * label's flags and style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.InvalidationStrategy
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
 * Bundles the shared layout state (contentTracker, compositionSource) with the delivery method to
 * draw and the radio button's click callback. An instance is called as the layout's content with
 * its ConstraintLayoutScope.
 */
class DeliveryModeConstraintContent(
    val contentTracker: MutableState<Unit>,
    val invalidationStrategy: InvalidationStrategy,
    val compositionSource: Ref<CompositionSource>,
    val changed: Int,
    val deliverMode: CartV3DeliveryMethod?,
    val cartViewModel: NewCartViewModel,
    val onSlotClick: () -> Unit
) {

    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        // Runs on every composition of this content, so code that reads contentTracker is tied to
        // each recomposition of it.
        contentTracker.value = Unit
        // Constraints are declared inside the content, so mark it as the composition source
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The icon appears only when the title has icon details. A null iconUrl is still loaded,
        // as an empty string, rather than skipping the image.
        if (deliverMode?.title?.iconDetails != null) {
            Image(
                CommonMethods.loadImage(deliverMode.title.iconDetails.iconUrl ?: ""),
                "express delivery",
                Modifier.layoutId("deliveryIcon").size(dimensionResource(2131165267))
            )
        }
        // The title row is emitted only when labels is non-null. An empty list still emits an
        // empty row under the deliveryTitle id.
        if (deliverMode?.title?.labels != null) {
            Row(
                modifier = Modifier.layoutId("deliveryTitle"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Labels may be null. A null label or null text still renders, as an empty string.
                deliverMode.title.labels.forEachIndexed { _, label ->
                    val decimalFontSize = if (label?.replaceCurrencySymbol == true) 11 else 10
                    // Only replaceCurrencySymbol == true selects decimal size 11 and the first
                    // font resource. For example, a label whose flag is null or false gets size 10
                    // and the other resource. The same test is repeated for each argument.
                    DynamicTextForCart(
                        Modifier,
                        label?.text?.toString() ?: "",
                        label?.decimalText,
                        null,
                        label?.replaceCurrencySymbol,
                        if (label?.replaceCurrencySymbol == true) {
                            CommonMethods.fontDimensionResource(2131165220)
                        } else {
                            CommonMethods.fontDimensionResource(2131165208)
                        },
                        CartV3Style(
                            label?.style?.textColor,
                            label?.style?.textWeight,
                            label?.style?.textStyle,
                            if (label?.style?.cartV3BackgroundColor != null) {
                                // A background is built only when the style has
                                // cartV3BackgroundColor. Its two colors come from separate
                                // getBackgroundColors calls, and either may be null if that call
                                // returns null. The identical object is built again below as a
                                // standalone argument.
                                CartV3BackgroundColor(
                                    "",
                                    CartV3BackgroundColors(
                                        QuickSelectComponentUtils.getBackgroundColors(label)?.color0Hex,
                                        QuickSelectComponentUtils.getBackgroundColors(label)?.color1Hex
                                    )
                                )
                            } else {
                                null
                            }
                        ),
                        if (label?.style?.cartV3BackgroundColor != null) {
                            CartV3BackgroundColor(
                                "",
                                CartV3BackgroundColors(
                                    QuickSelectComponentUtils.getBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.getBackgroundColors(label)?.color1Hex
                                )
                            )
                        } else {
                            null
                        },
                        dimensionResource(2131165305),
                        decimalFontSize = decimalFontSize
                    )
                }
            }
        }
        // The radio button shows only when displaySlots is exactly false. A null value, true, or a
        // null deliverMode all hide it.
        if (deliverMode?.displaySlots == false) {
            // The checked icon needs isSelected to be true. False or null shows the default
            // circle.
            val iconResource = if (deliverMode.isSelected == true) {
                painterResource(R.drawable.ic_radio_circle_check)
            } else {
                painterResource(R.drawable.ic_radio_circle_default)
            }
            // The click handler sits on the icon's own modifier, so only this sized image calls
            // onSlotClick.
            Image(
                iconResource,
                "express delivery",
                Modifier
                    .clickable { onSlotClick() }
                    .layoutId("radioButton")
                    .size(dimensionResource(2131165267))
            )
        }
        // Unlike the other pieces, this row is emitted even when deliverMode or its description is
        // null, leaving an empty row under the subText id for the constraints.
        Row(
            modifier = Modifier.layoutId("subText"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Description labels reuse the title labels' mapping: currency labels get size 11 and
            // the other font resource, and a background is built only when the style provides one.
            deliverMode?.description?.labels?.forEachIndexed { _, label ->
                val decimalFontSize = if (label?.replaceCurrencySymbol == true) 11 else 10
                DynamicTextForCart(
                    Modifier,
                    label?.text?.toString() ?: "",
                    label?.decimalText,
                    null,
                    label?.replaceCurrencySymbol,
                    if (label?.replaceCurrencySymbol == true) {
                        CommonMethods.fontDimensionResource(2131165220)
                    } else {
                        CommonMethods.fontDimensionResource(2131165208)
                    },
                    CartV3Style(
                        label?.style?.textColor,
                        label?.style?.textWeight,
                        label?.style?.textStyle,
                        if (label?.style?.cartV3BackgroundColor != null) {
                            CartV3BackgroundColor(
                                "",
                                CartV3BackgroundColors(
                                    QuickSelectComponentUtils.getBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.getBackgroundColors(label)?.color1Hex
                                )
                            )
                        } else {
                            null
                        }
                    ),
                    if (label?.style?.cartV3BackgroundColor != null) {
                        CartV3BackgroundColor(
                            "",
                            CartV3BackgroundColors(
                                QuickSelectComponentUtils.getBackgroundColors(label)?.color0Hex,
                                QuickSelectComponentUtils.getBackgroundColors(label)?.color1Hex
                            )
                        )
                    } else {
                        null
                    },
                    dimensionResource(2131165305),
                    decimalFontSize = decimalFontSize
                )
            }
        }
    }
}
