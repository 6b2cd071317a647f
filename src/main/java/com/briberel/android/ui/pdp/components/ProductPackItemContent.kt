/*
 * Renders one pack option as an 80sdp bordered card with the pack's name and prices stacked inside
 * it, a round cart-quantity badge at the layout's top end corner, and a covering overlay when the
 * pack has no prices. All children share one ConstraintLayout. The four text lines form a packed
 * vertical chain pinned to the card's top and bottom, so whichever lines stay visible are centred
 * as a group. Border and background colours depend on isOutOfStock and on whether pack and
 * selectedPack share a productPackId.
 */
package com.briberel.android.ui.pdp.components

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun ProductPackItemContent(
    isOutOfStock: Boolean,
    pack: Pack,
    selectedPack: Pack?,
    res: Resources,
    cartLine: CartLines?
) {
    ConstraintLayout {
        // Seven references, one per child; each must be bound by exactly one constrainAs below.
        val (quantityBadge, backgroundCard, disabledOverlay, productName, sellingPrice, mrpPrice, uomText) =
            createRefs()
        // Shared gap, used above the name and below the MRP line.
        val space = dimensionResource(R.dimen._8sdp)
        // Packed style keeps the texts together instead of spreading them across the card's
        // height; lines set to Gone drop out of the chain.
        val chain = createVerticalChain(
            productName, sellingPrice, mrpPrice, uomText,
            chainStyle = ChainStyle.Packed
        )
        // Anchoring the chain to the card rather than the parent centres the text block inside the
        // card.
        constrain(chain) {
            top.linkTo(backgroundCard.top)
            bottom.linkTo(backgroundCard.bottom)
        }
        // When isOutOfStock is true, the selected pack gets the primary border and the others get
        // the plain border; when it is false, every pack gets the error colour regardless of
        // selection.
        val borderColor = if (isOutOfStock) {
            if (pack.productPackId == selectedPack?.productPackId) {
                colorResource(R.color.primary)
            } else {
                colorResource(R.color.border_color)
            }
        } else {
            colorResource(R.color.error)
        }
        // Only the matching pack under isOutOfStock == true gets the tinted background; every
        // other case uses surface.
        val bgColor = if (isOutOfStock) {
            if (pack.productPackId == selectedPack?.productPackId) {
                colorResource(R.color.secondary_on_surface)
            } else {
                colorResource(R.color.surface)
            }
        } else {
            colorResource(R.color.surface)
        }
        Card(
            modifier = Modifier
                .size(dimensionResource(R.dimen._80sdp))
                .constrainAs(backgroundCard) {
                    // getDimension returns pixels, so dividing by density converts to dp, and
                    // halving gives half the badge size. For example, 48px at density 3 gives
                    // 16dp, then 8dp. The card then starts at the badge's vertical centre, so the
                    // badge straddles its top edge.
                    top.linkTo(
                        parent.top,
                        margin = (res.getDimension(R.dimen._16sdp) / res.displayMetrics.density / 2).dp
                    )
                    start.linkTo(parent.start)
                },
            shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
            backgroundColor = bgColor,
            border = BorderStroke(dimensionResource(R.dimen._1sdp), borderColor),
            elevation = 0.dp
        ) {}
        // Quantity of this pack already in the cart
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen._16sdp))
                .clip(CircleShape)
                .background(colorResource(R.color.primary))
                .constrainAs(quantityBadge) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // With no cart line the badge is Gone, so it appears only for packs already in
                    // the cart.
                    visibility = if (cartLine != null) Visibility.Visible else Visibility.Gone
                },
            contentAlignment = Alignment.Center
        ) {
            // Falls back to "0" when the cart line exists but its quantity chain is null.
            KpnText(
                Modifier.wrapContentSize(),
                cartLine?.quantity?.quantityNumber?.toString() ?: 0.toString(),
                10,
                colorResource(R.color.font_on_primary),
                TextAlign.Center,
                TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            )
        }
        // A null display name renders as an empty line that still occupies its slot in the chain.
        val text = pack.displayName ?: ""
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(productName) {
                    linkTo(start = backgroundCard.start, end = backgroundCard.end)
                    linkTo(top = backgroundCard.top, bottom = sellingPrice.top, topMargin = space)
                }
                .padding(horizontal = dimensionResource(R.dimen._2sdp)),
            color = colorResource(R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Takes the first entry tagged PRICE_INCL_TAX; the safe call skips null entries in the
        // list.
        val priceIncTax = pack.prices
            ?.firstOrNull { it?.type == "PRICE_INCL_TAX" }
        Text(
            text = stringResource(R.string.text_rupee_symbol) + priceIncTax?.price?.actualPrice,
            modifier = Modifier.constrainAs(sellingPrice) {
                linkTo(start = backgroundCard.start, end = backgroundCard.end)
                linkTo(top = productName.bottom, bottom = mrpPrice.top, topMargin = space)
                // Hides the selling price whenever no inclusive-tax actual price exists.
                visibility = if (priceIncTax?.price?.actualPrice != null) Visibility.Visible else Visibility.Gone
            },
            color = colorResource(R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontSecondary
        )
        // MRP is shown struck through
        Text(
            text = buildAnnotatedString {
                // The rupee symbol and the amount are appended under the same strike-through
                // style, so the line reads as one crossed-out price.
                withStyle(SpanStyle(textDecoration = TextDecoration.combine(listOf(TextDecoration.LineThrough)))) {
                    append(stringResource(R.string.text_rupee_symbol))
                }
                withStyle(SpanStyle(textDecoration = TextDecoration.combine(listOf(TextDecoration.LineThrough)))) {
                    // Repeats the MRP lookup used for visibility below; both must match on the
                    // same type string.
                    append(
                        pack.prices
                            ?.firstOrNull { it?.type == "MRP" }
                            ?.price?.actualPrice
                    )
                }
            },
            modifier = Modifier.constrainAs(mrpPrice) {
                linkTo(start = backgroundCard.start, end = backgroundCard.end)
                // Unlike the lines above, this one uses a bottom margin, adding the gap before the
                // unit-price line.
                linkTo(top = sellingPrice.bottom, bottom = uomText.top, bottomMargin = space)
                val mrp = pack.prices
                    ?.firstOrNull { it?.type == "MRP" }
                    ?.price?.actualPrice
                // Hidden only when the MRP string is exactly "0". A null MRP, or a value such as
                // "0.00", keeps the line visible.
                visibility = if (mrp.equals("0", ignoreCase = false)) Visibility.Gone else Visibility.Visible
            },
            color = colorResource(R.color.font_hint),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSecondary
        )
        // The unit price is read from the same inclusive-tax entry as the selling price.
        val uom = priceIncTax?.unitOfMeasurementPrice
        // Composed as symbol, amount, slash, unit, for example "₹12/kg" when actualPrice is "12"
        // and unit is "kg".
        Text(
            text = stringResource(
                R.string.text_rupee_symbol
            ) + uom?.actualPrice + "/" + uom?.unit,
            modifier = Modifier.constrainAs(uomText) {
                linkTo(start = backgroundCard.start, end = backgroundCard.end)
                // The last chain member links to the parent bottom, closing the chain's lower end.
                linkTo(top = mrpPrice.bottom, bottom = parent.bottom)
                // Visibility tests only that the unit-price object exists, not its amount or unit
                // fields.
                visibility = if (priceIncTax?.unitOfMeasurementPrice != null) Visibility.Visible else Visibility.Gone
            },
            color = colorResource(R.color.font_hint),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
            fontWeight = FontWeight.Normal,
            fontFamily = fontSecondary
        )
        // Declared last so it draws above the card and every text.
        Box(
            Modifier
                .constrainAs(disabledOverlay) {
                    linkTo(start = backgroundCard.start, end = backgroundCard.end)
                    linkTo(top = backgroundCard.top, bottom = backgroundCard.bottom)
                    // fillToConstraints stretches the overlay to the card's exact size between the
                    // linked edges.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // Shown when prices is null or an empty list, greying out a pack that has
                    // nothing to display.
                    visibility = if (pack.prices.isNullOrEmpty()) Visibility.Visible else Visibility.Gone
                }
                .background(colorResource(R.color.pdp_variant_disabled_color))
        )
    }
}
