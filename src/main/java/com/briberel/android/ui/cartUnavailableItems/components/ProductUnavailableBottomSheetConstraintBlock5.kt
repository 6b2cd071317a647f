/*
 * Draws one unavailable cart line inside a ConstraintLayout. The product image sits at the
 * top-left, with the name and pack text stacked to its right and the price labels in a row below
 * them. A right-aligned quantity column sits at the top-right. Each call writes the content
 * tracker, records the scope's helper hash, resets the scope and creates fresh references before
 * placing children. The text pieces are linked to the image, to the name and to the quantity
 * column, so moving one reference shifts the others. A changed helper hash schedules
 * onHelpersChanged after composition.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.cart.components.NewCartLineProductImageView
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Holds the tracker, scope and callback a ConstraintLayout passes to its content, plus the cart
 * line to show. invoke must run inside composition because it reads resources and emits
 * composables.
 */
class ProductUnavailableBottomSheetConstraintBlock5(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val item: CartV3CartLine) {
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the measure policy recompose in the same pass as the content
        contentTracker.value = Unit

        // The hash is read before reset so the check at the end can tell whether this composition
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset drops the references and helpers from the previous composition, so createRefs
        // below hands out a fresh set rather than accumulating them.
        scope.reset()
        with(scope) {
            val (imageRef, nameRef, packRef, priceRef, fifthRef, sixthRef, quantityRef) = createRefs()
            val items = item.items
            NewCartLineProductImageView(
                Modifier.constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                items
            )
            dimensionResource(2131165860)
            val imageSpacing = dimensionResource(2131165195)
            val quantitySpacing = dimensionResource(2131165671)
            // A missing item or name gives empty text instead of null, so the Text is still
            // emitted and keeps its place in the constraint chain.
            val productName = item.items?.displayName ?: ""
            val nameFontFamily = fontSecondary
            val nameFontSize = CommonMethods.fontDimensionResource(2131165220)
            val nameColor = colorResource(R.color.font_primary_dark)
            Text(
                text = productName,
                modifier = Modifier.constrainAs(nameRef) {
                    top.linkTo(imageRef.top)
                    // The name spans from the image's end to the quantity column's start.
                    // fillToConstraints plus one ellipsized line keeps a long name from running
                    // under the quantity text.
                    start.linkTo(imageRef.end, margin = imageSpacing)
                    end.linkTo(quantityRef.start, margin = quantitySpacing)
                    width = Dimension.fillToConstraints
                },
                color = nameColor,
                fontSize = nameFontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = nameFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            val packName = item.items?.packName ?: ""
            val packFontFamily = fontSecondary
            val packFontSize = CommonMethods.fontDimensionResource(2131165196)
            val packColor = colorResource(R.color.font_primary_light)
            Text(
                text = packName,
                modifier = Modifier.constrainAs(packRef) {
                    // Pack sits directly below the name and shares its start, but its end has no
                    // margin, so it can reach right up to the quantity column's edge.
                    top.linkTo(nameRef.bottom)
                    start.linkTo(nameRef.start)
                    end.linkTo(quantityRef.start)
                    width = Dimension.fillToConstraints
                },
                color = packColor,
                fontSize = packFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = packFontFamily
            )
            val priceTopMargin = dimensionResource(2131165427)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(priceRef) {
                        // The price row hangs below the pack with a top margin and lines up with
                        // the name's start rather than the image's, keeping it in the text column.
                        top.linkTo(packRef.bottom, margin = priceTopMargin)
                        start.linkTo(nameRef.start)
                    }
                    .padding(horizontal = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One DynamicTextForCart is emitted per label, left to right. A null amount or
                // labels list leaves the row empty, and a null label still renders with empty
                // text.
                item.amount?.labels?.forEach { label ->
                    val decimalText = label?.decimalText
                    val text = label?.text?.toString() ?: ""
                    val replaceCurrencySymbol = label?.replaceCurrencySymbol
                    val fontSize = CommonMethods.fontDimensionResource(2131165208)
                    // Text colour, weight and style are copied from the label. When the label has
                    // no background colour, the style's background stays null.
                    val style = CartV3Style(
                        textColor = label?.style?.textColor,
                        textWeight = label?.style?.textWeight,
                        textStyle = label?.style?.textStyle,
                        // The background keeps only the label's colours and an empty type
                        cartV3BackgroundColor = label?.style?.cartV3BackgroundColor?.let {
                            CartV3BackgroundColor(
                                "",
                                CartV3BackgroundColors(
                                    QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                                    QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                                )
                            )
                        }
                    )
                    // The same rebuilt background is also passed separately as the colour
                    // override. Both read their two colours from getCartBackgroundColors on the
                    // whole label.
                    val colorOverride = label?.style?.cartV3BackgroundColor?.let {
                        CartV3BackgroundColor(
                            "",
                            CartV3BackgroundColors(
                                QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                                QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                            )
                        )
                    }
                    val spacing = dimensionResource(2131165305)
                    DynamicTextForCart(
                        Modifier,
                        text,
                        decimalText,
                        null,
                        replaceCurrencySymbol,
                        fontSize,
                        style,
                        colorOverride,
                        spacing,
                        decimalFontSize = 11
                    )
                }
            }
            // Pinned to the parent's top-right corner; the name and pack references end against
            // this column.
            Column(
                modifier = Modifier.constrainAs(quantityRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = colorResource(R.color.primary))) {
                            // Only the first alert's quantity is shown. With no alerts the number
                            // is empty but the items suffix still appears. For example, an alert
                            // quantity of 2 and a line quantity of 5 give "2 items" above a
                            // struck-through "5 items".
                            val alerts = item.cartLineAlerts?.firstOrNull()
                            val quantity = alerts?.quantity
                            val quantityPerItem = quantity?.quantityNumber
                            append(quantityPerItem?.toString() ?: "")
                        }
                        withStyle(SpanStyle(color = colorResource(R.color.font_primary_light))) {
                            append(" items")
                        }
                    }
                )
                Text(
                    text = buildAnnotatedString {
                        // The strike spans both the line's own quantity and its suffix.
                        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                            withStyle(SpanStyle(color = colorResource(R.color.primary))) {
                                val cartItemQty = item.quantity
                                append(cartItemQty?.quantityNumber.toString())
                            }
                            withStyle(SpanStyle(color = colorResource(R.color.font_primary_light))) {
                                append(" items")
                            }
                        }
                    }
                )
            }
        }
        // The callback goes through SideEffect so it fires only after this composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
