/*
 * Renders one product tile for a listing grid and builds the analytics Bundle that its add control
 * reports with. ProductsItem reads only the first variant of the given Products: its first media
 * entry supplies the image, its displayName the subtitle, its prices the selling and struck-out
 * MRP figures, and its stock status chooses between an unavailable label and an
 * AddButtonWithStepper. The cart lines passed in are matched to the product by productId to sum a
 * quantity. They are also matched, together with the first variant's variantId, to find the cart
 * line id that the stepper updates. Taps on the image, title, subtitle and prices call openPDP
 * with the product id, while add and update actions go to the caller's callbacks with the product
 * attached.
 */
package com.briberel.android.ui.plp.components

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.gson.Gson
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.Products
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.fontSecondary

/**
 * Design-time preview that parses a sample product and a sample cart from inline JSON with Gson
 * and shows the tile twice in a two-column grid with no-op callbacks.
 */
@Preview
@Composable
fun PreviewProductsItem() {
    // One Gson instance parses both samples, and JSON keys only fill the fields whose serialized
    // names they match in Products and CartResponse.
    val gson = Gson()
    val procuct =
        gson.fromJson(
            """{
  "ksin": "103644",
  "legacy_id": "3302",
  "brand_id": null,
  "brand_name": null,
  "product_title": "Milky Mist Fresh Paneer",
  "consumption_mark": {
    "image_url": "https://cdn.grocer.example/media/v1/static/images/VEG.svg?channel=and",
    "label": "Vegetarian"
  },
  "packs_count": 1,
  "pack_list": [
    {
      "product_pack_id": "103644-2000",
      "display_name": "200 g",
      "stock_details": {
        "status": "OUT_STOCK",
        "quantity": 10
      },
      "media": [
        {
          "c1_image_url": "https://cdn.grocer.example/media/v1/products/images/aac7b359-86da-481d-a534-4a4542f866e3/milky-mist-fresh-paneer.webp?c_type=C1",
          "c2_image_url": "https://cdn.grocer.example/media/v1/products/images/aac7b359-86da-481d-a534-4a4542f866e3/milky-mist-fresh-paneer.webp?c_type=C2",
          "c3_image_url": "https://cdn.grocer.example/media/v1/products/images/aac7b359-86da-481d-a534-4a4542f866e3/milky-mist-fresh-paneer.webp?c_type=C3",
          "label": "Milky Mist Fresh Paneer"
        }
      ],
      "prices": [
        {
          "type": "PRICE_INCL_TAX",
          "price": {
            "cent_amount": 9994,
            "currency": "INR",
            "fraction": 100
          },
          "unit_of_measurement_price": null
        },
        {
          "type": "MRP",
          "price": {
            "cent_amount": 12510,
            "currency": "INR",
            "fraction": 100
          }
        }
      ],
      "discounts": {
        "percent_off": 21,
        "amount_off": 2600
      },
      "product_url": "milky-mist-fresh-paneer/p/103644"
    }
  ],
  "sort_order": 1,
  "_score": 30030
}""",
            Products::class.java,
        )
    // The parsed cart is passed only as fetchCartResponse, so in the preview it feeds just the
    // store_status analytics key; its cart lines are not passed as cartLines.
    val cartResponse =
        gson.fromJson(
            """{"cart_id":"c16c8651-a036-476b-a131-91530ca27018","order_number":"100002884","total_units":8,"total_items":4,"address_id":"8cf8802e-1f3c-48e4-b8ee-7c9da969d901","outlet_id":"40","cart_lines":[{"cart_line_id":"05769896-e806-5692-bacc-f51fe361b21d","quantity":{"quantity_number":1,"quantity_uom":"gm"},"cart_line_alerts":[],"items":{"primary_image_url":"https://cdn.grocer.example/media/v1/products/images/c36d0b20-5d44-4818-8e8b-424f033c4831/banana-elaichi-yellaki.webp","ksin":"158","product_pack_id":"158-3","display_name":"Banana Elaichi (Yellaki)","pack_name":"500 g"},"prices":[{"type":"PRICE_INCL_TAX","price":{"currency":"INR","cent_amount":415000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"currency":"INR","cent_amount":415000,"fraction":10000},"price_override":true},{"type":"MRP","price":{"currency":"INR","cent_amount":415000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"cent_amount":415000,"currency":"INR","fraction":10000},"price_override":true}]},{"cart_line_id":"0f7c5f36-7a02-5839-9fcb-4e19b147c2ba","quantity":{"quantity_number":5,"quantity_uom":"gm"},"cart_line_alerts":[],"items":{"primary_image_url":"https://cdn.grocer.example/media/v1/products/images/ae218b60-648a-4578-b386-734befced0d0/lemon.webp","ksin":"1","product_pack_id":"1-2","display_name":"Lemon (Elumichai Pazham)","pack_name":"250 g"},"prices":[{"type":"PRICE_INCL_TAX","price":{"currency":"INR","cent_amount":312500,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"currency":"INR","cent_amount":1562500,"fraction":10000},"price_override":true},{"type":"MRP","price":{"currency":"INR","cent_amount":312500,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"cent_amount":1562500,"currency":"INR","fraction":10000},"price_override":true}]},{"cart_line_id":"bcf0dcad-51ba-5caa-8042-0336cc9808ad","quantity":{"quantity_number":1,"quantity_uom":"gm"},"cart_line_alerts":[],"items":{"primary_image_url":"https://cdn.grocer.example/media/v1/products/images/c36d0b20-5d44-4818-8e8b-424f033c4831/banana-elaichi-yellaki.webp","ksin":"158","product_pack_id":"158-4","display_name":"Banana Elaichi (Yellaki)","pack_name":"1 kg"},"prices":[{"type":"PRICE_INCL_TAX","price":{"currency":"INR","cent_amount":830000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"currency":"INR","cent_amount":830000,"fraction":10000},"price_override":true},{"type":"MRP","price":{"currency":"INR","cent_amount":830000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"cent_amount":830000,"currency":"INR","fraction":10000},"price_override":true}]},{"cart_line_id":"578e5d80-f3a0-5f30-90c4-d1139c6997f4","quantity":{"quantity_number":1,"quantity_uom":"box"},"cart_line_alerts":[{"alert_type":"INVENTORY","status":"STOCK_NOT_AVAILABLE","ksin":"","display_name":"","quantity":{"quantity_number":0,"quantity_uom":""},"message":"Sorry, this item got Out of Stock , Available quantity is :- 0"}],"items":{"primary_image_url":"https://cdn.grocer.example/media/v1/products/images/1df4f0b6-e964-43b6-84e2-67d2d090a2c6/strawberry.webp","ksin":"177","product_pack_id":"177-19","display_name":"Strawberry","pack_name":"1 box"},"prices":[{"type":"PRICE_INCL_TAX","price":{"currency":"INR","cent_amount":1500000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"currency":"INR","cent_amount":1500000,"fraction":10000},"price_override":true},{"type":"MRP","price":{"currency":"INR","cent_amount":1500000,"fraction":10000},"unit_of_measurement_price":null,"total_price":{"cent_amount":1500000,"currency":"INR","fraction":10000},"price_override":true}]}],"cart_adjustments":[],"cart_totals":[{"label":"Savings Total","type":"SAVINGS_TOTAL","multiplier":"NEGATIVE","price":{"currency":"INR","cent_amount":0,"fraction":10000},"info":null,"icon_url":null},{"label":"Total Amount","type":"ITEM_TOTAL","multiplier":"POSITIVE","price":{"currency":"INR","cent_amount":4307500,"fraction":10000},"info":null,"icon_url":null},{"label":"Delivery Fees","type":"SHIPPING_TOTAL","multiplier":"POSITIVE","price":{"cent_amount":0,"currency":"INR","fraction":100},"info":{"description":"Flat delivery fee on all orders.","icon_url":"string"},"icon_url":null}],"cart_line_alerts":[],"alerts":[],"applied_coupons":[],"outlet_info":{"is_offline":false,"message":"We are currently available","shift":{"start":"07:00 AM","end":"11:59 PM"}},"delivery_eta_detail":{"title":"Delivery in","eta":"13 Mins"},"recycle_cache":true}""",
            CartResponse::class.java,
        )
    // Fixed(2) splits the width into two cells; the tile sets only its own height, so its width
    // comes from the grid cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // cartLines is empty here, so cartCount is 0 and cartLineId is "" for this tile; title is
        // null, so landing_page is set to plp_page.
        item {
            ProductsItem(
                products = procuct,
                cartLines = listOf<CartLines>(),
                addToCartClick = { s, i ->
                },
                updateCartClick = { s, i, p ->
                },
                openPDP = {
                },
                outletId = "",
                fetchCartResponse = cartResponse,
                title = null,
            )
        }
        // A second identical tile fills the other column, so the preview shows a full grid row.
        item {
            ProductsItem(
                products = procuct,
                cartLines = listOf<CartLines>(),
                addToCartClick = { s, i ->
                },
                updateCartClick = { s, i, p ->
                },
                openPDP = {
                },
                outletId = "",
                fetchCartResponse = cartResponse,
                title = null,
            )
        }
    }
}

/**
 * Draws one product tile. A null product is accepted: the tile then has no image, title, subtitle
 * or prices, but still shows the stepper with empty ids. outletId and fetchCartResponse are read
 * only for analytics, and a non-empty title marks the tile as shown on the search page. A product
 * whose variantsCount is above 1 hands that count to the stepper; any other product hands it 0.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductsItem(
    products: Products?,
    cartLines: List<CartLines>,
    addToCartClick: (Products?, AddItemsToCartRequest) -> Unit,
    updateCartClick: (String, Int, Products?) -> Unit,
    openPDP: (String) -> Unit,
    outletId: String,
    fetchCartResponse: CartResponse?,
    title: String?,
) {
    val context = LocalContext.current
    val resources = context.resources
    // A new Bundle is created on every recomposition and filled below; the same instance goes to
    // the stepper, so every key put before the AddButtonWithStepper call is visible to it.
    val analyticsBundle = Bundle()
    // Any exception while filling the analytics keys is caught and logged, so a malformed product
    // never stops the tile from drawing; keys put before the failing step stay in the bundle, and
    // later ones in this block are skipped.
    try {
        // A null or empty title means the tile sits on the listing page; any non-empty title, e.g.
        // "milk", marks it as being on the search page.
        if (title == null || title.isEmpty()) {
            analyticsBundle.putString("landing_page", "plp_page")
        } else {
            analyticsBundle.putString("landing_page", "search_page")
        }
        analyticsBundle.putString("item_name", products?.productTitle)
        // store_status is written only when the cart response, its outlet info and isOffline are
        // all non-null; otherwise the key is left out of the bundle entirely.
        fetchCartResponse?.outletInfo?.isOffline?.let {
            analyticsBundle.putString(
                "store_status",
                CommonMethods.getStoreStatus(it),
            )
        }
        // item_id uses productId, the same id that is passed to openPDP and used to match cart
        // lines.
        analyticsBundle.putString("item_id", products?.productId)
        analyticsBundle.putString("assigned_store", outletId)

        // price starts as "" and keeps that value when get(0) throws on an empty variants list,
        // because the catch skips the assignment; a variant without a PRICE_INCL_TAX entry yields
        // null instead.
        var price: String? = ""
        try {
            price =
                products
                    ?.variants
                    ?.get(0)
                    ?.prices
                    ?.firstOrNull { it.type == "PRICE_INCL_TAX" }
                    ?.price
                    ?.actualPrice
        } catch (e: Exception) {
        }
        // Bundle.putString accepts null, so a missing PRICE_INCL_TAX entry stores null under price
        // rather than leaving the key out.
        analyticsBundle.putString("price", price)
        // This is the same lookup as price but for the MRP entry: "" when variants is empty, null
        // when there is no MRP entry, and otherwise the first MRP entry's actualPrice.
        var mrp: String? = ""
        try {
            mrp =
                products
                    ?.variants
                    ?.get(0)
                    ?.prices
                    ?.firstOrNull { it.type == "MRP" }
                    ?.price
                    ?.actualPrice
        } catch (e: Exception) {
        }
        analyticsBundle.putString("mrp", mrp)
        // The get(0) calls here have no try of their own, so an empty variants list throws into
        // the outer catch and none of these four category keys is added.
        analyticsBundle.putAll(
            bundleOf(
                Pair("main_category", products?.primaryNavigationCategoryL0),
                Pair("sub_category", products?.primaryNavigationCategoryL1),
                Pair(
                    "L1_category_name",
                    products?.variants?.get(0)?.primaryNavigationCategoryL0,
                ),
                Pair(
                    "L2_category_name",
                    products?.variants?.get(0)?.primaryNavigationCategoryL1,
                ),
            ),
        )
    } catch (e: Exception) {
        // Only this catch logs; every other try/catch in this function drops its exception
        // silently and falls back to "", null or 0.0.
        logException("AnalyticsError", e)
    }

    // firstOrNull at both levels turns an empty variants or media list into null, which leaves the
    // image model and the content description null.
    val mediaItem =
        try {
            products?.variants?.firstOrNull()?.media?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    // A missing display name becomes "", and the subtitle below hides that value through alpha.
    val displayName =
        try {
            products?.variants?.firstOrNull()?.displayName ?: ""
        } catch (e: Exception) {
            ""
        }
    // Both start as null and are set only by the price loop further down; a price that stays null
    // is not drawn.
    var priceMRP: Double? = null
    var priceIncludingTax: Double? = null
    dimensionResource(id = R.dimen._5sdp)
    var cartCount = 0
    // Collects every cart line for this product regardless of variant, so cartCount covers all
    // variants: two lines with quantities 2 and 3 give cartCount 5, and a line with a null
    // quantity adds 0. Kotlin's nullable String equals treats two nulls as equal, so when
    // productId is null, lines whose productId is null are counted.
    val cart: List<CartLines> =
        cartLines.filter {
            it?.items?.productId.equals(products?.productId, ignoreCase = false)
        }
    cart.forEach {
        cartCount += it?.quantity?.quantityNumber ?: 0
    }

    // currency and value are put outside the guarded block, so they are present even when the
    // analytics block above failed part-way.
    analyticsBundle.putString("currency", "INR")
    // value is the priceValue of the first PRICE_INCL_TAX entry of the first variant. It is 0.0
    // when that entry or its value is null, or when get(0) throws on an empty variants list.
    var value: Double =
        try {
            products
                ?.variants
                ?.get(0)
                ?.prices
                ?.firstOrNull { it.type == "PRICE_INCL_TAX" }
                ?.price
                ?.priceValue ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    analyticsBundle.putDouble("value", value)
    // Walks every price of the first variant; a later entry of the same type overwrites an earlier
    // one, and types other than MRP and PRICE_INCL_TAX are ignored.
    products
        ?.variants
        ?.firstOrNull()
        ?.prices
        ?.forEach {
            if (it.type == "MRP") {
                priceMRP = it.price?.priceValue
            } else if (it.type == "PRICE_INCL_TAX") {
                priceIncludingTax = it.price?.priceValue
            }
        }
    // The outer card has a fixed height and no elevation, so tiles in one grid row stay the same
    // height whatever their title length or missing prices.
    Card(
        modifier = Modifier.height(dimensionResource(id = R.dimen._220sdp)),
        shape = RectangleShape,
        elevation = 0.dp,
    ) {
        // Box stacks its children in order: the content column, then the bottom-aligned stepper
        // area, then the out-of-stock layer, each drawn over the ones before it.
        Box {
            // The column sizes to its content; the stepper is not inside it but is laid over the
            // tile's lower edge by the sibling Box.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen._5sdp),
                            vertical = dimensionResource(id = R.dimen._5sdp),
                        ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image frame has a fixed height; both the frame and the image inside it call
                // openPDP, so a tap anywhere in the frame opens the detail page.
                Card(
                    modifier =
                        Modifier
                            .height(dimensionResource(id = R.dimen._96sdp))
                            .clickable { openPDP(products?.productId ?: "") },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.border_color_light_new)),
                    elevation = 0.dp,
                ) {
                    // Glide loads the first media item's c2ImageUrl; the model is null when the
                    // product has no variants or its first variant has no media.
                    GlideImage(
                        model = mediaItem?.c2ImageUrl,
                        contentDescription = mediaItem?.label,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .clickable { openPDP(products?.productId ?: "") },
                    )
                }
                // The title row is drawn only when productTitle is non-null, and the text is
                // limited to two lines.
                products?.productTitle?.let {
                    Box(
                        modifier =
                            Modifier
                                .clickable { openPDP(products?.productId ?: "") }
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        KpnText(
                            modifier = Modifier.wrapContentWidth(),
                            text = it,
                            fontSize = 10,
                            color = colorResource(id = R.color.font_primary_dark),
                            style =
                                TextStyle(
                                    fontFamily = fontSecondary,
                                    fontWeight = FontWeight.SemiBold,
                                    letterSpacing = 0.sp,
                                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                    color = colorResource(id = R.color.font_primary_dark),
                                    textAlign = TextAlign.Left,
                                ),
                            maxLines = 2,
                        )
                    }
                }
                // The subtitle is always laid out but becomes fully transparent when displayName
                // is "", so tiles with and without a subtitle keep the same vertical spacing; the
                // invisible text still responds to taps.
                KpnText(
                    modifier =
                        Modifier
                            .alpha(if (displayName == "") 0f else 1f)
                            .clickable { openPDP(products?.productId ?: "") },
                    text = displayName,
                    fontSize = 10,
                    color = colorResource(id = R.color.font_primary_light),
                    style =
                        TextStyle(
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._9ssp),
                            color = colorResource(id = R.color.font_primary_light),
                            letterSpacing = 0.sp,
                        ),
                    maxLines = 1,
                )
                // The price row shows the selling price, a small gap, then the struck-out MRP;
                // each price is drawn only when the loop above found its entry.
                Row(
                    modifier =
                        Modifier
                            .padding(vertical = dimensionResource(id = R.dimen._2sdp))
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    priceIncludingTax?.let {
                        PriceText(
                            modifier = Modifier.clickable { openPDP(products?.productId ?: "") },
                            price = it,
                        )
                    }
                    // The gap is drawn even when one or both prices are missing.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._3sdp)))
                    // An MRP of 0.0 or below keeps its place in the layout but is invisible; for
                    // example, an MRP entry with priceValue 0.0 shows only the selling price with
                    // an empty slot beside it.
                    priceMRP?.let {
                        PriceTextStrikeOut(
                            modifier =
                                Modifier
                                    .alpha(if (it <= 0.0) 0f else 1f)
                                    .clickable { openPDP(products?.productId ?: "") },
                            price = it,
                        )
                    }
                }
                // Adds fixed space below the price row at the bottom of the content column.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen._5sdp)),
                )
            }
            // Fills the whole card and aligns its content to the bottom centre, so the unavailable
            // label or the stepper sits at the card's bottom edge, inset by the start, end and
            // bottom padding.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = dimensionResource(id = R.dimen._4sdp),
                            end = dimensionResource(id = R.dimen._4sdp),
                            bottom = dimensionResource(id = R.dimen._4sdp),
                        ),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Only an exact, case-sensitive "OUT_OF_STOCK" status shows the label; a null
                // status or any other value falls through to the stepper branch.
                val status = products?.variants?.firstOrNull()?.stockDetails?.status
                if (status.equals("OUT_OF_STOCK", ignoreCase = false)) {
                    KpnText(
                        modifier =
                            Modifier
                                .alpha(1f)
                                .padding(
                                    top = dimensionResource(id = R.dimen._2sdp),
                                    end = dimensionResource(id = R.dimen._3sdp),
                                    bottom = dimensionResource(id = R.dimen._3sdp),
                                ),
                        text = "Currently Unavailable",
                        fontSize = 8,
                        color = colorResource(id = R.color.error),
                        style =
                            TextStyle(
                                fontFamily = fontSecondary,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.sp,
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
                                color = colorResource(id = R.color.error),
                                textAlign = TextAlign.Start,
                            ),
                        maxLines = 1,
                    )
                } else {
                    // Elvis binds tighter than >, so this reads as (variantsCount ?: 0) > 1: a
                    // product with 3 variants takes this branch, while a count of 1, 0 or null
                    // takes the else branch, which passes 0 to the stepper.
                    if (products?.variantsCount ?: 0 > 1) {
                        // The null check and the let give non-null products and variantsCount, so
                        // both can be passed without safe calls.
                        if (products != null) {
                            products.variantsCount?.let { variantsCount ->
                                var cartLineId = ""
                                // The cart line id comes from the first line that matches both
                                // productId and the first variant's variantId; with no match, or
                                // if the lookup throws, it stays "".
                                try {
                                    cartLineId =
                                        cartLines
                                            .firstOrNull {
                                                it?.items?.productId.equals(products.productId, ignoreCase = false) &&
                                                    it?.items?.variantId.equals(
                                                        products.variants?.firstOrNull()?.variantId,
                                                        ignoreCase = false,
                                                    )
                                            }?.cartLineId ?: ""
                                } catch (e: Exception) {
                                }
                                // The stepper gets cartCount summed across all variants, the
                                // variant count, and two callbacks that attach this product: add
                                // calls addToCartClick with the product and the request the
                                // stepper builds, and update calls updateCartClick with the line
                                // id, quantity and product.
                                AddButtonWithStepper(
                                    Modifier,
                                    cartCount,
                                    variantsCount,
                                    { quantity -> addToCartClick(products, quantity) },
                                    { lineId, quantity -> updateCartClick(lineId, quantity, products) },
                                    cartLineId,
                                    products.productId ?: "",
                                    products.variants?.firstOrNull()?.variantId ?: "",
                                    outletId,
                                    products.brandName,
                                    analyticsBundle,
                                )
                            }
                        }
                    } else {
                        // This is the same cart line lookup as in the other branch, written as a
                        // try expression that yields "" on failure.
                        val cartLineId =
                            try {
                                cartLines
                                    .firstOrNull {
                                        it?.items?.productId.equals(products?.productId, ignoreCase = false) &&
                                            it?.items?.variantId.equals(
                                                products?.variants?.firstOrNull()?.variantId,
                                                ignoreCase = false,
                                            )
                                    }?.cartLineId ?: ""
                            } catch (e: Exception) {
                                ""
                            }
                        // For single-variant products and products with no count, the stepper
                        // receives 0 in the variant-count position; the ids fall back to "" when
                        // the product or its first variant is missing.
                        AddButtonWithStepper(
                            Modifier,
                            cartCount,
                            0,
                            { quantity -> addToCartClick(products, quantity) },
                            { lineId, quantity -> updateCartClick(lineId, quantity, products) },
                            cartLineId,
                            products?.productId ?: "",
                            products?.variants?.firstOrNull()?.variantId ?: "",
                            outletId,
                            products?.brandName,
                            analyticsBundle,
                        )
                    }
                }
            }
            // Greys out the whole card when the item is out of stock
            if (products?.variants?.firstOrNull()?.stockDetails?.status.equals("OUT_OF_STOCK", ignoreCase = false)) {
                // As the last child of the outer Box, this tinted layer is drawn above the image,
                // texts and unavailable label; it has no click handler of its own.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.pdp_variant_disabled_color), RectangleShape),
                )
            }
        }
    }
}
