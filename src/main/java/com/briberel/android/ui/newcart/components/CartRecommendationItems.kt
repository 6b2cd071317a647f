/*
 * Renders a horizontally scrolling strip of recommended products for a cart screen and turns taps
 * on each card into callbacks. CartRecommendationItems draws a tinted band between two zigzag edge
 * images, shows an optional title, and emits one RecommendedItem per entry in items.items. Each
 * card gets two parameterless lambdas. The outer function closes over that card's entry and builds
 * either an AddItemsToCartRequest or a Products value before handing it to the caller.
 * RecommendedItem reads only the first element of packList for the image, discount, pack name and
 * prices, so packs after the first never appear. The only state held here is the row's scroll
 * position.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLinesForAddToCart
import com.briberel.android.data.model.cartV3.ItemRecommended
import com.briberel.android.data.model.cartV3.RecommendedItems
import com.briberel.android.data.model.common.Products
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.ui.common_ui.widgets.ProductDiscountPLPGreenRibbonWidget
import com.briberel.android.ui.common_ui.widgets.ProductFreshnessRibbonWidget
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * When items or items.items is null, nothing at all is drawn. When items.items is an empty list,
 * the zigzags, band and title still appear above an empty row. addOnClick receives both the built
 * request and the original entry, so the caller can act on either.
 */
@Composable
fun CartRecommendationItems(
    items: RecommendedItems?,
    addOnClick: (addType: AddItemsToCartRequest, item: ItemRecommended?) -> Unit,
    onPdpClick: (product: Products) -> Unit,
) {
    // After this check, the block below uses items and items.items without safe calls; items.title
    // and its labels are still read with safe calls.
    if (items?.items != null) {
        Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, elevation = 0.dp) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // FillWidth scales the edge image to the full width while keeping its aspect
                // ratio, so its height follows the screen width.
                Image(
                    painter = painterResource(id = R.drawable.ic_zigzag_up),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The coloured background covers only the title and card row, so the two zigzag
                // images frame it from above and below.
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.border_color_trending_search),
                            RectangleShape
                        )
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen._12sdp))
                    ) {
                        // The title row depends only on the title object existing. If it has no
                        // labels, or the first label's text is null, an empty one-line text is
                        // still laid out. Only the first label is ever shown.
                        if (items.title != null) {
                            Box {
                                KpnText(
                                    modifier = Modifier,
                                    text = items.title?.labels?.firstOrNull()?.text ?: "",
                                    fontSize = 12,
                                    color = colorResource(id = R.color.font_primary_dark),
                                    textAlign = TextAlign.Start,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.dark_background),
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = fontSecondary,
                                        letterSpacing = 0.sp
                                    ),
                                    maxLines = 1
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp))
                        )
                        // With horizontalScroll, the row may be wider than the screen.
                        // rememberScrollState keeps the offset across recompositions of this
                        // composable.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Each card is given a fixed width of _100sdp. The gap between
                            // neighbours comes only from the end padding, and the top padding
                            // offsets every card equally.
                            items.items.forEach {
                                Box(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .width(dimensionResource(id = R.dimen._100sdp))
                                        .padding(
                                            top = dimensionResource(id = R.dimen._6sdp),
                                            end = dimensionResource(id = R.dimen._8sdp)
                                        )
                                        .wrapContentWidth()
                                ) {
                                    // Both lambdas capture this iteration's entry, so each card
                                    // reports its own product. For example, an entry whose
                                    // packList is [p1, p2] yields a single cart line with
                                    // variantId set to p1's productPackId and quantity 1. If
                                    // packList is null or empty, variantId is null.
                                    RecommendedItem(it, {
                                        addOnClick(
                                            AddItemsToCartRequest(
                                                cartLines = listOf(
                                                    CartLinesForAddToCart(
                                                        productId = it?.ksin,
                                                        variantId = it?.packList?.firstOrNull()?.productPackId,
                                                        quantity = 1
                                                    )
                                                )
                                            ), it
                                        )
                                    }, {
                                        // Products is built positionally, with only productId
                                        // filled from ksin and the other ten arguments null. Any
                                        // receiver of onPdpClick can rely on nothing but the id.
                                        onPdpClick.invoke(
                                            Products(
                                                null, null, null, productId = it?.ksin, null, null, null, null, null, null, null,
                                            )
                                        )
                                    })
                                }
                            }
                        }
                    }
                }
                //ZigZag
                Image(
                    painter = painterResource(id = R.drawable.ic_zigzag_down),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

    }
}

/**
 * Lays out one recommendation card. The card never knows what its callbacks do: the image surface
 * and the freshness ribbon call onPdpClick, and the round surface at the top right calls
 * addOnClick. A null item still renders a card with empty texts and an image loaded from a null
 * url.
 */
@Composable
fun RecommendedItem(
    item: ItemRecommended?,
    addOnClick: () -> Unit,
    onPdpClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Row is declared after the image Surface, so it is drawn over the image's top area.
        // That places the discount ribbon and the add button on top of the picture rather than
        // below it.
        Box {
            // clickable comes before size in the chain, so the whole _84sdp square responds to
            // taps.
            Surface(
                modifier = Modifier
                    .clickable(onClick = {
                        onPdpClick.invoke()
                    })
                    .align(Alignment.CenterStart)
                    .size(dimensionResource(id = R.dimen._84sdp)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                color = colorResource(id = R.color.surface),
                elevation = 0.dp
            ) {
                // The url is the first image of the first pack's media. Any null along that chain
                // passes null to loadImage.
                Image(
                    painter = CommonMethods.loadImage(
                        imageUrl = item?.packList?.firstOrNull()?.media?.images?.firstOrNull()?.url
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                )
                // contentAlignment BottomCenter pins the freshness ribbon to the bottom edge of
                // the square, lifted slightly by the bottom padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen._1sdp),
                            bottom = dimensionResource(id = R.dimen._3sdp)
                        ),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The ribbon is drawn only when freshnessBadge is non-null. It carries its own
                    // clickable that also calls onPdpClick, so a tap on the ribbon behaves like a
                    // tap on the image.
                    item?.freshnessBadge?.let {
                        ProductFreshnessRibbonWidget(
                            it,
                            Modifier.clickable(onClick = {
                                onPdpClick.invoke()
                            }),
                            6
                        )
                    }
                }
            }
            // SpaceBetween pushes the discount ribbon to the left edge and the add button to the
            // right edge of the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The discounts of the first pack are passed as they are, including null when the
                // item or its packList is missing.
                Box(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen._3sdp)),
                ) {
                    //Discount Label
                    ProductDiscountPLPGreenRibbonWidget(
                        discounts = item?.packList?.firstOrNull()?.discounts,
                    )
                }
                // A tap here calls addOnClick. CartRecommendationItems turns that into a request
                // for one unit of the first pack. The elevation and border mark the button off
                // from the image beneath it.
                Surface(
                    modifier = Modifier
                        .clickable(onClick = {
                            addOnClick.invoke()
                        }),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._20sdp)),
                    color = colorResource(id = R.color.primary_button_new),
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(
                            id = R.color.primary_border_new
                        ),
                    ),
                    elevation = dimensionResource(id = R.dimen._2sdp),
                ) {
                    Text(
                        text = "",
                    )
                }
            }
        }
        // The text block sits below the image box. The top padding keeps the title clear of the
        // picture.
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen._5sdp))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The product title wraps to at most two lines and falls back to an empty string when
            // item or productTitle is null.
            KpnText(
                modifier = Modifier
                    .wrapContentHeight(),
                text = item?.productTitle ?: "",
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_dark),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 2
            )
            // Shows the first pack's displayName in the lighter colour and weight, also capped at
            // two lines.
            KpnText(
                modifier = Modifier
                    .wrapContentHeight(),
                text = item?.packList?.firstOrNull()?.displayName ?: "",
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_light),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 2
            )
            //Price Section
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The selling price is the first pack's unitPrice value. It is null whenever any
                // link in that chain is null.
                PriceText(
                    Modifier
                        .wrapContentHeight()
                        .layoutId("sellingPrice"),
                    item?.packList?.firstOrNull()?.unitPrice?.priceValue
                )
                // The spacer separates the selling price from the struck-out MRP that may follow
                // it.
                Spacer(
                    modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp))
                )
                // Null prices count as 0.0 in this comparison. For example, mrp 120.0 against unit
                // 99.0 shows the strike-out, and mrp null against unit 99.0 gives 0.0 > 99.0,
                // which hides it. However, mrp 50.0 against a null unit price gives 50.0 > 0.0, so
                // the strike-out is shown next to a null selling price.
                if ((item?.packList?.firstOrNull()?.mrp?.priceValue
                        ?: 0.0) > (item?.packList?.firstOrNull()?.unitPrice?.priceValue
                        ?: 0.0)
                ) {
                    // The two sizes passed, _10ssp and _6ssp, go to parameters named for the
                    // integer and decimal parts. The mrp is reread from the first pack rather than
                    // reused from the comparison.
                    PriceTextStrikeOut(
                        price = item?.packList?.firstOrNull()?.mrp?.priceValue,
                        fontSizeInteger = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontSizeDecimal = CommonMethods.fontDimensionResource(R.dimen._6ssp),
                        modifier = Modifier.layoutId("mrp"),
                        color = colorResource(id = R.color.font_primary_light_new)
                    )
                }
            }
        }
        // Bottom spacing under the price row keeps the card height consistent with the top padding
        // each card gets from the strip.
        Spacer(
            modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp))
        )
    }
}
