/*
 * Renders one cart line as a tinted row with a product image at top-start, a quantity control at
 * top-end, and between them the name, pack name, selling price, struck-out MRP and a stock
 * warning. CartLineItemView reads the line's alerts to pick the warning text and background
 * colour, then places every child through ConstraintLayout references. It delegates the control to
 * AddToCartButton and the picture to CartLineProductImageView. AddToCartButton flattens the line
 * into ids, a quantity and a keyed map, and passes the caller's onButtonClick through unchanged to
 * AddButtonWithStepper.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.data.model.cartV2.Items
import com.briberel.android.data.model.cartV3.CartV3Items
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun CartLineItemView(
    item: CartLine,
    onButtonClick: (String, Int) -> Unit,
    outletID: String,
    modifier: Modifier = Modifier,
    fetchCartResponse: CartDetailsResponse?
) {
    // Initialize error message variable
    var errorMessage = ""

    // Find out of stock or item not available in cartLineAlerts
    item.cartLineAlerts?.forEach { cartLineAlert ->
        when (cartLineAlert?.status) {
            "STOCK_NOT_AVAILABLE" -> errorMessage = "Out of Stock"
            "ITEM_NOT_AVAILABLE" -> errorMessage = "Out of Stock"
        }
    }

    // The background depends only on the first alert, while the message above is set if any alert
    // matches. For example, alerts [ITEM_NOT_AVAILABLE] give "Out of Stock" on cancel_status_bg,
    // but alerts [some other status, STOCK_NOT_AVAILABLE] give "Out of Stock" on the plain surface
    // colour.
    val color = if (item.cartLineAlerts.isNullOrEmpty()) {
        colorResource(id = R.color.surface)
    } else {
        // The list is known to be non-empty here, but its first element may itself be null, and
        // that also falls through to the surface colour.
        val firstAlert = item.cartLineAlerts.firstOrNull()
        when (firstAlert?.status) {
            "STOCK_NOT_AVAILABLE" -> colorResource(id = R.color.cancel_status_bg)
            "ITEM_NOT_AVAILABLE" -> colorResource(id = R.color.cancel_status_bg)
            else -> colorResource(id = R.color.surface)
        }
    }
    Surface(modifier = modifier.fillMaxWidth(), shape = RectangleShape, color = color) {
        // Both paddings use the same dimension resource as layoutPadding below, so the content is
        // inset equally on all four sides.
        ConstraintLayout(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = 2131165860),
                vertical = dimensionResource(id = 2131165860)
            )
        ) {
            // Seven references are created up front, so any child can link to a sibling declared
            // later in this block; declaration order does not affect layout.
            val (productImage, productTitle, productUom, productSP, productMRP, errorText, addToCartButton) = createRefs()
            // The button is pinned to the top-end corner with a fixed width and height, and the
            // title's end edge is measured from its start.
            AddToCartButton(
                modifier = Modifier
                    .constrainAs(addToCartButton) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .width(dimensionResource(id = 2131165796))
                    .height(dimensionResource(id = 2131165365)),
                item = item,
                onButtonClick = onButtonClick,
                outletID = outletID,
                fetchCartResponse = fetchCartResponse
            )
            // The image is pinned to the top-start corner, and the title's start edge is measured
            // from its end.
            CartLineProductImageView(
                modifier = Modifier.constrainAs(productImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)

                },
                items = item.items
            )
            val layoutPadding = dimensionResource(id = 2131165860)
            val hPaddingNameText = dimensionResource(id = 2131165195)
            val hPaddingSmallText = dimensionResource(id = 2131165671)
            // With fillToConstraints, the title takes exactly the space between the image and the
            // button, minus both margins, and a long name is cut to one ellipsized line. A null
            // item or name shows an empty line.
            Text(
                text = item.items?.displayName ?: "",
                modifier = Modifier.constrainAs(productTitle) {
                    start.linkTo(productImage.end, margin = hPaddingNameText)
                    end.linkTo(addToCartButton.start, margin = hPaddingSmallText)
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)


                },
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The padding modifier comes before constrainAs, so the row is inset inside the span
            // from the title's start to the button's start. The inner Text adds the same
            // horizontal padding again, so the pack name is inset twice.
            Row(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = 2131165427))
                    .constrainAs(productUom) {
                        start.linkTo(productTitle.start)
                        top.linkTo(productTitle.bottom)
                        end.linkTo(addToCartButton.start)
                        width = Dimension.fillToConstraints
                    }
            ) {
                // A single space is always appended, so a missing pack name renders as " " and the
                // row keeps its height.
                Text(
                    text = (item.items?.packName
                        ?: "") + " ",
                    modifier = Modifier.padding(horizontal = dimensionResource(id = 2131165427)),
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(2131165196),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            }

            val priceTopMargin = dimensionResource(id = 2131165427)
            // Uses the first price entry whose type is "PRICE_INCL_TAX". When there is no such
            // entry, or the price object is null, null is passed on.
            PriceText(
                price = item.prices?.find { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue,
                priceFontSize = CommonMethods.fontDimensionResource(2131165232),
                symbolFontSize = CommonMethods.fontDimensionResource(2131165196),
                modifier = Modifier.constrainAs(productSP) {
                    start.linkTo(productTitle.start)
                    top.linkTo(productUom.bottom, margin = priceTopMargin)
                },
            )
            // The MRP is chosen like the selling price but with type "MRP". Linking both top and
            // bottom to productSP centres it vertically on the selling price, which matters
            // because the two use different font sizes.
            PriceTextStrikeOut(
                price = item.prices?.find { it?.type == "MRP" }?.price?.priceValue,
                priceFontSize = CommonMethods.fontDimensionResource(2131165196),
                symbolFontSize = CommonMethods.fontDimensionResource(2131165817),
                textColor = colorResource(id = R.color.font_primary_light),
                modifier = Modifier.constrainAs(productMRP) {
                    start.linkTo(productSP.end, margin = hPaddingSmallText)
                    top.linkTo(productSP.top)
                    bottom.linkTo(productSP.bottom)
                },
            )
            // Sits after the MRP and is centred on the selling price in the same way. With no
            // matching alert, errorMessage is still "", so the text takes no visible space.
            Text(
                text = errorMessage,
                modifier = Modifier.constrainAs(errorText) {
                    start.linkTo(productMRP.end, margin = hPaddingSmallText)
                    top.linkTo(productSP.top)
                    bottom.linkTo(productSP.bottom)
                },
                color = colorResource(id = R.color.error),
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )

        }

    }
}

@Composable
fun AddToCartButton(
    modifier: Modifier = Modifier,
    item: CartLine,
    onButtonClick: (String, Int) -> Unit,
    outletID: String,
    fetchCartResponse: CartDetailsResponse?

) {
    // A missing quantity counts as 0, and missing ids become "", so the stepper always receives
    // non-null values.
    val quantity = item.quantity?.quantityNumber ?: 0
    val cartLineId = item.cartLineId ?: ""
    val ksin = item.items?.ksin ?: ""
    val productPackId = item.items?.productPackId ?: ""
    // Unlike the ids, these stay nullable and go into the map below as null values when absent.
    val productName = item.items?.displayName
    val mainKsin = item.items?.ksin
    val subCategory = item.items?.primaryNavigationCategoryL1
    val categoryName = item.items?.primaryNavigationCategoryL0

    // A null cart response passes null as the offline flag to getStoreStatus.
    val storeStatus = CommonMethods.getStoreStatus(fetchCartResponse?.outletInfo?.isOffline)
    // A line with no "PRICE_INCL_TAX" entry yields 0.0, and any exception thrown during the lookup
    // also yields 0.0, so the map always holds a number.
    val price = try {
        item.prices?.find { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue ?: 0.0
    } catch (e: Exception) {
        0.0
    }
    // The MRP follows the same rule as price: a missing "MRP" entry or an exception gives 0.0.
    val mrp = try {
        item.prices?.find { it?.type == "MRP" }?.price?.priceValue ?: 0.0
    } catch (e: Exception) {
        0.0
    }
    // wrapContentSize comes first and the caller's size modifiers are chained after it. CenterEnd
    // keeps the stepper against the end edge inside the fixed box set by CartLineItemView.
    Box(
        modifier = Modifier.wrapContentSize().then(modifier),
        contentAlignment = Alignment.CenterEnd
    ) {
            // The arguments are positional, so their order must match AddButtonWithStepper's
            // parameter list.
            AddButtonWithStepper(
                Modifier,
                quantity,
                0,
                null,
                onButtonClick,
                cartLineId,
                ksin,
                productPackId,
                outletID,
                null,
                mapOf(
                    "landing_page" to "cart_page",
                    "currency" to "INR",
                    "item_name" to productName,
                    "main_category" to categoryName, "sub_category" to subCategory,
                    "L1_category_name" to categoryName,
                    "L2_category_name" to subCategory,
                    "store_status" to storeStatus,
                    "price" to price,
                    "value" to price,
                    "mrp" to mrp
                )
            )

    }


}


/**
 * Draws a filled, rounded-corner badge in the primary colour with a down-arrow icon centred in it.
 */
@Composable
fun BoxCircle() {
    // Box with custom shape and background color
    Box(
        modifier = Modifier
            .size(dimensionResource(id = 2131165860))
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.primary),
                shape = RoundedCornerShape(dimensionResource(id = 2131165195)) // Use a rectangular shape with rounded corners
            ),
        contentAlignment = Alignment.Center
    ) {
        // Icon content
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .padding(dimensionResource(id = 2131165305))
                .size(dimensionResource(id = 2131165838))
        )
    }
}

/**
 * Shows an item's primary image in a fixed-size bordered tile with no elevation.
 */
@Composable
fun CartLineProductImageView(
    modifier: Modifier = Modifier,
    items: Items?,
) {
    // The fixed size is applied before the caller's modifier, so a constrainAs passed in positions
    // the tile without changing its size.
    Surface(
        modifier = Modifier
            .size(dimensionResource(id = 2131165487))
            .then(modifier),
        border = BorderStroke(dimensionResource(id = 2131165305), colorResource(id = R.color.primary_on_surface)),
        elevation = 0.dp
    ) {
        val imagePainter = CommonMethods.loadImage(item = items?.primaryImageUrl)
        // Crop scales the image to fill the whole tile and clips whatever overflows, keeping its
        // aspect ratio.
        Image(
            imagePainter,
            contentDescription = items?.displayName,
            contentScale = ContentScale.Crop
        )

    }
}

/**
 * Does the same as CartLineProductImageView, but for a CartV3Items model, reading the same
 * primaryImageUrl and displayName fields.
 */
@Composable
fun NewCartLineProductImageView(
    modifier: Modifier = Modifier,
    items: CartV3Items?,
) {
    // Uses the same size, border width and border colour as the V2 tile, so both item models
    // render identically.
    Surface(
        modifier = Modifier
            .size(dimensionResource(id = 2131165487))
            .then(modifier),
        border = BorderStroke(dimensionResource(id = 2131165305), colorResource(id = R.color.primary_on_surface)),
        elevation = 0.dp
    ) {
        val imagePainter = CommonMethods.loadImage(item = items?.primaryImageUrl)
        Image(
            imagePainter,
            contentDescription = items?.displayName,
            contentScale = ContentScale.Crop
        )

    }
}
