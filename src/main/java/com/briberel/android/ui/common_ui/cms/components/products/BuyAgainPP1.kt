/*
 * Renders one product tile for a "buy again" product row in Jetpack Compose: a bordered image
 * frame with discount ribbon and add/stepper button, then the product title, pack name, selling
 * price and struck-out MRP. BUY_AGAIN_PP1 and BUY_AGAIN_PP11 each read the cart from
 * NewCartViewModel.fetchCartResponse and sum the quantity of cart lines for the product's first
 * pack. They also build an analytics Bundle and wire the stepper to the cart or to the
 * variant-selection dialog. BUY_AGAIN_PP1 places its parts with nested Box, Row and Column.
 * BUY_AGAIN_PP11 places them in a ConstraintLayout, using layoutId strings that match the
 * references in its ConstraintSet. buy_again_pp1 is a design-time preview filled with fixed sample
 * values and no view model or navigation.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.common.Discounts
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.data.model.home.toProduct
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PlusButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.ui.common_ui.widgets.ProductDiscountPLPGreenRibbonWidget
import com.briberel.android.ui.common_ui.widgets.ProductDiscountPLPGreenRibbonWidget2
import com.briberel.android.ui.common_ui.widgets.ProductFreshnessRibbonWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Draws the tile with plain Box/Column/Row nesting. componentName is used here only as the
 * "component_name" analytics value. The whole body recomposes whenever the observed cart LiveData
 * emits, so quantity, cart line id and the analytics bundle always reflect the latest cart
 * response.
 */
@Composable
fun BUY_AGAIN_PP1(
    componentName: String?,
    productData: ProductData,
    openPDP: (Products) -> Unit,
    cartViewModel: NewCartViewModel,
    navController: NavController
) {

    // observeAsState yields null until the LiveData holds a value, so every read below goes
    // through safe calls and the tile shows a quantity of 0 before the first cart fetch arrives.
    val fetchCartResponse by cartViewModel.fetchCartResponse.observeAsState()
    val resources = LocalContext.current.resources
    val margin = dimensionResource(id = R.dimen._2sdp)

    // References are looked up by string id, so they only bind to children whose layoutId uses
    // exactly the same string. Price is pinned to the parent's bottom-start, MRP sits to its right
    // sharing its bottom edge, and the pack text sits just above the price. Title and add button
    // hang below the image box, and the ribbon sits at the box's top-start.
    val constraints = ConstraintSet {
        val addBtn = createRefFor("addBtn")
        val discount = createRefFor("discountRibbon")
        val comboImage = createRefFor("productImg")
        val productBox = createRefFor("productBox")
        val title = createRefFor("productTitle")
        val description = createRefFor("productQuantity")
        val price = createRefFor("sellingPrice")
        val mrp = createRefFor("mrp")

        constrain(productBox) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
        constrain(addBtn) {
            top.linkTo(productBox.bottom, margin = margin)
            end.linkTo(productBox.end)
        }
        constrain(comboImage) {
            centerTo(productBox)
        }
        constrain(discount) {
            top.linkTo(productBox.top)
            start.linkTo(productBox.start)
        }
        constrain(title) {
            top.linkTo(productBox.bottom, margin = margin)
            start.linkTo(productBox.start)
        }
        constrain(description) {
            bottom.linkTo(price.top, margin = margin)
            start.linkTo(price.start)
        }
        constrain(mrp) {
            start.linkTo(price.end, margin = margin)
            bottom.linkTo(price.bottom)
        }
        constrain(price) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }

    // Keeps every cart line whose variant id equals the first pack's productPackId. Kotlin's ==
    // treats two nulls as equal, so if the first pack id is missing, any line with no variant id
    // also matches. The result is null when there is no cart response.
    val cartItem = fetchCartResponse?.data?.cartLines?.filter {
        it?.items?.variantId == productData.packList?.firstOrNull()?.productPackId
    }

    // Sums over every matching line rather than taking one, with a missing quantity counting as 0.
    // For example, lines with quantities 2 and 3 give 5, and no cart or no matches gives 0. This
    // number drives the stepper's displayed count.
    val quantity: Int = cartItem?.filterNotNull()?.sumOf {
        it.quantity?.quantityNumber ?: 0
    } ?: 0

    // Selling price is the numeric priceValue of the first price entry typed "PRICE_INCL_TAX" on
    // the first pack. Any missing link in that chain yields 0.0.
    val price: Double = productData.packList?.getOrNull(0)?.prices?.firstOrNull {
        it?.type == "PRICE_INCL_TAX"
    }?.price?.priceValue ?: 0.0

    // MRP is kept as the actualPrice string rather than a number and is parsed only when
    // displayed. A missing entry becomes "0", which parses to 0.0.
    val mrp: String = productData.packList?.getOrNull(0)?.prices?.firstOrNull {
        it?.type == "MRP"
    }?.price?.actualPrice ?: "0"

    // Rebuilt on every composition. Because apply mutates the bundle in place, keys written before
    // an exception stay in it, and the outer catch only logs the message under the
    // "AnalyticsError" tag. The same instance is captured by the click lambdas and handed to the
    // stepper.
    val bundle = Bundle().apply {
        try {
            putString("landing_page", CommonMethods.getCurrentPageName(navController))
            putString("item_name", productData.productTitle)
            // store_status is written only when outletInfo.isOffline is non-null. Its text comes
            // from CommonMethods.getStoreStatus.
            fetchCartResponse?.data?.outletInfo?.isOffline?.let {
                putString("store_status", CommonMethods.getStoreStatus(it))
            }
            // Fixed ISO 4217 currency code sent with every event.
            putString("currency", "INR")
            putString("component_name", componentName)
            putString("item_id", productData.ksin)
            // Bundle.putString accepts null, so a missing outlet id is stored as a null value
            // rather than skipped.
            putString("assigned_store", fetchCartResponse?.data?.outletId)
            // The analytics "price" is the string actualPrice of the tax-inclusive entry, whereas
            // the on-screen price above uses the numeric priceValue of the same entry.
            putString("price",
                try {
                    productData.packList?.firstOrNull()?.prices?.firstOrNull {
                        it?.type == "PRICE_INCL_TAX"
                    }?.price?.actualPrice
                } catch (e: Exception) {
                    ""
                })
            putString("mrp",
                try {
                    productData.packList?.firstOrNull()?.prices?.firstOrNull {
                        it?.type == "MRP"
                    }?.price?.actualPrice
                } catch (e: Exception) {
                    ""
                })
            // The numeric "value" mirrors the displayed selling price, falling back to 0.0 when
            // the entry is missing.
            putDouble("value",
                try {
                    productData.packList?.firstOrNull()?.prices?.firstOrNull {
                        it?.type == "PRICE_INCL_TAX"
                    }?.price?.priceValue ?: 0.0
                } catch (e: Exception) {
                    0.0
                })
            // Adds category keys in one merge. Here sub_category carries only the first pack's id,
            // while BUY_AGAIN_PP11 joins every pack id.
            putAll(bundleOf(
                "main_category" to productData.ksin,
                "sub_category" to productData.packList?.firstOrNull()?.productPackId,
                "L1_category_name" to productData.primaryNavigationCategoryL0,
                "L2_category_name" to productData.primaryNavigationCategoryL1,
            ))
        } catch (e: Exception) {
            Log.e("AnalyticsError", e.message.toString())
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Modifier order matters: padding is applied outside clickable, so the bottom padding
        // strip does not respond to taps, while the rest of the column opens the product page with
        // productData converted by toProduct().
        Column(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen._4sdp))
                .clickable {
                    openPDP(productData.toProduct())
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A fixed square frame whose children stack in declaration order. The smaller centred
            // Surface is drawn first, then the freshness badge, then the ribbon/button row on top,
            // so the ribbon and button overlap the image border.
            Box(modifier = Modifier
                .size(dimensionResource(id = R.dimen._92sdp))) {

                Surface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen._84sdp)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                    color = Color.White,
                    border = BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.border_color)
                    ),
                    elevation = 0.dp
                ) {
                    // Only the first image of the first pack is loaded. The URL may be null, and
                    // CommonMethods.loadImage receives it as is.
                    Image(
                        painter = CommonMethods.loadImage(
                            productData.packList?.getOrNull(0)?.media?.images?.getOrNull(0)?.url
                        ),
                        contentDescription = null,
                        modifier = Modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                    )
                }

                // Freshness badge sits at the bottom of the image area
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = dimensionResource(id = R.dimen._1sdp),
                            bottom = dimensionResource(id = R.dimen._8sdp)
                        ),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The badge is drawn only when one is present. It carries its own clickable,
                    // so a tap on the badge is handled by the badge rather than the column, but
                    // both open the same product page.
                    if (productData.freshnessBadge != null) {
                        ProductFreshnessRibbonWidget(
                            freshness = productData.freshnessBadge,
                            modifier = Modifier.clickable { openPDP(productData.toProduct()) },
                            6
                        )
                    }
                }

                // The discount ribbon takes the width the add button leaves, at the start edge;
                // the add button sits at the end edge, both along the top of the image area.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) lets the ribbon take whatever width remains after the button box
                    // is measured, and TopCenter centres the ribbon within that space.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                        ProductDiscountPLPGreenRibbonWidget2(
                            productData.packList?.getOrNull(0)?.discounts,
                            Modifier.padding(
                                start = dimensionResource(id = R.dimen._4sdp),
                                end = dimensionResource(id = R.dimen._4sdp)
                            )
                        )
                    }
                    Box(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen._4sdp),
                            top = dimensionResource(id = R.dimen._1sdp),
                            end = dimensionResource(id = R.dimen._1sdp)
                        )
                    ) {
                        // When packsCount exceeds 1, both the add and update callbacks open the
                        // variant-selection dialog with the product under "productItem" instead of
                        // changing the cart, because the user must first choose a pack. Otherwise
                        // they call the view model directly, with an empty cart id when cartId is
                        // null. In both branches the "item_suggestion" event is tracked afterwards
                        // with the bundle captured at this composition.
                        PlusButtonWithStepper(
                            modifier = Modifier
                                .layoutId("addBtn"),
                            cartCount = quantity,
                            optionsCount = (productData.packsCount ?: 0).toInt(),
                            addToCartClick = {
                                if ((productData.packsCount ?: 0) > 1) {
                                    // Navigation goes through a global action id, so it works from
                                    // whichever destination currently hosts this tile.
                                    navController.navigate(R.id.action_global_to_select_product_variant_dialog,
                                        bundleOf("productItem" to productData.toProduct()))
                                } else {
                                    // The request value produced by the stepper is forwarded
                                    // unchanged to addItemsToCart.
                                    cartViewModel.addItemsToCart(
                                        cartViewModel.cartId ?: "", request = it
                                    )
                                }
                                AppsEventsForAnalytics.trackEvent(
                                    "item_suggestion", bundle
                                )
                            },
                            updateCartClick = { cartLineId, updateCartLineRequest ->
                                if ((productData.packsCount ?: 0) > 1) {
                                    navController.navigate(
                                        R.id.action_global_to_select_product_variant_dialog,
                                        bundleOf("productItem" to productData.toProduct())
                                    )
                                } else {
                                    // The stepper supplies only the quantity value. It is wrapped
                                    // as QuantityForCartLine inside CartLine inside
                                    // UpdateCartLineRequest to form the request body that
                                    // updateCartLine takes.
                                    cartViewModel.updateCartLine(
                                        cartViewModel.cartId ?: "",
                                        cartLineId,
                                        request = UpdateCartLineRequest(CartLine(QuantityForCartLine(updateCartLineRequest)))
                                    )
                                }
                                AppsEventsForAnalytics.trackEvent(
                                    "item_suggestion", bundle
                                )
                            },
                            cartLineID = cartItem?.firstOrNull {
                                // Uses the same predicate as cartItem, so this is the id of the
                                // first matching line. An empty string means the product is not in
                                // the cart yet.
                                it?.items?.variantId == productData.packList?.firstOrNull()?.productPackId
                            }?.cartLineId ?: "",
                            productId = productData.ksin ?: "",
                            variantId = productData.packList?.firstOrNull()?.productPackId ?: "",
                            openPDP = { variantId ->
                                openPDP.invoke(productData.toProduct())
                            }, outletId = cartViewModel.outletID,
                            productData = productData,
                            analyticsBundle = bundle
                        )
                    }
                }
            }

            // The fixed width equals the image frame's width, so title and price wrap under the
            // image instead of stretching across the row.
            Column(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen._92sdp))
                    .padding(
                        start = dimensionResource(id = R.dimen._5sdp),
                        end = dimensionResource(id = R.dimen._5sdp)
                    )
                    .fillMaxWidth()
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is limited to two lines in the primary dark colour.
                KpnText(
                    Modifier.wrapContentWidth(),
                    productData.productTitle ?: "",
                    11,
                    colorResource(id = R.color.font_primary_dark),
                    TextAlign.Start,
                    TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen._10ssp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 2
                )
                // Shows the first pack's display name on one line in the lighter colour, empty
                // when absent.
                KpnText(
                    Modifier,
                    productData.packList?.getOrNull(0)?.displayName ?: "",
                    9,
                    colorResource(id = R.color.font_primary_light),
                    TextAlign.Start,
                    TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen._9ssp),
                        fontWeight = FontWeight.Light,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PriceText(Modifier.wrapContentWidth(), price)
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp)))
                    PriceTextStrikeOut(Modifier, mrp.toDouble())
                }
            }
        }
    }
}

/**
 * Shows the same data and cart behaviour as BUY_AGAIN_PP1 but positions each part inside a
 * fixed-size ConstraintLayout using the ConstraintSet built below. It also differs in the
 * sub_category analytics value and the text styling.
 */
@Composable
fun BUY_AGAIN_PP11(
    componentName: String?,
    productData: ProductData,
    openPDP: (Products) -> Unit,
    cartViewModel: NewCartViewModel,
    navController: NavController
) {
    val fetchCartResponse by cartViewModel.fetchCartResponse.observeAsState()
    val resources = LocalContext.current.resources
    val margin = dimensionResource(id = R.dimen._2sdp)

    // Identical to the set in BUY_AGAIN_PP1, and here it is actually passed to the
    // ConstraintLayout. Each createRefFor string must match a layoutId on a child below, or that
    // child gets no constraints.
    val constraints = ConstraintSet {
        val addBtn = createRefFor("addBtn")
        val discount = createRefFor("discountRibbon")
        val comboImage = createRefFor("productImg")
        val productBox = createRefFor("productBox")
        val title = createRefFor("productTitle")
        val description = createRefFor("productQuantity")
        val price = createRefFor("sellingPrice")
        val mrp = createRefFor("mrp")

        constrain(productBox) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
        constrain(addBtn) {
            top.linkTo(productBox.bottom, margin = margin)
            end.linkTo(productBox.end)
        }
        constrain(comboImage) {
            centerTo(productBox)
        }
        constrain(discount) {
            top.linkTo(productBox.top)
            start.linkTo(productBox.start)
        }
        constrain(title) {
            top.linkTo(productBox.bottom, margin = margin)
            start.linkTo(productBox.start)
        }
        constrain(description) {
            bottom.linkTo(price.top, margin = margin)
            start.linkTo(price.start)
        }
        constrain(mrp) {
            start.linkTo(price.end, margin = margin)
            bottom.linkTo(price.bottom)
        }
        constrain(price) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }

    // Same matching rule and null behaviour as in BUY_AGAIN_PP1. The quantity sum and the cart
    // line id both derive from this list.
    val cartItem = fetchCartResponse?.data?.cartLines?.filter {
        it?.items?.variantId == productData.packList?.firstOrNull()?.productPackId
    }

    val quantity: Int = cartItem?.filterNotNull()?.sumOf {
        it.quantity?.quantityNumber ?: 0
    } ?: 0

    val price: Double = productData.packList?.getOrNull(0)?.prices?.firstOrNull {
        it?.type == "PRICE_INCL_TAX"
    }?.price?.priceValue ?: 0.0

    val mrp: String = productData.packList?.getOrNull(0)?.prices?.firstOrNull {
        it?.type == "MRP"
    }?.price?.actualPrice ?: "0"

    // The clickable covers the whole tile, including the side and bottom spacers, and opens the
    // product page.
    Column(
        Modifier.clickable { openPDP.invoke(productData.toProduct()) }
    ) {
        // The 6-unit spacers on both sides give the gap between neighbouring tiles, and the
        // ConstraintLayout itself has a fixed height and width.
        Row {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen._142sdp))
                    .width(dimensionResource(id = R.dimen._86sdp))
            ) {
                // The image is centred on the bordered box through the "productImg" reference.
                Image(
                    painter = CommonMethods.loadImage(
                        productData.packList?.getOrNull(0)?.media?.images?.getOrNull(0)?.url
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .layoutId("productImg")
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                )
                // Placed at the box's top-start through "discountRibbon", so it overlaps the
                // image's corner.
                ProductDiscountPLPGreenRibbonWidget(
                    productData.packList?.getOrNull(0)?.discounts,
                    Modifier.layoutId("discountRibbon")
                )
                // Composed after the image and ribbon; the negative zIndex draws it beneath them.
                Surface(
                    modifier = Modifier
                        .layoutId("productBox")
                        .zIndex(-1f)
                        .size(dimensionResource(id = R.dimen._84sdp)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                    color = Color.White,
                    border = BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.border_color)
                    ),
                    elevation = 0.dp
                ) {}

                // Built inside the ConstraintLayout content, so it is rebuilt each time that
                // content recomposes. Keys and fallbacks match BUY_AGAIN_PP1 apart from
                // sub_category.
                val bundle = Bundle().apply {
                    try {
                        putString("landing_page", CommonMethods.getCurrentPageName(navController))
                        putString("item_name", productData.productTitle)
                        fetchCartResponse?.data?.outletInfo?.isOffline?.let {
                            putString("store_status", CommonMethods.getStoreStatus(it))
                        }
                        putString("currency", "INR")
                        putString("component_name", componentName)
                        putString("item_id", productData.ksin)
                        putString("assigned_store", fetchCartResponse?.data?.outletId)
                        putString("price",
                            try {
                                productData.packList?.firstOrNull()?.prices?.firstOrNull {
                                    it?.type == "PRICE_INCL_TAX"
                                }?.price?.actualPrice
                            } catch (e: Exception) {
                                ""
                            })
                        putString("mrp",
                            try {
                                productData.packList?.firstOrNull()?.prices?.firstOrNull {
                                    it?.type == "MRP"
                                }?.price?.actualPrice
                            } catch (e: Exception) {
                                ""
                            })
                        putDouble("value",
                            try {
                                productData.packList?.firstOrNull()?.prices?.firstOrNull {
                                    it?.type == "PRICE_INCL_TAX"
                                }?.price?.priceValue ?: 0.0
                            } catch (e: Exception) {
                                0.0
                            })
                        // sub_category joins every pack id with commas. For example, packs "A" and
                        // "B" give "A,B", and joinToString writes a null id as the text "null".
                        putAll(bundleOf(
                            "L1_category_name" to productData.primaryNavigationCategoryL0,
                            "L2_category_name" to productData.primaryNavigationCategoryL1,
                            "main_category" to productData.ksin,
                            "sub_category" to productData.packList?.map { it?.productPackId }?.joinToString(","),
                        ))
                    } catch (e: Exception) {
                        Log.e("AnalyticsError", e.message.toString())
                    }
                }

                // The add and update callbacks follow the same rules as in BUY_AGAIN_PP1:
                // packsCount above 1 opens the variant dialog, otherwise the cart is changed
                // directly, and the event is tracked either way.
                PlusButtonWithStepper(
                    modifier = Modifier.layoutId("addBtn"),
                    cartCount = quantity,
                    optionsCount = (productData.packsCount ?: 0).toInt(),
                    addToCartClick = {
                        if ((productData.packsCount ?: 0) > 1) {
                            navController.navigate(R.id.action_global_to_select_product_variant_dialog,
                                bundleOf("productItem" to productData.toProduct()))
                        } else {
                            cartViewModel.addItemsToCart(
                                cartViewModel.cartId ?: "", request = it
                            )
                        }
                        AppsEventsForAnalytics.trackEvent(
                            "item_suggestion", bundle
                        )
                    },
                    updateCartClick = { cartLineId, updateCartLineRequest ->
                        if ((productData.packsCount ?: 0) > 1) {
                            navController.navigate(
                                R.id.action_global_to_select_product_variant_dialog,
                                bundleOf("productItem" to productData.toProduct())
                            )
                        } else {
                            cartViewModel.updateCartLine(
                                cartViewModel.cartId ?: "",
                                cartLineId,
                                request = UpdateCartLineRequest(CartLine(QuantityForCartLine(updateCartLineRequest)))
                            )
                        }
                        AppsEventsForAnalytics.trackEvent(
                            "item_suggestion", bundle
                        )
                    },
                    cartLineID = cartItem?.firstOrNull {
                        it?.items?.variantId == productData.packList?.firstOrNull()?.productPackId
                    }?.cartLineId ?: "",
                    productId = productData.ksin ?: "",
                    variantId = productData.packList?.firstOrNull()?.productPackId ?: "",
                    openPDP = { productId ->
                        openPDP.invoke(productData.toProduct())
                    }, outletId = cartViewModel.outletID,
                    productData = productData, analyticsBundle = bundle
                )
                // The title is placed below the box at its start edge and ellipsised after two
                // lines.
                Text(
                    text = productData.productTitle ?: "",
                    modifier = Modifier.layoutId("productTitle"),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._10ssp),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // Constrained to sit just above the selling price rather than under the title, so
                // it stays next to the price regardless of title height.
                Text(
                    text = productData.packList?.getOrNull(0)?.displayName ?: "",
                    modifier = Modifier.layoutId("productQuantity"),
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._8ssp),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                )
                // Anchored to the layout's bottom-start, so the price row always sits at the
                // bottom of the fixed-height tile.
                PriceText(
                    Modifier
                        .wrapContentWidth()
                        .layoutId("sellingPrice"),
                    price
                )
                // The same string-to-double parse as in BUY_AGAIN_PP1. The "0" fallback shows as
                // 0.0.
                PriceTextStrikeOut(Modifier.layoutId("mrp"), mrp.toDouble())
            }
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(id = R.dimen._6sdp)
                )
            )
        }
        // Vertical gap below the tile before whatever follows in the list.
        Spacer(
            modifier = Modifier.height(
                dimensionResource(id = R.dimen._12sdp)
            )
        )
    }
}

/**
 * Preview with hard-coded text and a sample Discounts. It needs no view model or NavController, so
 * it shows the frame, ribbon and text layout without cart state.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun buy_again_pp1(
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(modifier = Modifier
                .size(dimensionResource(id = R.dimen._92sdp))) {

                // The empty Surface shows only the bordered white frame where the image would be.
                Surface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen._84sdp)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                    color = Color.White,
                    border = BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.border_color)
                    ),
                    elevation = 0.dp
                ) {}

                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Box(modifier = Modifier.padding(start = dimensionResource(id = R.dimen._4sdp))) {
                        // Called with only a Discounts argument, so the widget's other parameters
                        // take their defaults.
                        ProductDiscountPLPGreenRibbonWidget(Discounts(10.0, 100.0))
                    }
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen._5sdp))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Milky Mist Curd Cup",
                    modifier = Modifier,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._10ssp),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Text(
                    text = "22",
                    modifier = Modifier,
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._8ssp),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                )
                // Passes null, which PriceText's price parameter accepts, to show the no-price
                // state.
                PriceText(
                    Modifier
                        .wrapContentWidth()
                        .layoutId("sellingPrice"),
                    null
                )
                // Parses the same "0" fallback used by the real tiles, giving 0.0.
                PriceTextStrikeOut(Modifier.layoutId("mrp"), "0".toDouble())
            }
            // Bottom gap matching the spacing below the text block.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
        }
    }
}
