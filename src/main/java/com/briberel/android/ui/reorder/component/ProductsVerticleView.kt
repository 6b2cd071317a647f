/*
 * Renders a scrollable reorder list backed by LiveData from the caller and from NewCartViewModel.
 * ProductsVerticleView observes products, reorder groups, load state and the cart response, and
 * copies the cart's lines into a remembered snapshot list. It then shows VerticleWidget, an
 * empty-state widget that navigates home, a blank widget, or nothing. VerticleWidget turns each
 * ReorderData group into a heading plus rows, building a Products with one Variant per pack, and
 * calls loadNewData when scrolled to the bottom. ProductsItemRe draws one row and builds an
 * analytics Bundle that it passes to the add/stepper control along with the summed cart quantity.
 */
package com.briberel.android.ui.reorder.component

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.common.Variant
import com.briberel.android.data.model.reorder.ReorderData
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.BlankWidget
import com.briberel.android.ui.common_ui.widgets.EmptyDataForReOrderWidget
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.isScrolledToEnd

/**
 * Draws one product row: a thumbnail, title, display name, current price, struck-out MRP and an
 * AddButtonWithStepper. Price and image data come from the first variant only, while the cart
 * quantity is summed over every cart line for the product id. Every tap target except the stepper
 * calls openPDP with this product.
 */
@Composable
fun ProductsItemRe(
    products: Products?,
    cartLines: List<CartLines?>,
    addToCartClick: (AddItemsToCartRequest, Products) -> Unit,
    updateCartClick: (String, UpdateCartLineRequest, Products) -> Unit,
    openPDP: (Products?) -> Unit,
    outletId: String,
    fetchCartResponse: CartResponse?,
    title: String?
) {
    val context = LocalContext.current
    val resources: Resources = context.resources
    // The bundle is not remembered, so it is rebuilt on every recomposition of the row and handed
    // to the stepper below.
    val bundle = Bundle()
    // Analytics parameters for this product; any failure skips the remaining ones
    try {
        bundle.putString("landing_page", "reorder_page")
        bundle.putString("item_name", products?.productTitle)
        // store_status is added only when the cart response carries a non-null isOffline flag.
        fetchCartResponse?.outletInfo?.isOffline?.let { bundle.putString("store_status", CommonMethods.getStoreStatus(it)) }
        bundle.putString("item_id", products?.productId)
        bundle.putString("assigned_store", outletId)

        // An empty variants list makes get(0) throw; the inner catch leaves the value as "", while
        // a null variants list yields null through the safe calls.
        var priceWOT: String? = ""
        try {
            // The analytics price is the textual actualPrice of the PRICE_INCL_TAX entry, unlike
            // the numeric priceValue used for display below.
            priceWOT = products?.variants?.get(0)?.prices?.find { it.type == "PRICE_INCL_TAX" }?.price?.actualPrice
        } catch (e: Exception) {
        }
        bundle.putString("price", priceWOT)
        var mrp: String? = ""
        try {
            mrp = products?.variants?.get(0)?.prices?.find { it.type == "MRP" }?.price?.actualPrice
        } catch (e: Exception) {
        }
        bundle.putString("mrp", mrp)
        // L0/L1 come from the product itself, while L1_category_name/L2_category_name come from
        // the first variant's L0/L1.
        val mainCategory = products?.primaryNavigationCategoryL0
        val subCategory = products?.primaryNavigationCategoryL1
        // Unlike the prices above, this get(0) has no inner try, so an empty variants list jumps
        // to the outer catch and the category keys are never added.
        val l1CategoryName = products?.variants?.get(0)?.primaryNavigationCategoryL0
        val l2CategoryName = products?.variants?.get(0)?.primaryNavigationCategoryL1

        val eventBundle = Bundle().apply {
            putString("main_category", mainCategory)
            putString("sub_category", subCategory)
            putString("L1_category_name", l1CategoryName)
            putString("L2_category_name", l2CategoryName)
        }

        // putAll merges the category keys into the main bundle, overwriting any keys that share a
        // name.
        bundle.putAll(eventBundle)

    } catch (e: Exception) {
        Log.e("AnalyticsError", e.toString())
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 0.dp
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen._5sdp))
        ) {

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._8sdp))
            ) {

                // firstOrNull returns null on empty lists instead of throwing, so a product with
                // no variants or media still renders with a null image URL.
                val productMediaX = try {
                    products?.variants?.firstOrNull()?.media?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
                // An empty display name is kept as "" so the alpha check on the text below can
                // hide it.
                val displayName = try {
                    products?.variants?.firstOrNull()?.displayName ?: ""
                } catch (e: Exception) {
                    ""
                }

                // These shadow the String mrp in the try block above and hold numeric priceValue
                // amounts for display.
                var mrp: Double? = null
                var currentPrice: Double? = null

                // Each price entry is matched by type, later entries of the same type overwrite
                // earlier ones, and other types are ignored. Example: [MRP 120.0, PRICE_INCL_TAX
                // 99.0] gives mrp 120.0 and currentPrice 99.0.
                products?.variants?.firstOrNull()?.prices?.forEach {
                    if (it.type == "MRP") {
                        mrp = it.price?.priceValue
                    } else if (it.type == "PRICE_INCL_TAX") {
                        currentPrice = it.price?.priceValue
                    }
                }

                Log.d("reorder", "MRP :$mrp")

                // Quantity adds up every cart line with the same product id, whatever its variant.
                // Example: lines of 2 and 3 give 5. A line with a null quantity adds 0, and no
                // match leaves 0.
                var quantity = 0
                cartLines.filter {
                    it?.items?.productId == products?.productId
                }.forEach {
                    quantity += it?.quantity?.quantityNumber ?: 0
                }
                // currency and value are written outside the analytics try block, so they are set
                // even when that block failed partway.
                bundle.putString("currency", "INR")

                // The analytics value falls back to 0.0 when there is no PRICE_INCL_TAX entry or
                // when the variants list is empty.
                val pricePDP: Double = try {
                    products?.variants?.get(0)?.prices?.find { it.type == "PRICE_INCL_TAX" }?.price?.priceValue ?: 0.0
                } catch (e: Exception) {
                    0.0
                }
                bundle.putDouble("value", pricePDP)

                // SpaceBetween pushes the fixed-width stepper box to the right edge, and the
                // weighted left Row takes the width that remains.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = R.dimen._10sdp)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        modifier = Modifier.weight(0.1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The bordered thumbnail card opens the product page when tapped, and only
                        // when products is non-null.
                        Card(
                            border = BorderStroke(1.dp, colorResource(id = R.color.primary_on_surface)),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen._34sdp))
                                .clickable {
                                    products?.let {
                                        openPDP.invoke(it)
                                    }
                                },
                            elevation = 0.dp
                        ) {
                            Image(
                                painter = CommonMethods.loadImage(
                                    imageUrl = productMediaX?.c3ImageUrl,
                                ),
                                contentDescription = productMediaX?.label,
                                contentScale = ContentScale.Fit
                            )
                        }

                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                        Column(horizontalAlignment = Alignment.Start) {
                            // The title is only composed when productTitle is non-null, so rows
                            // without one lose that line's height.
                            products?.productTitle?.let {
                                KpnText(
                                    Modifier.clickable {
                                        openPDP.invoke(products)
                                    },
                                    it,
                                    14,
                                    colorResource(id = R.color.font_primary_dark),
                                    style = TextStyle(
                                        fontFamily = fontSecondary,
                                        fontWeight = FontWeight.Medium,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                        color = colorResource(id = R.color.font_primary_dark)
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                            // The display name keeps its space but is hidden when empty
                            KpnText(
                                Modifier
                                    .alpha(if (displayName == "") 0f else 1f)
                                    .clickable {
                                        products?.let {
                                            openPDP.invoke(it)
                                        }
                                    },
                                displayName,
                                11,
                                colorResource(id = R.color.font_primary_dark),
                                style = TextStyle(
                                    fontFamily = fontSecondary,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                                    color = colorResource(id = R.color.font_primary_light)
                                )
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The current price appears only when a PRICE_INCL_TAX entry with
                                // a non-null priceValue was found.
                                currentPrice?.let {
                                    PriceText(
                                        price = it,
                                        fontSizeDecimal = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                        fontSizeInteger = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                                        integerFontWeight = FontWeight.Medium,
                                        rupeeSymbolFontWeight = FontWeight.Bold,
                                        color = colorResource(id = R.color.font_primary_dark),
                                        modifier = Modifier.clickable {
                                            products?.let {
                                                openPDP.invoke(it)
                                            }
                                        }
                                    )
                                }
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp)))
                                // An MRP of 0.0 or less is made invisible but still takes its
                                // space. A null MRP is not composed at all.
                                mrp?.let {
                                    PriceTextStrikeOut(
                                        price = it,
                                        fontSizeDecimal = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                        fontSizeInteger = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                        integerFontWeight = FontWeight.Normal,
                                        rupeeSymbolFontWeight = FontWeight.Normal,
                                        color = colorResource(id = R.color.font_primary_light),
                                        modifier = Modifier
                                            .alpha(if (it <= 0.0) 0f else 1f)
                                            .clickable {
                                                products?.let {
                                                    openPDP.invoke(it)
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    }
                    // The control box has a fixed width, so the stepper stays aligned across rows.
                    Box(
                        modifier = Modifier.width(dimensionResource(id = R.dimen._75sdp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Products with more than one variant pass variantsCount as the third
                        // stepper argument. The else branch covers single-variant products, a null
                        // count and a null product, and passes 0 there.
                        if (products != null && (products.variantsCount ?: 0) > 1) {
                            products.variantsCount?.let { count ->
                                var cartLineId = ""
                                try {
                                    // The cart line id must match both the product id and the
                                    // first variant's id. When nothing matches it stays "", which
                                    // is what the stepper receives.
                                    cartLineId = cartLines.find {
                                        it?.items?.productId.equals(products.productId) &&
                                            it?.items?.variantId.equals(products.variants?.firstOrNull()?.variantId)
                                    }?.cartLineId ?: ""
                                } catch (e: Exception) {
                                }
                                // The stepper gets the summed quantity, the matched line id, the
                                // product and first variant ids, the outlet, the brand and the
                                // analytics bundle.
                                AddButtonWithStepper(
                                    Modifier,
                                    quantity,
                                    count,
                                    {
                                        // Here it is the AddItemsToCartRequest supplied by the
                                        // stepper, and it is forwarded together with this product.
                                        products?.let { it1 -> addToCartClick.invoke(it, it1) }
                                    },
                                    { cartLineID, it ->
                                        updateCartClick.invoke(cartLineID, UpdateCartLineRequest(CartLine(QuantityForCartLine(it))), products)
                                    },
                                    cartLineId,
                                    products.productId ?: "",
                                    products.variants?.firstOrNull()?.variantId ?: "",
                                    outletId,
                                    products.brandName,
                                    bundle
                                )
                            }
                        } else {
                            // products may be null in this branch, so every field falls back to ""
                            // or null, and the callbacks below do nothing.
                            val brandName = products?.brandName
                            var cartLineId = ""
                            try {
                                cartLineId = cartLines.find {
                                    it?.items?.productId.equals(products?.productId) &&
                                        it?.items?.variantId.equals(products?.variants?.firstOrNull()?.variantId)
                                }?.cartLineId ?: ""
                            } catch (e: Exception) {
                            }
                            AddButtonWithStepper(
                                Modifier,
                                quantity,
                                0,
                                {
                                    products?.let { it1 -> addToCartClick.invoke(it, it1) }
                                },
                                { cartLineID, it ->
                                    products?.let { it1 -> updateCartClick.invoke(cartLineID, UpdateCartLineRequest(CartLine(QuantityForCartLine(it))), it1) }
                                },
                                cartLineId,
                                products?.productId ?: "",
                                products?.variants?.firstOrNull()?.variantId ?: "",
                                outletId,
                                brandName,
                                bundle
                            )
                        }
                    }
                }
                // A full-width divider closes each row, and consecutive rows share it as their
                // separator.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(id = R.dimen._3sdp),
                            bottom = dimensionResource(id = R.dimen._5sdp)
                        ),
                    color = colorResource(id = R.color.primary_on_surface),
                    thickness = 1.dp
                )
            }
        }
    }
}


/**
 * Observes the screen's LiveData and the cart view model, then decides what to show. When there
 * are reorder groups and an outlet id is known, it shows the list. When there are no groups and no
 * products on the reorder destination, it shows the empty state. When loading has finished
 * otherwise, it shows a blank widget, and it shows nothing while loading or when there is no
 * outlet id.
 */
@Composable
fun ProductsVerticleView(
    productsLiveData: LiveData<List<Products>>,
    reorderDataLiveData: LiveData<List<ReorderData>>,
    hasDataLoaded: LiveData<Boolean>,
    cartViewModel: NewCartViewModel,
    title: String?,
    totalCount: LiveData<Int?>,
    addToCartClick: (AddItemsToCartRequest, Products) -> Unit,
    updateCartClick: (String, UpdateCartLineRequest, Products) -> Unit,
    openPDP: (Products?) -> Unit,
    correctedSearchString: String? = null,
    searchedString: String? = null,
    onClickInErrorWidget: (() -> Unit)? = null,
    navController: NavController,
    loadNewData: () -> Unit,
) {
    val fetchCountList = cartViewModel.fetchCountList.observeAsState()
    val fetchCartResponse = cartViewModel.fetchCartResponse.observeAsState()
    // Remembered so the same snapshot list survives recomposition; the effect below clears and
    // refills it, and rows read it to compute quantities and line ids.
    val cartLines = remember {
        mutableStateListOf<CartLines?>()
    }

    val listState = rememberLazyListState()
    val products by productsLiveData.observeAsState()
    val reorderData by reorderDataLiveData.observeAsState()
    val dataLoaded by hasDataLoaded.observeAsState()
    val total by totalCount.observeAsState()
    // snapshotFlow emits listState's first visible index each time it changes, and each value is
    // posted to visisbleItem on the view model.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect {
                cartViewModel.visisbleItem.postValue(it)
            }
    }
    // The effect restarts whenever the cart response supplies a different cart lines list,
    // replacing the mirrored lines wholesale.
    val cartLinesLiveData = fetchCartResponse.value?.data?.cartLines
    LaunchedEffect(cartLinesLiveData, fetchCountList) {
        // Clearing before addAll prevents duplicate lines. When the response has no cart lines,
        // the list simply stays empty.
        cartLines.clear()
        fetchCartResponse.value?.data?.cartLines?.let { cartLines.addAll(it) }
    }
    // The list is shown only when reorder groups exist, regardless of whether the product list is
    // empty.
    if (reorderData?.isNotEmpty() == true) {
        val outletID = cartViewModel.outletID
        // Without an outlet id nothing is drawn, even though reorder data is present.
        if (outletID != null) {
            VerticleWidget(products, reorderData, cartLines, title, total, addToCartClick, updateCartClick, openPDP, loadNewData, outletID, fetchCartResponse.value?.data, correctedSearchString)
        }
    } else {
        // The empty-state widget is shown only while the reorder fragment is the current
        // destination, and its action navigates to the home fragment.
        if (products.isNullOrEmpty() && navController.currentDestination?.id == R.id.reorderFragment) {
            EmptyDataForReOrderWidget {
                navController.navigate(R.id.homeFragment)
            }
        } else if (dataLoaded == true) {
            BlankWidget()
        }
    }
}

/**
 * Lays out every reorder group in one scrolling Column, with a group heading, a divider and one
 * ProductsItemRe per item. It triggers paging through loadNewData when the scroll reaches its end.
 * Each row is given a Products built from the item's pack list.
 */
@Composable
fun VerticleWidget(
    products: List<Products>?,
    reorderData: List<ReorderData>?,
    cartLines: List<CartLines?>,
    title: String?,
    totalCount: Int?,
    addToCartClick: (AddItemsToCartRequest, Products) -> Unit,
    updateCartClick: (String, UpdateCartLineRequest, Products) -> Unit,
    openPDP: (Products?) -> Unit,
    loadNewData: () -> Unit,
    outletId: String,
    fetchCartResponse: CartResponse?,
    correctedSearchString: String? = null,
) {

    val scrollState = rememberScrollState()
    // Recomputed whenever the scroll position or the scroll range changes. Content shorter than
    // the viewport has maxValue 0 and value 0, so this is true on first composition and
    // loadNewData runs right away.
    val endOfListReached by remember { derivedStateOf { scrollState.value >= scrollState.maxValue } }

    // The effect is keyed on the boolean, so it fires on each change to true. Staying at the
    // bottom does not call loadNewData again until the user scrolls up and back down.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached) {
            loadNewData.invoke()
        }
    }

    Box(Modifier.padding()) {

        // verticalScroll composes every group and row at once, so all items are built regardless
        // of visibility.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .background(colorResource(id = R.color.surface))
        ) {

            // Groups whose items list is empty are skipped. A null items list compares as not
            // equal to 0, so its heading and divider still render with no rows.
            reorderData?.forEachIndexed { _, data ->
                if (data.items?.size != 0) {
                    Box(modifier = Modifier.fillMaxWidth()) {

                        Column(modifier = Modifier.fillMaxWidth()) {
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._5sdp)))
                            // toString() means a null group name is shown as the text "null".
                            KpnText(
                                Modifier.padding(
                                    vertical = dimensionResource(id = R.dimen._5sdp),
                                    horizontal = dimensionResource(id = R.dimen._16sdp)
                                ),
                                data.name.toString(),
                                16,
                                colorResource(id = R.color.font_primary_dark),
                                style = TextStyle(
                                    fontFamily = fontSecondary,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                                    color = colorResource(id = R.color.font_primary_dark)
                                ),
                                maxLines = 2
                            )
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(id = R.dimen._10sdp)),
                                color = colorResource(id = R.color.primary_on_surface),
                                thickness = 1.dp
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                            // Each pack in the item's pack list becomes a Variant with a single
                            // media entry holding the pack's first image URL, if any. It carries
                            // the item's L0/L1 categories, so category analytics work per pack.
                            data.items?.forEachIndexed { index, item ->
                                val list = ArrayList<Variant>()
                                if (item != null) {
                                    item.packList?.forEach {
                                        val url = it.media?.images?.firstOrNull()?.url
                                        list.add(Variant(it.discounts, it.displayName, listOf(
                                            ProductMediaX("", "", url, "")
                                        ), it.prices, it.productUrl, null, it.productPackId, "", item.primaryNavigationCategoryL0, item.primaryNavigationCategoryL1))
                                    }
                                }
                                // Fields are read again through data.items?.get(index), which is
                                // the same object as item. The pack count is what decides the
                                // single- or multi-variant branch in ProductsItemRe.
                                val products = Products(data.items?.get(index)?.brandId, null, data.items?.get(index)?.brandName, data.items?.get(index)?.ksin, data.items?.get(index)?.productTitle, null, list, data.items?.get(index)?.packList?.size, null, data.items?.get(index)?.primaryNavigationCategoryL0, data.items?.get(index)?.primaryNavigationCategoryL1)
                                // Every row shares the same cartLines snapshot list, so a cart
                                // refresh recomposes quantities across all groups.
                                ProductsItemRe(
                                    products = products, cartLines, addToCartClick, updateCartClick, openPDP, outletId, fetchCartResponse, title)

                            }

                        }

                    }

                }

            }

        }

    }
}
