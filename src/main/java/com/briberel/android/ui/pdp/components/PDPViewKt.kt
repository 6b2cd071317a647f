/*
 * Renders a product detail page with Jetpack Compose. PDPView observes the product response, the
 * promise-block response and the cart view model's cart response. When the product data arrives it
 * keeps a selected pack that is picked again on each new response, and lays out a LazyColumn of
 * image, title, unit, pack and details items with a snackbar host for cart alerts.
 * ProductPackBlock pairs each pack with its cart line by variant id and hands both to
 * PDPVariantItem, while ProductPackItem draws one pack tile with count badge, prices and an
 * out-of-stock overlay. The small text and specification composables draw nothing when their input
 * is null or empty.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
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
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.data.model.pdp.ConsumptionMark
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.data.model.pdp.SCMInfo
import com.briberel.android.data.model.pdp.Specification
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.home.components.DotsIndicator
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows only the toolbar, with an empty title string and the same toolbar arguments PDPView uses,
 * and an empty content slot.
 */
@Composable
fun EmptyPDPView(navController: NavController) {
    Scaffold(
        topBar = { TextToolbar("", true, showSearch = true, navController) },
        content = { }
    )
}


/**
 * Draws nothing for a null or empty list; null entries are skipped, and each remaining entry is
 * drawn by ItemSpecificationRowItem with an 8sdp gap between rows.
 */
@Composable
fun ItemSpecificationBlock(specifications: List<Specification?>?) {
    if (!specifications.isNullOrEmpty()) {
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._8sdp))) {
            for (specification in specifications) {
                specification?.let { spec ->
                    ItemSpecificationRowItem(spec)
                }
            }
        }
    }
}


/**
 * A specification is drawn only when both its label and its value are non-null; otherwise the
 * composable emits nothing.
 */
@Composable
fun ItemSpecificationRowItem(itemSpecifications: Specification?){
    // The null check smart-casts label and value so they can be passed to KpnText as they are.
    if(itemSpecifications?.label != null && itemSpecifications.value != null) {
        Column {
            // The label is held to one line, while the value below it has no line limit and can
            // wrap.
            KpnText(
                text = itemSpecifications.label,
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontSecondary
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._5ssp)))
            KpnText(
                text = itemSpecifications.value,
                fontSize = 10,
                color = colorResource(id = R.color.font_hint),
                style = TextStyle(
                    color = colorResource(id = R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Left
                )
            )
        }
    }
}


/**
 * Shows the product images in a horizontal pager with dots under it, and reports the current page
 * index through onImageClick when the area is tapped.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PDPItemImage(
    media: List<ProductMediaX?>?,
    scmInfo: List<SCMInfo?>?,
    consumptionMark: ConsumptionMark?,
    onImageClick: (Int) -> Unit) {
    // A null media list counts as zero pages.
    val listSize = media?.size ?: 0
    val pagerState = rememberPagerState()
    // The guard keeps the modulo from dividing by zero when there are no images; for example,
    // currentPage 2 with 3 images gives index 2, and 0 images always gives 0.
    val selectedIndex = if(listSize > 0) pagerState.currentPage % listSize else 0
    // The click is set on the whole layout, so a tap anywhere on the pager or dots reports
    // selectedIndex.
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .clickable { onImageClick(selectedIndex) }
    ) {
        val (pagerRef, indicatorRef) = createRefs()
        // The page count is the size of the unfiltered media list, nulls included.
        HorizontalPager(
            count = listSize,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pagerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            state = pagerState
        ) { position ->
            // The page draws the image with the SCM logos and the consumption mark over it.
            PDPItemImagePage(consumptionMark, media?.filterNotNull(), position, scmInfo?.filterNotNull())
        }
        // Dots are only shown when there is more than one image
        if (listSize > 1) {
            // Linking both start and end to the parent centres the dots horizontally under the
            // pager.
            DotsIndicator(
                Modifier.constrainAs(indicatorRef) {
                    top.linkTo(pagerRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                listSize,
                pagerState.currentPage
            )
        }
    }
}




/**
 * Draws a bold 12ssp single-line heading, or nothing for null or empty text.
 */
@Composable
fun PDPMainText(text: String?, modifier: Modifier = Modifier){
    if(!text.isNullOrEmpty()){
        KpnText(
            text = text,
            fontSize = 12,
            color = colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            ),
            maxLines = 1
        )

    }
}


/**
 * With multiline set the text may use two lines, otherwise one; it always takes the full width.
 */
@Composable
fun PDPSubText(text: String?, multiline: Boolean = false){
    if(!text.isNullOrEmpty()){
        KpnText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            maxLines = if(multiline) 2 else 1,
            fontSize = 14,
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            ),
        )
    }
}

/**
 * Shows the product page once the product data is present. Pack clicks, add-to-cart and cart
 * updates go out through the callbacks, and cart alerts are shown as snackbars.
 */
@Composable
fun PDPView(
    pdpData: LiveData<Resource<PDPResponse>>,
    navController: NavController,
    cartViewModel: NewCartViewModel,
    onCloseClick: () -> Unit,
    onPackClick: (Pack, Boolean) -> Unit,
    addToCartClick: (AddItemsToCartRequest, Pack) -> Unit,
    updateCartClick: (String, Int, Pack) -> Unit,
    promiseBlockData: LiveData<Resource<ValuePropositionResponse>>,
    onImageClick: (Int) -> Unit
    ) {

    // observeAsState gives a State whose value is null until the LiveData has emitted, so every
    // read below is null-safe.
    val pdpResponse = pdpData.observeAsState()
    // This State shadows the parameter of the same name; here its status serves only as a key for
    // the scroll effect.
    val promiseBlockData = promiseBlockData.observeAsState()

    val cartResponse = cartViewModel.fetchCartResponse.observeAsState()

    // The same list state is shared by the LazyColumn and ProductDetailsCard.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the snackbar host state and any snackbar it is showing survive recomposition.
    val snackState = remember { SnackbarHostState() }

    var isVisible by remember { mutableStateOf(false) }

    val pdpStatus = pdpResponse.value?.status
    val promiseStatus = promiseBlockData.value?.status
    // The effect restarts whenever either status changes, so a later change in the promise status
    // also scrolls back to the top once the product load has succeeded. If a key changes during
    // the 200 ms delay, the running effect is cancelled before it scrolls.
    LaunchedEffect(key1 = pdpStatus, key2 = promiseStatus) {
        if (pdpResponse.value?.status == Resource.Status.SUCCESS) {
            delay(200)
            listState.scrollToItem(0)
        }
    }

    // showSnackbar suspends until the snackbar is dismissed, so each call runs in its own
    // coroutine from the remembered scope rather than blocking the caller.
    val showMaxLimit: (String, String) -> Unit = { message, title ->
        coroutineScope.launch {
            snackState.showSnackbar(message = message, actionLabel = title)
        }
    }
    // Once a new cart response comes, as the variant sheet does: the cart's alert, else, as the
    // lists' cart bar does, that of the line last changed (e.g. a quantity limit).
    LaunchedEffect(cartResponse.value?.data) {
        // The effect is keyed on the cart data, so it fires again only when a cart value that is
        // not equal to the previous one arrives. The cart line is matched on the view model's
        // currentCartLine id.
        val cart = cartResponse.value?.data
        (cart?.alerts?.firstOrNull() ?: cart?.cartLines?.find { it?.cartLineId == cartViewModel.currentCartLine }?.cartLineAlerts?.firstOrNull())
            ?.let { alert -> showMaxLimit(alert.message.toString(), alert.title.toString()) }
    }

    // Until the product data is non-null, this composable emits nothing at all.
    if (pdpResponse.value?.data != null) {

            // Initial pack: the selected one when the page needs a reload, else the first one
            val selectedPack = remember {
                mutableStateOf(
                    try {
                        // get(0) throws on an empty pack list and the catch turns that into null.
                        // When the reload flag is set but no pack is marked selected, find also
                        // gives null.
                        if (pdpResponse.value?.data?.packList?.get(0)?.isPageReloadRequired == true) {
                            pdpResponse.value?.data?.packList?.find { pack -> pack?.isSelected == true }
                        } else {
                            pdpResponse.value?.data?.packList?.get(0)
                        }
                    } catch (e: Exception) {
                        null
                    }
                )
            }

            // remember computes the initial pack only on first composition, so the effect below
            // repeats the same choice whenever the response instance changes. For example, a
            // reload response whose first pack sets isPageReloadRequired makes the pack marked
            // isSelected the current one.
            val response = pdpResponse.value?.data
            // Pick the pack again whenever the response changes
            LaunchedEffect(key1 = response) {
                selectedPack.value = try {
                    if (pdpResponse.value?.data?.packList?.get(0)?.isPageReloadRequired == true) {
                        pdpResponse.value?.data?.packList?.find { pack -> pack?.isSelected == true }
                    } else {
                        pdpResponse.value?.data?.packList?.get(0)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            // The toolbar gets the same arguments as in EmptyPDPView; the content is padded by the
            // scaffold's padding values.
            Scaffold(topBar = { TextToolbar("", true, showSearch = true, navController = navController) },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier.padding(paddingValues),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))
                        // Only the top corners are rounded, by 10sdp.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(
                                topStart = dimensionResource(R.dimen._10sdp),
                                topEnd = dimensionResource(R.dimen._10sdp)
                            ),
                            elevation = 0.dp
                        ) {
                            // Box lets the snackbar host be laid over the bottom of the list.
                            Box {
                                // The item order is images, title, unit label, packs, then details.
                                // Scrolling to item 0 returns to the image pager.
                                val startAndEndSpace = dimensionResource(R.dimen._16sdp).value
                                LazyColumn(state = listState) {
                                    // Each of these helpers is called to get a function, which is
                                    // then invoked with the item scope as its argument.
                                    item { PdpImageAndDetailsItem(startAndEndSpace, selectedPack, pdpResponse, onImageClick)(this) }
                                    item { PdpTitleItem(startAndEndSpace, pdpResponse)(this) }
                                    item { PdpUnitSelectItem(startAndEndSpace)(this) }

                                    item {
                                        // Product Packs
                                        val data = pdpResponse.value?.data
                                        // Cart lines are passed so each pack can show its quantity
                                        // in the cart. Null packs from the block are dropped
                                        // before the click handler runs, and the outlet id is read
                                        // straight from the cart details LiveData's current value,
                                        // so a change to it alone does not cause recomposition.
                                        ProductPackBlock(
                                            data?.packList,
                                            cartResponse.value?.data?.cartLines,
                                            onPackClick = { pack ->
                                                pack?.let { PdpPackClickHandler(onPackClick, selectedPack)(it) }
                                            },
                                            selectedPack.value,
                                            addToCartClick = addToCartClick,
                                            updateCartClick = updateCartClick,
                                            outletId = cartViewModel.fetchCartDetailsResponse.value?.data?.outletId,
                                            brandName = data?.brandName,
                                            productL1 = data?.primaryNavigationCategoryL0,
                                            productL2 = data?.primaryNavigationCategoryL1,
                                            productTitle = data?.productTitle
                                        )
                                    }

                                    item {
                                        // The details card receives the list state that is also
                                        // used to scroll the page.
                                        ProductDetailsCard(pdpResponse, listState)
                                    }
                                }
                                // Declared after the list inside the Box, so snackbars are drawn
                                // on top of it, centred at the bottom.
                                SnackbarHost(
                                    hostState = snackState,
                                    modifier = Modifier.align(Alignment.BottomCenter)
                                )
                            }
                        }
                    }
                })
        }
}
/**
 * Collapsible card with a "Product details" header; the flag is remembered as false, so the card
 * starts collapsed.
 */
@Composable
fun ProductDetailsCard(
    pdpResponse: State<Resource<PDPResponse>?>,
    listState: LazyListState
) {
    val verticalSpace = dimensionResource(R.dimen._8sdp)
    val startAndEndSpace = dimensionResource(R.dimen._16sdp)
    val showMoreDetails = remember {
        mutableStateOf(false)
    }
    Card(
        modifier = Modifier
            .padding(horizontal = startAndEndSpace, vertical = verticalSpace),
        shape = RoundedCornerShape(dimensionResource(R.dimen._8sdp)),
        border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(startAndEndSpace)) {
            // The header row's click handler is built from the same flag that AnimatedVisibility
            // reads below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ProductDetailsToggleLambda1(showMoreDetails)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PDPMainText(text = stringResource(R.string.product_details))

                Icon(
                    imageVector = Icons.Default.ExpandMore,
                    contentDescription = "Expand",
                    modifier = Modifier.size(dimensionResource(R.dimen._12sdp))
                )
            }

            // Animates the body in and out each time the flag changes.
            AnimatedVisibility(showMoreDetails.value) {
                // Description, disclaimer, then the specifications; tapping them collapses the card.
                ProductDetailsCardLambda3(showMoreDetails, pdpResponse)(this)
            }
        }
    }

}


/**
 * Draws every non-null pack of the list inside one bordered card, or nothing for a null or empty
 * list.
 */
@Composable
fun ProductPackBlock(
    packList: List<Pack?>?,
    cartLines: List<CartLines?>?,
    onPackClick: (Pack?) -> Unit,
    selectedPack: Pack?,
    addToCartClick: (AddItemsToCartRequest, Pack) -> Unit,
    updateCartClick: (String, Int, Pack) -> Unit,
    outletId: String?,
    brandName: String?,
    productL1: String?,
    productL2: String?,
    productTitle: String?
) {
    if (!packList.isNullOrEmpty()) {
        Row(modifier = Modifier.padding(end = dimensionResource(R.dimen._15sdp))) {
            Card(
                shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            ) {
                Column {
                    // Start and end flags come from the index in the full list, nulls included;
                    // for example, with [A, B, null] the item B has index 1 and is not marked as
                    // the end item.
                    packList.forEachIndexed { index, pack ->
                        val cartLine = try {
                            // The cart line for a pack is the first one whose item variantId
                            // equals the pack's productPackId, or null if none matches.
                            cartLines?.firstOrNull { cartLine -> cartLine?.items?.variantId == pack?.productPackId }
                        } catch (e: Exception) {
                            null
                        }
                        // Null packs are skipped but still use up an index.
                        if(pack != null){
                            PDPVariantItem(
                                isStartItem = index == 0,
                                isEndItem = index == packList.size - 1,
                                pack = pack,
                                cartLine = cartLine,
                                addToCartClick = addToCartClick,
                                updateCartClick = updateCartClick,
                                outletId = outletId,
                                brandName = brandName,
                                productL1 = productL1,
                                productL2 = productL2,
                                productTitle = productTitle,
                                onPackClick = onPackClick,
                                selectedPack = selectedPack
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * Draws one pack tile: an 80sdp card with the pack name and its prices stacked inside it, a
 * quantity badge at the top end, and a grey overlay when the pack is out of stock.
 */
@Composable
fun ProductPackItem(
    pack: Pack,
    addSpacer: Boolean = true,
    cartLine: CartLines?,
    onPackClick: (Pack?) -> Unit,
    selectedPack: Pack?
) {
    // The resources are used to convert a dimension from pixels to dp for the card's top margin.
    val res = LocalContext.current.resources
    // True while the pack is in stock
    val isOutOfStock = pack.stockDetails?.status != "OUT_OF_STOCK"
    // Packs are compared by id; with no selected pack the right side is null, so only a pack whose
    // own id is null counts as selected.
    val isSelected = pack.productPackId == selectedPack?.productPackId

    // Taps on an out-of-stock pack are ignored.
    Row(modifier = Modifier.clickable {
        if (pack.stockDetails?.status != "OUT_OF_STOCK"){
            onPackClick(pack)
        }
    }) {
        if (addSpacer){
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
        }
        ConstraintLayout {
            val (countRef, cardRef, disabledRef, nameRef, priceRef, mrpRef, unitPriceRef) = createRefs()
            // The packed vertical chain keeps name, price, MRP and unit price together as a block,
            // and the constraint below centres that block on the card.
            val chain = createVerticalChain(nameRef, priceRef, mrpRef, unitPriceRef, chainStyle = ChainStyle.Packed)
            val textMargin = dimensionResource(R.dimen._8sdp)
            constrain(chain) {
                top.linkTo(cardRef.top)
                bottom.linkTo(cardRef.bottom)
            }

            val borderWidth = dimensionResource(R.dimen._1sdp)
            // In-stock packs get the primary border when selected and the normal border otherwise;
            // out-of-stock packs always get the error colour.
            val borderColor = if (isOutOfStock) {
                if (isSelected) colorResource(id = R.color.primary) else colorResource(id = R.color.border_color)
            } else {
                colorResource(id = R.color.error)
            }
            // Only a selected in-stock pack gets the highlighted background; every other case uses
            // the plain surface colour.
            val backgroundColor = if (isOutOfStock) {
                if (isSelected) colorResource(id = R.color.secondary_on_surface) else colorResource(id = R.color.surface)
            } else {
                colorResource(id = R.color.surface)
            }
            // The card is drawn empty; the texts are placed over it through their constraints.
            Card(
                modifier = Modifier
                    .size(dimensionResource(R.dimen._80sdp))
                    .constrainAs(cardRef) {
                        // getDimension returns pixels, and dividing by the density gives dp; for
                        // example, 32 px at density 2 becomes 16.dp. This 16sdp offset matches the
                        // 16sdp badge at the parent top, so the badge sits just above the card's
                        // top edge.
                        top.linkTo(parent.top, margin = (res.getDimension(R.dimen._16sdp) / res.displayMetrics.density).dp)
                        start.linkTo(parent.start)
                    },
                shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                backgroundColor = backgroundColor,
                border = BorderStroke(borderWidth, borderColor),
                elevation = 0.dp
            ) { }

            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen._16sdp))
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.primary))
                    .constrainAs(countRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // The badge is gone when the cart line or its quantity is null, or when
                        // the quantity is 0.
                        visibility = if ((cartLine?.quantity?.quantityNumber ?: 0) > 0) Visibility.Visible else Visibility.Gone
                    },
                contentAlignment = Alignment.Center
            ) {
                val numberOfPhones = cartLine?.quantity?.quantityNumber?:0
                KpnText(
                    modifier = Modifier.wrapContentSize(),
                    text = numberOfPhones.toString(),
                    fontSize = 10,
                    color = colorResource(id = R.color.font_on_primary),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary
                    )
                )
            }

            // The name is bounded by the card's edges minus the text margin, and is cut to two
            // lines with an ellipsis.
            Text(
                text = pack.displayName ?: "",
                modifier = Modifier
                    .constrainAs(nameRef) {
                        start.linkTo(cardRef.start, margin = textMargin)
                        end.linkTo(cardRef.end, margin = textMargin)
                        width = Dimension.fillToConstraints
                    }
                    .padding(horizontal = dimensionResource(R.dimen._2sdp)),
                color = colorResource(id = R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Both the price and the unit price come from the first price entry whose type is
            // PRICE_INCL_TAX.
            val priceInclTax = pack.prices?.find { it?.type == "PRICE_INCL_TAX" }
            Text(
                text = stringResource(R.string.text_rupee_symbol) + priceInclTax?.price?.actualPrice,
                modifier = Modifier.constrainAs(priceRef) {
                    start.linkTo(cardRef.start, margin = textMargin)
                    end.linkTo(cardRef.end, margin = textMargin)
                    top.linkTo(nameRef.bottom)
                    bottom.linkTo(mrpRef.top)
                    // Concatenating a null price would read as "null" after the symbol, so the
                    // text is made gone in that case.
                    visibility = if (priceInclTax?.price?.actualPrice != null) Visibility.Visible else Visibility.Gone
                },
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )

            // MRP shown struck through
            val mrpText = buildAnnotatedString {
                // Both spans are struck through; combining a one-item list gives just the
                // line-through decoration.
                withStyle(SpanStyle(textDecoration = TextDecoration.combine(listOf(TextDecoration.LineThrough)))) {
                    append(stringResource(R.string.text_rupee_symbol))
                }
                withStyle(SpanStyle(textDecoration = TextDecoration.combine(listOf(TextDecoration.LineThrough)))) {
                    append(pack.prices?.find { it?.type == "MRP" }?.price?.actualPrice)
                }
            }
            Text(
                text = mrpText,
                modifier = Modifier.constrainAs(mrpRef) {
                    start.linkTo(cardRef.start, margin = textMargin)
                    end.linkTo(cardRef.end, margin = textMargin)
                    top.linkTo(priceRef.bottom)
                    bottom.linkTo(unitPriceRef.top)
                    // The MRP line shows whenever an MRP entry exists, even if its actual price is
                    // null.
                    visibility = if (pack.prices?.any { it?.type == "MRP" } == true) Visibility.Visible else Visibility.Gone
                },
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            )

            // The text is the rupee symbol string, the unit price, a slash and the unit.
            Text(
                text = stringResource(R.string.text_rupee_symbol) + (priceInclTax?.unitOfMeasurementPrice?.actualPrice) + "/" + (
                    priceInclTax?.unitOfMeasurementPrice?.unit),
                modifier = Modifier.constrainAs(unitPriceRef) {
                    // Unlike the texts above it, this one is linked to the card edges without the
                    // text margin.
                    start.linkTo(cardRef.start)
                    end.linkTo(cardRef.end)
                    top.linkTo(mrpRef.bottom)
                    // Shown only when the unit price object is non-null; its price or unit fields
                    // can still be null inside the text.
                    visibility = if (priceInclTax?.unitOfMeasurementPrice != null) Visibility.Visible else Visibility.Gone
                },
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Light,
                fontFamily = fontSecondary
            )

            // Overlay that greys out the pack when it is out of stock
            Box(
                modifier = Modifier
                    .constrainAs(disabledRef) {
                        // Linked to all four card edges with fillToConstraints, so the overlay
                        // covers exactly the card. Because it is declared last, it is drawn over
                        // the texts as well.
                        linkTo(start = cardRef.start, top = cardRef.top, end = cardRef.end, bottom = cardRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        visibility = if (pack.stockDetails?.status == "OUT_OF_STOCK") Visibility.Visible else Visibility.Gone
                    }
                    .background(colorResource(id = R.color.pdp_variant_disabled_color))
            )
        }
    }
}
