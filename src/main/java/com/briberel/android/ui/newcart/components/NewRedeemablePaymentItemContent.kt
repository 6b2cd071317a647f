/*
 * Draws one redeemable payment option as a cart row inside a single ConstraintLayout: an icon,
 * then title and description label rows on the left, and an amount label row with a checkbox on
 * the right. Each label row goes through the option's label list and draws each label with
 * DynamicTextForCart. A label gets a background only when its style carries a background color,
 * and the colors come from QuickSelectComponentUtils.labelBackgroundColors. The caller owns the
 * selection state. A checkbox tap passes the option and the requested value to
 * updatePaymentMethods, together with a callback that writes the result back into isSelected.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.cart.components.RedeemableCheckbox
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods

/**
 * A null paymentOption skips the title, description and amount rows, but the icon and checkbox are
 * still composed, and a tap then sends null to updatePaymentMethods. isSelected is only read here
 * and only written by the callback handed to updatePaymentMethods, so the checkbox shows whatever
 * value that function reports back, not the raw tap.
 */
@Composable
fun NewRedeemablePaymentItemContent(
    paymentOption: CartV3RedeemablePaymentOption?,
    margin4DP: Dp,
    isSelected: MutableState<Boolean>,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, (Boolean) -> Unit) -> Unit
) {
    ConstraintLayout {
        // Only some of the references are placed; the rest are created but left unused.
        val (iconRef, titleRef, descriptionRef, amountRef, amountEndRef, spacerRef, checkboxRef, dividerRef) = createRefs()

        Image(
            painter = CommonMethods.loadImage(paymentOption?.title?.iconDetails?.iconUrl),
            contentDescription = "icon",
            modifier = Modifier
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    // Tying the icon's top to the title row's top lines the icon up with the first
                    // title line instead of the top of the whole item.
                    top.linkTo(titleRef.top)
                }
                .size(dimensionResource(2131165267))
        )
        // Chains title and description vertically so the two rows are laid out as one group on the
        // left side.
        createVerticalChain(titleRef, descriptionRef)
        val titleStartMargin = dimensionResource(2131165860)
        dimensionResource(2131165793)

        // Only a null list skips the row; an empty list still composes an empty Row that takes
        // part in the layout.
        if (paymentOption?.title?.labels != null) {
            Row(modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(iconRef.end, margin = titleStartMargin)
                end.linkTo(amountRef.start)
                // fillToConstraints limits the row's width to the gap between the icon's end and
                // the amount row's start, so long titles stay out of the amount column.
                width = Dimension.fillToConstraints
            }) {
                paymentOption?.title?.labels?.forEach { label ->
                    if (label?.text != null && label?.text != "") {
                        DynamicTextForCart(
                            Modifier,
                            label?.text.toString(),
                            label?.decimalText,
                            null,
                            label?.replaceCurrencySymbol,
                            CommonMethods.fontDimensionResource(R.dimen.body_font_size_newskin),
                            CartV3Style(
                                label?.style?.textColor,
                                label?.style?.textWeight,
                                label?.style?.textStyle,
                                label?.style?.cartV3BackgroundColor?.let {
                                    // The value bound to it is used only as a presence check. Both
                                    // colors are read again from labelBackgroundColors(label),
                                    // which is called once per color. The same background is built
                                    // twice, once inside the style and once as a separate
                                    // argument.
                                    CartV3BackgroundColor("", CartV3BackgroundColors(
                                        QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                        QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                                }
                            ),
                            label?.style?.cartV3BackgroundColor?.let {
                                CartV3BackgroundColor("", CartV3BackgroundColors(
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                            },
                            dimensionResource(2131165305),
                            Int.MAX_VALUE,
                            11
                        )
                    }
                }
            }
        }

        if (paymentOption?.description?.labels != null) {
            Row(modifier = Modifier.constrainAs(descriptionRef) {
                start.linkTo(titleRef.start)
                end.linkTo(amountRef.start)
                // With no title row, the description attaches to the parent's top instead, with
                // the same margin4DP gap. Either way its horizontal start follows titleRef's
                // start.
                top.linkTo(if (paymentOption?.title?.labels != null) titleRef.bottom else parent.top, margin = margin4DP)
                width = Dimension.fillToConstraints
            }) {
                paymentOption?.description?.labels?.forEach { label ->
                    if (label?.text != null && label?.text != "") {
                        DynamicTextForCart(
                            Modifier,
                            label?.text.toString(),
                            label?.decimalText,
                            null,
                            label?.replaceCurrencySymbol,
                            CommonMethods.fontDimensionResource(R.dimen.body_font_size_newskin),
                            CartV3Style(
                                label?.style?.textColor,
                                label?.style?.textWeight,
                                label?.style?.textStyle,
                                label?.style?.cartV3BackgroundColor?.let {
                                    CartV3BackgroundColor("", CartV3BackgroundColors(
                                        QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                        QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                                }
                            ),
                            label?.style?.cartV3BackgroundColor?.let {
                                CartV3BackgroundColor("", CartV3BackgroundColors(
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                            },
                            dimensionResource(2131165305),
                            Int.MAX_VALUE,
                            11
                        )
                    }
                }
            }
        }
        dimensionResource(2131165184)
        // Puts the amount row into a vertical chain of its own, separate from the title and
        // description chain on the left.
        createVerticalChain(amountRef, amountEndRef)

        if (paymentOption?.amount?.labels != null) {
            // The amount row has no width constraint, so it wraps its content. Its end sits
            // margin4DP before the checkbox, and its top is pinned to the top of the item.
            Row(modifier = Modifier.constrainAs(amountRef) {
                end.linkTo(checkboxRef.start, margin = margin4DP)
                top.linkTo(parent.top)
            }) {
                // Unlike the title and description rows, every amount label is drawn without a
                // blank-text filter. A null text becomes an empty string instead of being skipped.
                paymentOption.amount.labels.forEach { label ->
                    DynamicTextForCart(
                        Modifier,
                        label?.text?.toString() ?: "",
                        label?.decimalText,
                        null,
                        label?.replaceCurrencySymbol,
                        CommonMethods.fontDimensionResource(R.dimen.body_font_size_newskin),
                        CartV3Style(
                            label?.style?.textColor,
                            label?.style?.textWeight,
                            label?.style?.textStyle,
                            label?.style?.cartV3BackgroundColor?.let {
                                CartV3BackgroundColor("", CartV3BackgroundColors(
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                            }
                        ),
                        label?.style?.cartV3BackgroundColor?.let {
                            CartV3BackgroundColor("", CartV3BackgroundColors(
                                QuickSelectComponentUtils.labelBackgroundColors(label)?.color0Hex,
                                QuickSelectComponentUtils.labelBackgroundColors(label)?.color1Hex))
                        },
                        dimensionResource(2131165305),
                        Int.MAX_VALUE,
                        11
                    )
                }
            }
        }

        // Linking both top and bottom to the amount row centers the checkbox vertically on that
        // row. On a tap, updatePaymentMethods gets the option, the checked value and a lambda.
        // Calling that lambda with true or false is the only way this composable's checkbox state
        // changes.
        RedeemableCheckbox(
            Modifier.constrainAs(checkboxRef) {
                end.linkTo(parent.end)
                top.linkTo(amountRef.top)
                bottom.linkTo(amountRef.bottom)
            },
            isSelected.value,
            { checked -> updatePaymentMethods(paymentOption, checked) { isSelected.value = it } }
        )
    }
}
