/*
 * Shows a paged, two-column product listing that also reflects the current cart. ProductGridView
 * observes LiveData for products, the load flag, the total count and the cart view model's cart
 * response, and copies the cart lines into a snapshot list. It then chooses between the grid, a
 * no-search-result widget, a blank widget or nothing. GridWidget draws a header, either the title
 * with a product count or a "Showing results of" line for a corrected search, and then a lazy grid
 * of ProductsItem cells. Reaching the end of the grid calls loadNewData so the caller can append
 * the next page.
 */
package com.briberel.android.ui.plp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.Products
import com.briberel.android.ui.common_ui.widgets.BlankWidget
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.NoSearchResultWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.isScrolledToEnd

/**
 * Draws the header and the grid, and turns each cell's nullable-product callbacks into calls to
 * the caller's add, update and open lambdas.
 */
@Composable
fun GridWidget(
    products: List<Products>?,
    cartLines: MutableList<CartLines>,
    title: String?,
    totalCount: Int?,
    addToCartClick: (AddItemsToCartRequest, Products) -> Unit,
    updateCartClick: (String, UpdateCartLineRequest, Products) -> Unit,
    openPDP: (Products) -> Unit,
    loadNewData: () -> Unit,
    outletId: String,
    fetchCartResponse: CartResponse?,
    correctedSearchString: String? = null,
) {
    // The grid at the bottom uses this same state, so the end-of-list check follows the real
    // scroll position.
    val scrollState = rememberLazyGridState()

    // derivedStateOf lets readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val endOfListReached by remember {
        derivedStateOf {
            scrollState.isScrolledToEnd()
        }
    }

    // Request the next page once the grid has been scrolled to its end
    LaunchedEffect(endOfListReached) {
        // The effect restarts on both flips of the key, and this guard limits loading to the
        // false-to-true change. Staying at the end loads nothing more until the flag drops back to
        // false and rises again.
        if (endOfListReached) {
            loadNewData.invoke()
        }
    }

    Box(Modifier.offset()) {
        Column(Modifier.fillMaxWidth().background(colorResource(R.color.surface))) {
            // Shadows the parameter so a null title becomes an empty string, and every later check
            // works on its length.
            val title = title.orEmpty()
            // For example, title "Shoes" with totalCount 42 gives "42 Products". An empty title
            // gives an empty text, which suppresses the header below.
            val text = if (title.length > 0) {
                "${totalCount} Products"
            } else {
                ""
            }
            val itemSpacing = dimensionResource(R.dimen._1sdp)
            // The same value indents the header and pads both sides of the grid, so they stay
            // aligned: 16sdp with a title and 1sdp without.
            val horizontalPadding =
                if (title.length > 0) dimensionResource(
                    R.dimen._16sdp
                ) else dimensionResource(R.dimen._1sdp)
            // A null list also passes the first test, because null is not equal to 0. The header
            // still needs a non-empty title through text.
            if (products?.size != 0 && text.length > 0) {
                when {
                    // Without a corrected search term, the header shows the title and count. With
                    // one, only the corrected-term line is shown.
                    correctedSearchString.isNullOrEmpty() -> {
                        Box(Modifier.padding(start = horizontalPadding, top = itemSpacing)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (title.length > 0) {
                                    KpnText(
                                        modifier = Modifier.padding(
                                            top = dimensionResource(R.dimen._2sdp),
                                            bottom = dimensionResource(R.dimen._8sdp),
                                            start = dimensionResource(R.dimen._2sdp),
                                            end = dimensionResource(R.dimen._2sdp),
                                        ),
                                        text = title,
                                        fontSize = 10,
                                        color = colorResource(R.color.font_primary_dark),
                                        textAlign = TextAlign.Start,
                                        style = TextStyle(
                                            color = colorResource(R.color.font_primary_dark),
                                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14sdp),
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = fontSecondary,
                                            textAlign = TextAlign.Start,
                                        ),
                                        maxLines = 1,
                                    )
                                    Spacer(Modifier.weight(0.1f))
                                }
                                KpnText(
                                    modifier = Modifier.padding(
                                        top = dimensionResource(R.dimen._2sdp),
                                        bottom = dimensionResource(R.dimen._2sdp),
                                        start = dimensionResource(R.dimen._10sdp),
                                        end = dimensionResource(R.dimen._18sdp),
                                    ),
                                    text = text,
                                    fontSize = 10,
                                    color = colorResource(R.color.font_primary_light),
                                    textAlign = TextAlign.Start,
                                    style = TextStyle(
                                        color = colorResource(R.color.font_primary_light),
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14sdp),
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = fontSecondary,
                                        textAlign = TextAlign.Start,
                                    ),
                                    maxLines = 1,
                                )
                            }
                        }
                    }

                    else -> {
                        Box(Modifier.padding(start = horizontalPadding, top = itemSpacing)) {
                            Row {
                                KpnText(
                                    text = buildAnnotatedString {
                                        // With the corrected term shoes, the line reads: Showing
                                        // results of "shoes", with the quoted part in the
                                        // secondary colour.
                                        append("Showing results of ")
                                        withStyle(
                                            SpanStyle(
                                                color = colorResource(R.color.secondary),
                                                fontFamily = fontSecondary,
                                            )
                                        ) {
                                            append("\"${correctedSearchString}\"")
                                        }
                                    },
                                    fontSize = 14,
                                    textAlign = TextAlign.Start,
                                    style = TextStyle(
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14sdp),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = fontSecondary,
                                        textAlign = TextAlign.Start,
                                    ),
                                    maxLines = 1,
                                )
                            }
                        }
                        // This gap is added only in the corrected-search branch. The title branch
                        // relies on its text padding instead.
                        Spacer(Modifier.height(dimensionResource(R.dimen._8sdp)))
                    }
                }
            }
            // Fixed two columns with equal row and column spacing. The content padding matches the
            // header indent computed above.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(R.color.primary_on_surface)),
                state = scrollState,
                contentPadding = PaddingValues(
                    start = horizontalPadding,
                    top = dimensionResource(R.dimen._1sdp),
                    end = horizontalPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            ) {
                // A null list leaves the grid empty. Indexes run over the list passed in, so
                // it[index] stays in range for that composition.
                products?.let {
                    // The add and update lambdas drop the call when ProductsItem reports a null
                    // product. The update lambda wraps the bare quantity as
                    // UpdateCartLineRequest(CartLine(QuantityForCartLine(quantity))). The open
                    // lambda ignores its argument and always opens the product at this index.
                    items(it.toList().size) { index ->
                        ProductsItem(
                            it[index],
                            cartLines,
                            { product, request -> product?.let { p -> addToCartClick(request, p) } },
                            { lineId, quantity, product -> product?.let { p -> updateCartClick(lineId, UpdateCartLineRequest(CartLine(QuantityForCartLine(quantity))), p) } },
                            { _ -> openPDP(it[index]) },
                            outletId,
                            fetchCartResponse,
                            title
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point for the listing. It turns LiveData and cart view model state into plain values and
 * picks which widget to show.
 */
@Composable
fun ProductGridView(
    productsLiveData: LiveData<List<Products>>,
    hasDataLoaded: LiveData<Boolean>,
    cartViewModel: NewCartViewModel,
    title: String?,
    totalCount: LiveData<Int>,
    addToCartClick: (AddItemsToCartRequest, Products) -> Unit,
    updateCartClick: (String, UpdateCartLineRequest, Products) -> Unit,
    openPDP: (Products) -> Unit,
    correctedSearchString: String? = null,
    searchedString: String? = null,
    onClickInErrorWidget: (() -> Unit)? = null,
    navController: NavController,
    loadNewData: () -> Unit,
) {
    // This state is used only as a key for the cart-sync effect below.
    val fetchCountList = cartViewModel.fetchCountList.observeAsState()
    val fetchCartResponse = cartViewModel.fetchCartResponse.observeAsState()
    // Remembered across recompositions and shared with GridWidget. Because it is a snapshot list,
    // edits made here reach the cells that read it.
    val cartLines =
        remember { mutableStateListOf<CartLines>() }
    val products by productsLiveData.observeAsState()
    val dataLoaded by hasDataLoaded.observeAsState()
    val count by totalCount.observeAsState()

    // Keep the local cart lines in sync with the latest cart response
    LaunchedEffect(fetchCartResponse.value?.data?.cartLines, fetchCountList) {
        // Clearing first means the list is fully replaced, never merged. A missing response or
        // missing lines leaves it empty, and null entries are filtered out.
        cartLines.clear()
        fetchCartResponse.value?.data?.cartLines?.let { cartLines.addAll(it.filterNotNull()) }
    }

    when {
        // Branch order matters: any non-empty product list wins before the search-screen and
        // loaded checks are looked at.
        !products.isNullOrEmpty() -> {
            // Copied into a local val so the null check can smart-cast it. If the outlet ID is
            // null, nothing is rendered even though products exist.
            val outletID = cartViewModel.outletID
            if (outletID != null) {
                GridWidget(
                    products,
                    cartLines,
                    title,
                    count,
                    addToCartClick,
                    updateCartClick,
                    openPDP,
                    loadNewData,
                    outletID,
                    fetchCartResponse.value?.data,
                    correctedSearchString
                )
            }
        }

        // With no products while the search destination is current, the searched string and the
        // optional retry callback go to the no-results widget.
        products.isNullOrEmpty() && navController.currentDestination?.id == R.id.searchFragment ->
            NoSearchResultWidget(searchedString, onClickInErrorWidget)

        // On any other screen, an empty result shows the blank widget only once loading is
        // reported done. A null or false flag renders nothing.
        dataLoaded == true -> BlankWidget()

        else -> {}
    }
}
