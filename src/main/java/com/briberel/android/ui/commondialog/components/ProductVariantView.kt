/*
 * Renders a list of product variants (packs), each with an add-to-cart stepper, under a title row
 * and above a confirm button that shows the cart total. ProductVariantView observes the variant
 * LiveData on PlpViewModel and the cart LiveData on NewCartViewModel, and it draws nothing until
 * the variant result reports SUCCESS. ProductsResult matches each variant to a cart line when both
 * the product id (ksin) and the variant id (productPackId) are equal. It passes that line's id and
 * the live cart State into VariantView, which reads the quantity and builds the Firebase Analytics
 * bundle for AddButtonWithStepper. When the cart result reports SUCCESS, a keyed LaunchedEffect in
 * ProductsResult logs commerce-error events and shows the first cart-level alert message in a
 * snackbar.
 */
package com.briberel.android.ui.commondialog.components

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.map
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.data.model.pdp.VariantResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.ui.common_ui.widgets.ProductDiscountGreenRibbonWidget
import com.briberel.android.ui.common_ui.widgets.ProductDiscountPLPGreenRibbonWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.FirebaseAnalyticsEvents
import com.briberel.android.utils.FirebaseAnalyticsUtils
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.launch

/**
 * Full-width primary button whose label row has the item total on the left and "Confirm" on the
 * right, held there by SpaceBetween. The cartViewModel parameter is only the observed total text,
 * not a view model. A click does nothing but call onConfirmClick.
 */
@Composable
fun ConfirmButtonWidget(
    onConfirmClick: () -> Unit,
    cartViewModel: State<String?>
) {
    Box(
        modifier = Modifier
            .padding(
                vertical = dimensionResource(id = R.dimen._10sdp),
                horizontal = dimensionResource(id = R.dimen._13sdp)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Button(
            onClick = { onConfirmClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen._36sdp)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp)),
            border = BorderStroke(1.dp, colorResource(id = R.color.primary)),
            colors = ButtonDefaults.buttonColors(
                contentColor = colorResource(id = R.color.font_primary_dark),
                backgroundColor = colorResource(id = R.color.primary)
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._5sdp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is built from three spans: a plain prefix, the rupee symbol in
                // fontInter, and the amount in semibold. A null total appends "", so the label
                // reads "Item Total: ₹" with no number. A value of "249.0" gives "Item Total:
                // ₹249.0".
                val itemTotal = buildAnnotatedString {
                    withStyle(SpanStyle()) {
                        append("Item Total: ")
                    }
                    withStyle(SpanStyle(fontFamily = fontInter)) {
                        append(stringResource(id = R.string.text_rupee_symbol))
                    }
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(cartViewModel.value ?: "")
                    }
                }
                // The total is left-aligned and limited to one line, so a long amount cannot wrap
                // the button to a second line.
                KpnText(
                    Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen._4sdp),
                        vertical = dimensionResource(id = R.dimen._1sdp)
                    ),
                    itemTotal,
                    12,
                    colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                        color = colorResource(id = R.color.font_primary_dark),
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Left
                    ),
                    maxLines = 1
                )
                KpnText(
                    Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen._4sdp),
                        vertical = dimensionResource(id = R.dimen._1sdp)
                    ),
                    "Confirm",
                    14,
                    colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        color = colorResource(id = R.color.font_primary_dark),
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.End
                    ),
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Shows the c3ImageUrl of the first media entry as a cropped 40sdp square, centred horizontally
 * because both its start and end are linked to the parent. The discount ribbon is declared after
 * the image, so it is drawn on top of it at the top-start corner.
 */
@Composable
fun ProductImage(
    media: List<ProductMediaX>?,
    variant: Pack?
) {
    ConstraintLayout {
        val (discountBadge, productImage) = createRefs()

        Image(
            painter = CommonMethods.loadImage(media?.firstOrNull()?.c3ImageUrl),
            contentDescription = stringResource(id = R.string.contentDescription),
            modifier = Modifier
                .constrainAs(productImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(dimensionResource(id = R.dimen._40sdp)),
            contentScale = ContentScale.Crop
        )

        ProductDiscountGreenRibbonWidget(
            variant?.discounts,
            Modifier.constrainAs(discountBadge) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )
    }
}

/**
 * Single-line, semibold product title on the surface colour. A null title shows as an empty
 * string, and the padded box still takes up its height.
 */
@Composable
fun ProductTitleWidget(
    productTitle: String?
) {
    val ProductName = productTitle ?: ""

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.surface))
            .padding(
                vertical = dimensionResource(id = R.dimen._10sdp),
                horizontal = dimensionResource(id = R.dimen._10sdp)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        KpnText(
            Modifier.padding(vertical = dimensionResource(id = R.dimen._1sdp)),
            ProductName,
            14,
            colorResource(id = R.color.dark_background),
            style = TextStyle(
                color = colorResource(id = R.color.dark_background),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontFamily = fontSecondary,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start
            ),
            maxLines = 1
        )
    }
}

/**
 * Entry composable. Loading and error states of the variant request render nothing at all. The
 * cart result is not checked here; it is passed down as State so that rows recompose whenever the
 * cart LiveData emits.
 */
@Composable
fun ProductVariantView(
    plpViewModel: PlpViewModel,
    cartViewModel: NewCartViewModel,
    addToCartClick: (AddItemsToCartRequest) -> Unit,
    updateCartClick: (String, Int) -> Unit,
    onConfirmClick: () -> Unit,
    productTitle: String?,
    productBrand: String?
) {
    // observeAsState holds null until the LiveData first emits, so the SUCCESS check below is
    // false on the first frame.
    val variantResponse = plpViewModel.variantResponse.observeAsState()
    val fetchCountList = cartViewModel.fetchCartResponse.observeAsState()
    if (variantResponse.value?.status == Resource.Status.SUCCESS) {
        ProductsResult(
            variantResponse,
            fetchCountList,
            addToCartClick,
            updateCartClick,
            onConfirmClick,
            cartViewModel,
            plpViewModel,
            productTitle,
            productBrand
        )
    }
}

/**
 * Lays out one lazy list: the title, one VariantView per variant, the confirm button, and then the
 * snackbar host. It also reacts to cart results by logging analytics and showing alerts.
 */
@Composable
fun ProductsResult(
    variantResponse: State<Resource<VariantResponse?>?>,
    fetchCountList: State<Resource<CartResponse?>?>,
    addToCartClick: (AddItemsToCartRequest) -> Unit,
    updateCartClick: (String, Int) -> Unit,
    onConfirmClick: () -> Unit,
    cartViewModel: NewCartViewModel,
    plpViewModel: PlpViewModel,
    productTitle: String?,
    productBrand: String?
) {
    val listState = rememberLazyListState()
    // Maps the total LiveData to its toString text for the confirm label. A null total stays null,
    // and the label then shows no amount.
    val cartTotal = cartViewModel.totalAmount.map { it?.toString() }.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so that the same host state survives recomposition. Its host is the last list
    // item, so the message appears below the confirm button.
    val snackState = remember { SnackbarHostState() }

    // Only the message reaches showSnackbar; the title is ignored. showSnackbar suspends until the
    // snackbar is dismissed, so it is launched in the remembered scope instead of suspending the
    // LaunchedEffect. The snackbar then keeps showing even if the effect restarts with new cart
    // data.
    val showMaxLimit: (String, String) -> Unit = { message, title ->
        coroutineScope.launch {
            snackState.showSnackbar(message)
        }
    }

    // The effect is keyed on the cart data, so it runs again only when a cart result that is not
    // equal to the last one arrives. Emissions of equal data do not log again.
    if (fetchCountList.value?.status == Resource.Status.SUCCESS) {
        LaunchedEffect(fetchCountList.value?.data) {
            var cartLineMessage = ""
            // Every error event carries the page name and the cart id that the view model holds at
            // the moment the effect runs.
            val bundle = bundleOf(
                "page_name" to "product_variant_page",
                "cart_id" to cartViewModel.cartId
            )

            // Takes the first cart-level alert, if any. Any exception while reading it is treated
            // the same as having no alert.
            val error = try {
                fetchCountList.value?.data?.alerts?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            // Records the cart-level alert type first. A matching cart-line alert found later may
            // replace it.
            if (error != null) {
                bundle.putString("error_status", error.alertType)
            }

            // Any exception in this block skips the remaining steps. cartLineMessage then stays
            // "", and the store fields may be missing from the bundle.
            try {
                // Alert of the first cart line that belongs to one of the shown variants
                val cartLineError = fetchCountList.value?.data?.cartLines?.firstOrNull { lines ->
                    !variantResponse.value?.data?.firstOrNull { pack ->
                        lines?.items?.productId == pack.ksin && lines?.items?.variantId == pack.productPackId
                    }?.ksin.isNullOrEmpty()
                }?.cartLineAlerts?.firstOrNull()
                // This runs after the cart-level alert type was stored, so it replaces that value
                // under "error_status"; when no matching line alert exists, that value is kept.
                cartLineError?.alertType?.let { bundle.putString("error_status", it) }
                // The store fields come from fetchCartDetailsResponse, a separate LiveData, read
                // at its current value. A null outletId is stored as a null string, and a missing
                // isOffline flag is passed on as false. Failures here are swallowed so that the
                // cart-line message below is still read.
                try {
                    bundle.putString(
                        "assigned_store",
                        cartViewModel.fetchCartDetailsResponse.value?.data?.outletId
                    )
                    bundle.putString(
                        "store_status",
                        CommonMethods.getStoreStatus(
                            cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline ?: false
                        )
                    )
                } catch (e: Exception) {
                }
                // The cart-line message is never displayed; it only decides whether an event is
                // logged when there is no cart-level alert.
                cartLineError?.message?.let { cartLineMessage = it }
            } catch (e: Exception) {
            }

            // The cart-level alert takes priority: it may show a snackbar and always logs an
            // event. Otherwise an event is logged only when a matching line has a non-blank
            // message. For example, with no cart alert and a line alert whose message is "Max 5",
            // one event is logged with that line's alert type and no snackbar is shown. With
            // neither alert, nothing is logged.
            if (error != null) {
                // The snackbar shows only its first argument, which here is the alert message. The
                // title must be non-null for anything to show, but it is not displayed.
                error.title?.let { title ->
                    error.message?.let { message -> showMaxLimit(message, title) }
                }
                // Logging runs in its own coroutine, so the effect does not wait on it.
                coroutineScope.launch {
                    FirebaseAnalyticsUtils.logAnalyticsEvent(
                        FirebaseAnalyticsEvents.COMMERCE_ERROR_MESSAGE,
                        bundle
                    )
                }
            } else if (cartLineMessage.isNotBlank()) {
                coroutineScope.launch {
                    FirebaseAnalyticsUtils.logAnalyticsEvent(
                        FirebaseAnalyticsEvents.COMMERCE_ERROR_MESSAGE,
                        bundle
                    )
                }
            }
        }
    }

    // Only the top corners are rounded; the bottom edge stays square.
    Card(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen._10sdp),
            topEnd = dimensionResource(id = R.dimen._10sdp)
        )
    ) {
        LazyColumn(
            modifier = Modifier.background(colorResource(id = R.color.surface)),
            state = listState
        ) {
            item {
                ProductTitleWidget(productTitle)
            }
            // A null variant list becomes empty, which leaves only the title, the confirm button
            // and the snackbar host. For each variant, the cart lines are scanned for the one
            // whose item matches both ids. With no match, the row gets "" as its cart-line id. A
            // null ksin or a null outlet id is also passed as "".
            items(variantResponse.value?.data.orEmpty()) { variant ->
                val cartLine = fetchCountList.value?.data?.cartLines?.firstOrNull { lines ->
                    lines?.items?.productId == variant.ksin && lines?.items?.variantId == variant.productPackId
                }
                VariantView(
                    cartLine?.cartLineId ?: "",
                    variant.ksin ?: "",
                    variant,
                    fetchCountList,
                    addToCartClick,
                    updateCartClick,
                    plpViewModel.outletID ?: "",
                    productTitle,
                    productBrand
                )
            }
            item {
                ConfirmButtonWidget(onConfirmClick, cartTotal)
            }
            item {
                SnackbarHost(hostState = snackState)
            }
        }
    }
}

/**
 * Fixed-height (48sdp) row layout for one variant: an optional name column, a weighted price
 * column, and a stock label or stepper at the end. The quantity and analytics bundle are derived
 * in the same way as in VariantView.
 */
@Composable
fun VariantItem(
    cartLineID: String,
    productID: String,
    variant: Pack?,
    fetchCartResponse: State<Resource<CartResponse?>?>,
    addToCartClick: (AddItemsToCartRequest) -> Unit,
    updateCartClick: (String, Int) -> Unit,
    outletId: String,
    productTitle: String?,
    productBrand: String?
) {
    // Quantity of this variant already in the cart
    val count = try {
        // The quantity comes from the first cart line whose item matches both the ksin and the
        // productPackId. No matching line, a null quantity, or an exception all give 0.
        fetchCartResponse.value?.data?.cartLines?.firstOrNull { cartLine ->
            cartLine?.items?.productId == variant?.ksin && cartLine?.items?.variantId == variant?.productPackId
        }?.quantity?.quantityNumber ?: 0
    } catch (e: Exception) {
        0
    }

    Row(
        modifier = Modifier.height(dimensionResource(id = R.dimen._48sdp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name column and its 20sdp spacer appear only for a non-empty display name. Without
        // them, the price column starts at the row's start.
        if (!variant?.displayName.isNullOrEmpty()) {
            Column {
                VariantItemTextThin(
                    text = variant?.displayName ?: "",
                    modifier = Modifier.widthIn(max = dimensionResource(id = R.dimen._40sdp))
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._20sdp)))
        }

        Column(modifier = Modifier.weight(1f)) {
            Row {
                // The selling price is the actualPrice of the first price entry typed
                // PRICE_INCL_TAX, prefixed with the rupee sign.
                val priceString = try {
                    "₹" + variant?.prices?.firstOrNull { priceItem ->
                        priceItem?.type == "PRICE_INCL_TAX"
                    }?.price?.actualPrice
                } catch (e: Exception) {
                    ""
                }

                Text(
                    text = priceString,
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontSecondary
                )

                // Struck-through MRP, shown only when it differs from the selling price
                val mrp = variant?.prices?.firstOrNull { it?.type == "MRP" }?.price?.actualPrice
                // The struck-through MRP is shown only when an MRP exists, is not the text "0",
                // and is a different string from the selling price. For example, MRP "120" with
                // selling price "99" shows "₹120" struck through, while MRP "99" with selling
                // price "99" hides it.
                if (mrp != null && mrp != "0") {
                    val sellingPrice = variant?.prices?.firstOrNull {
                        it?.type == "PRICE_INCL_TAX"
                    }?.price?.actualPrice
                    if (mrp != sellingPrice) {
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._18sdp)))
                        val comparisonPrice = try {
                            "₹" + variant?.prices?.firstOrNull { it?.type == "MRP" }?.price?.actualPrice
                        } catch (e: Exception) {
                            ""
                        }
                        VariantItemTextThin(
                            text = comparisonPrice,
                            strikeThrough = true
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            // Kotlin's equals on a nullable String is false for null, so a variant with no stock
            // status shows the stepper, not "Out of Stock".
            if (variant?.stockDetails?.status.equals("OUT_OF_STOCK")) {
                Text(
                    text = "Out of Stock",
                    modifier = Modifier
                        .alpha(1f)
                        .padding(end = dimensionResource(id = R.dimen._5sdp)),
                    color = colorResource(id = R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontSecondary
                )
            } else {
                // The analytics bundle is rebuilt on every recomposition and handed to the
                // stepper. item_name is put twice with the same value. Null fields are stored as
                // null strings. value falls back to 0.0 when there is no selling price. The L0 and
                // L1 categories are each stored under two keys. An exception is logged, and the
                // bundle keeps the keys put before it.
                val bundle = Bundle()
                try {
                    bundle.putString("landing_page", "product_variant_page")
                    bundle.putString("item_name", productTitle)
                    bundle.putString("item_brand", productBrand)
                    fetchCartResponse.value?.data?.outletInfo?.isOffline?.let { offline ->
                        bundle.putString("store_status", CommonMethods.getStoreStatus(offline))
                    }
                    bundle.putString("item_name", productTitle)
                    bundle.putString("currency", "INR")
                    bundle.putString("item_id", variant?.ksin)
                    bundle.putString("assigned_store", outletId)
                    val price = try {
                        variant?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.actualPrice
                    } catch (e: Exception) {
                        ""
                    }
                    bundle.putString("price", price)
                    val mrp = try {
                        variant?.prices?.firstOrNull { it?.type == "MRP" }?.price?.actualPrice
                    } catch (e: Exception) {
                        ""
                    }
                    bundle.putString("mrp", mrp)
                    val value = try {
                        variant?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue ?: 0.0
                    } catch (e: Exception) {
                        0.0
                    }
                    bundle.putDouble("value", value)
                    bundle.putAll(
                        bundleOf(
                            "main_category" to variant?.primaryNavigationCategoryL0,
                            "sub_category" to variant?.primaryNavigationCategoryL1,
                            "L1_category_name" to variant?.primaryNavigationCategoryL0,
                            "L2_category_name" to variant?.primaryNavigationCategoryL1
                        )
                    )
                } catch (e: Exception) {
                    Log.e("AnalyticsError", e.toString())
                }

                // The stepper gets the current cart quantity together with the ids it needs for
                // either callback. A variant with no pack id passes "".
                AddButtonWithStepper(
                    Modifier.width(dimensionResource(id = R.dimen._58sdp)),
                    count,
                    0,
                    addToCartClick,
                    updateCartClick,
                    cartLineID,
                    productID,
                    variant?.productPackId ?: "",
                    outletId,
                    productBrand,
                    bundle
                )
            }
        }
    }
}

/**
 * Draws 12ssp normal-weight text in the given colour resource. With strikeThrough, the style only
 * adds LineThrough; otherwise the ambient LocalTextStyle is used. The explicit colour, size,
 * weight and family arguments override the style in both cases.
 */
@Composable
fun VariantItemTextThin(
    text: String,
    textColor: Int = R.color.font_primary_light,
    strikeThrough: Boolean = false,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    val textStylePrimary12Regular = if (strikeThrough) {
        TextStyle(textDecoration = TextDecoration.LineThrough)
    } else {
        LocalTextStyle.current
    }

    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = textColor),
        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
        fontWeight = FontWeight.Normal,
        fontFamily = fontSecondary,
        style = textStylePrimary12Regular
    )
}


/**
 * Card-style layout for one variant. The image card has a discount ribbon and a consumption mark
 * overlaid on it. The name sits below the card, with the price and struck MRP on the next line,
 * and the stock label or stepper is pinned bottom-end. The quantity lookup and the analytics
 * bundle follow the same rules as in VariantItem.
 */
@Composable
fun VariantView(
    cartLineID: String,
    productID: String,
    variant: Pack?,
    fetchCartResponse: State<Resource<CartResponse?>?>,
    addToCartClick: (AddItemsToCartRequest) -> Unit,
    updateCartClick: (String, Int) -> Unit,
    outletId: String,
    productTitle: String?,
    productBrand: String?
) {
    // Stays 0 when no cart line matches both ids, when the quantity is null, or when the lookup
    // throws.
    var itemCount = 0
    try {
        itemCount = fetchCartResponse.value?.data?.cartLines?.firstOrNull {
            it?.items?.productId == variant?.ksin && it?.items?.variantId == variant?.productPackId
        }?.quantity?.quantityNumber ?: 0
    } catch (e: Exception) {
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen._13sdp))
    ) {
        // These references tie every element to the image card or to the previous element, so the
        // vertical stack runs card, then name, then price.
        val (imageCardRef, discountRef, consumptionMarkRef, variantNameRef, priceRef, mrpRef, actionRef) =
            createRefs()

        // 58sdp bordered card with no elevation. Null media entries are dropped before
        // ProductImage picks the first one.
        Card(
            modifier = Modifier
                .constrainAs(imageCardRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .size(dimensionResource(id = R.dimen._58sdp)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            elevation = 0.dp
        ) {
            ProductImage(variant?.media?.filterNotNull(), variant)
        }

        // This ribbon is pinned to the card's top-start corner, in addition to the ribbon that
        // ProductImage draws inside the card.
        ProductDiscountPLPGreenRibbonWidget(
            variant?.discounts,
            Modifier.constrainAs(discountRef) {
                top.linkTo(imageCardRef.top)
                start.linkTo(imageCardRef.start)
            }
        )

        // A 12sdp mark inset 4sdp from the card's top-end corner. Its label serves as the content
        // description, and a null label leaves the image without one.
        val markMargin = dimensionResource(id = R.dimen._4sdp)
        Image(
            painter = CommonMethods.loadImage(variant?.consumptionMark?.imageUrl),
            contentDescription = variant?.consumptionMark?.label,
            modifier = Modifier
                .constrainAs(consumptionMarkRef) {
                    top.linkTo(imageCardRef.top, markMargin)
                    end.linkTo(imageCardRef.end, markMargin)
                }
                .size(dimensionResource(id = R.dimen._12sdp))
        )

        // The name sits 20sdp below the card. The price sits 3sdp below the name, and the MRP sits
        // 3sdp to the right of the price, top-aligned with it.
        val nameMargin = dimensionResource(id = R.dimen._20sdp)
        val priceMargin = dimensionResource(id = R.dimen._3sdp)
        KpnText(
            Modifier.constrainAs(variantNameRef) {
                top.linkTo(imageCardRef.bottom, nameMargin)
                start.linkTo(imageCardRef.start)
            },
            variant?.displayName ?: "",
            10,
            colorResource(id = R.color.font_primary_light),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            ),
            maxLines = 1
        )

        // The price widgets receive the numeric priceValue, whereas the analytics bundle uses the
        // actualPrice text.
        PriceText(
            Modifier.constrainAs(priceRef) {
                top.linkTo(variantNameRef.bottom, priceMargin)
                start.linkTo(variantNameRef.start)
            },
            variant?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue
        )

        PriceTextStrikeOut(
            Modifier.constrainAs(mrpRef) {
                top.linkTo(priceRef.top)
                start.linkTo(priceRef.end, priceMargin)
            },
            variant?.prices?.firstOrNull { it?.type == "MRP" }?.price?.priceValue,
            color = colorResource(id = R.color.font_primary_light_new)
        )

        // Pinned to the bottom-end of the layout. The layout wraps its children, so its bottom
        // edge is set by the lowest element.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(actionRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
        ) {
            // A null status is not equal to "OUT_OF_STOCK", so the stepper branch is used.
            if (variant?.stockDetails?.status.equals("OUT_OF_STOCK")) {
                KpnText(
                    Modifier
                        .alpha(1f)
                        .padding(end = dimensionResource(id = R.dimen._5sdp)),
                    "Out of Stock",
                    7,
                    colorResource(id = R.color.error),
                    style = TextStyle(
                        color = colorResource(id = R.color.error),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
            } else {
                // Same bundle contents and fallbacks as in VariantItem, rebuilt on every
                // recomposition. An exception is logged and leaves a partly filled bundle.
                val bundle = Bundle()
                try {
                    bundle.putString("landing_page", "product_variant_page")
                    bundle.putString("item_name", productTitle)
                    bundle.putString("item_brand", productBrand)
                    fetchCartResponse.value?.data?.outletInfo?.isOffline?.let { offline ->
                        bundle.putString("store_status", CommonMethods.getStoreStatus(offline))
                    }
                    bundle.putString("item_name", productTitle)
                    bundle.putString("currency", "INR")
                    bundle.putString("item_id", variant?.ksin)
                    bundle.putString("assigned_store", outletId)
                    val price = try {
                        variant?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.actualPrice
                    } catch (e: Exception) {
                        ""
                    }
                    bundle.putString("price", price)
                    val mrp = try {
                        variant?.prices?.firstOrNull { it?.type == "MRP" }?.price?.actualPrice
                    } catch (e: Exception) {
                        ""
                    }
                    bundle.putString("mrp", mrp)
                    val value = try {
                        variant?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue ?: 0.0
                    } catch (e: Exception) {
                        0.0
                    }
                    bundle.putDouble("value", value)
                    bundle.putAll(
                        bundleOf(
                            "main_category" to variant?.primaryNavigationCategoryL0,
                            "sub_category" to variant?.primaryNavigationCategoryL1,
                            "L1_category_name" to variant?.primaryNavigationCategoryL0,
                            "L2_category_name" to variant?.primaryNavigationCategoryL1
                        )
                    )
                } catch (e: Exception) {
                    Log.e("AnalyticsError", e.toString())
                }

                // The stepper receives the quantity read above and the cart-line id matched in
                // ProductsResult, which is "" when the variant is not yet in the cart.
                AddButtonWithStepper(
                    Modifier.width(dimensionResource(id = R.dimen._58sdp)),
                    itemCount,
                    0,
                    addToCartClick,
                    updateCartClick,
                    cartLineID,
                    productID,
                    variant?.productPackId ?: "",
                    outletId,
                    productBrand,
                    bundle
                )
            }
        }
    }
}
