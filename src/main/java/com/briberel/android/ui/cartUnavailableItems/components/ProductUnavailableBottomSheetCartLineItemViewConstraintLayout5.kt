/*
 * Draws one unavailable cart line inside a ConstraintLayout as a function object that Compose
 * calls with the composer and change flags. The content lambda records a write to contentTracker,
 * saves the scope's helper hash, resets the scope, then creates six references and places the
 * image, title, pack name, price, struck-through MRP and a quantity column relative to each other.
 * If the helper hash differs after layout, onHelpersChanged is scheduled as a side effect. invoke
 * either skips the group or forwards to content.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.ui.cart.components.CartLineProductImageView
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import kotlin.jvm.internal.Lambda

/**
 * Holds the layout scope, the line being drawn and the callback to run when the layout's helpers
 * change between compositions.
 */
internal class ProductUnavailableBottomSheetCartLineItemViewConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val itemInlined: CartLine,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The scope must be reset before new references are created so that constraints from the
     * previous composition do not carry over.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // The six references are returned in creation order, so reordering this destructuring
            // changes which element each name constrains.
            val (productImage, productTitle, productUom, qtyText, qtyNumber, addToCartButton) = createRefs()
            CartLineProductImageView(
                Modifier.constrainAs(productImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                itemInlined.items
            )
            dimensionResource(2131165860)
            val hPaddingNameText = dimensionResource(2131165195)
            val hPaddingSmallText = dimensionResource(2131165671)
            // A line without items or display name shows an empty title rather than failing.
            val str = itemInlined.items?.displayName ?: ""
            Text(
                text = str,
                modifier = Modifier.constrainAs(productTitle) {
                    // The title spans from the image's end to the quantity column's start, and
                    // fillToConstraints with maxLines 1 makes a long name end in an ellipsis
                    // before it reaches the column.
                    start.linkTo(productImage.end, hPaddingNameText)
                    end.linkTo(addToCartButton.start, hPaddingSmallText)
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                },
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = itemInlined.items?.packName ?: "",
                modifier = Modifier.constrainAs(productUom) {
                    // The pack name shares the title's start edge and right bound, so both texts
                    // line up in one column.
                    start.linkTo(productTitle.start)
                    top.linkTo(productTitle.bottom)
                    end.linkTo(addToCartButton.start)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            )
            // find returns the first price of that type, or null when prices is null or holds no
            // such entry.
            val incl = itemInlined.prices?.find { p -> p?.type == "PRICE_INCL_TAX" }
            val mrp = itemInlined.prices?.find { p -> p?.type == "MRP" }
            val priceTopMargin = dimensionResource(2131165427)
            // The rupee symbol uses fontInter and the amount uses the outer font; a missing price
            // leaves only the symbol.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontFamily = fontInter)) {
                        append(stringResource(R.string.text_rupee_symbol))
                    }
                    withStyle(SpanStyle()) {
                        append(incl?.totalPrice?.actualPrice ?: "")
                    }
                },
                modifier = Modifier.constrainAs(qtyText) {
                    start.linkTo(productTitle.start)
                    top.linkTo(productUom.bottom, priceTopMargin)
                },
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            Text(
                text = buildAnnotatedString {
                    // Holds the tax-inclusive price's numeric value, staying 0.0 when that price
                    // is missing.
                    var mrpPrice = 0.0
                    if (incl != null) {
                        incl.totalPrice?.let {
                            mrpPrice = it.priceValue
                        }
                    }

                    // Holds the MRP's numeric value; for example MRP 120.0 and tax-inclusive 100.0
                    // shows the struck-through MRP, while a missing MRP stays 0.0 and appends
                    // nothing.
                    var actualPrice = 0.0
                    if (mrp != null) {
                        mrp.totalPrice?.let {
                            actualPrice = it.priceValue
                        }
                    }
                    // The MRP is only shown when it is above the price paid
                    if (actualPrice > mrpPrice) {
                        withStyle(SpanStyle(fontFamily = fontInter)) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                        withStyle(SpanStyle()) {
                            append(mrp?.totalPrice?.actualPrice)
                        }
                    }
                },
                modifier = Modifier.constrainAs(qtyNumber) {
                    // The MRP sits to the right of the paid price and shares its top edge, so both
                    // appear on one row.
                    start.linkTo(qtyText.end, hPaddingSmallText)
                    top.linkTo(qtyText.top)
                },
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
            // The quantity column is pinned to the top-end corner at its own width; the title and
            // pack name end at its start edge.
            Column(
                modifier = Modifier.constrainAs(addToCartButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.wrapContent
                }
            ) {
                // The first line shows the quantity from the first cart line alert.
                Text(text = buildAnnotatedString {
                    withStyle(SpanStyle(colorResource(R.color.font_primary_dark))) {
                        append(
                            (itemInlined.cartLineAlerts?.getOrNull(0)?.quantity?.quantityNumber).toString()
                        )
                    }
                    withStyle(SpanStyle(colorResource(R.color.font_primary_light))) {
                        append(" items")
                    }
                })
                // The second line shows the line's own quantity, struck through under the alert's
                // quantity.
                Text(text = buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                        withStyle(SpanStyle(colorResource(R.color.font_primary_dark))) {
                            append("${itemInlined.quantity?.quantityNumber}")
                        }
                        withStyle(SpanStyle(colorResource(R.color.font_primary_light))) {
                            append(" items")
                        }
                    }
                })
            }
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, not while
            // layout is still being built.
            SideEffect(onHelpersChanged)
        }
    }

    override fun invoke(composer: Composer, i: Int) {
        // When the low two change-flag bits equal 2 and the composer allows skipping, the previous
        // output is kept and content is not run.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A compiled composable lambda takes the composer and the change flags
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, i)
    }
}
