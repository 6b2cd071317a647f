/*
 * Compose button widgets for the shared UI: four styled text buttons and one content-slot button,
 * plus three add-to-cart controls. All five plain buttons use a 10sdp rounded shape. The text
 * buttons draw their label through ButtonText, except ErrorButton, which calls KpnText itself.
 * Each cart control shows an add surface when cartCount is zero or less and a minus/count/plus
 * stepper otherwise. A tap either builds an AddItemsToCartRequest for quantity 1 or reports
 * cartCount plus or minus one to an update callback; the control never stores a count, so the
 * caller must recompose it with the new cartCount. Before drawing, each cart control writes
 * product, store and price fields into the caller's analytics Bundle, and the taps hand that same
 * Bundle to sendAnalyticsOnCartUpdate.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLinesForAddToCart
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Error-coloured filled button. The caller's modifier comes before the 42sdp minimum width and
 * fixed height, so a size the caller sets in modifier constrains the 42sdp values that follow.
 * When disabled, only the background changes to error_light; the text stays font_on_error.
 */
@Composable
fun ErrorButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    maxLines: Int? = null,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = dimensionResource(R.dimen._42sdp))
            .height(dimensionResource(R.dimen._42sdp)),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.error),
            contentColor = colorResource(R.color.font_on_error),
            disabledBackgroundColor = colorResource(R.color.error_light),
            disabledContentColor = colorResource(R.color.font_on_error)
        )
    ) {
        // The label is drawn with KpnText directly, which lets it use font_on_error, because
        // ButtonText always colours its text font_primary_dark. A null maxLines becomes
        // Int.MAX_VALUE, which leaves the number of lines unbounded.
        KpnText(
            text = text,
            fontSize = 11,
            color = colorResource(R.color.font_on_error),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.font_on_error),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = maxLines ?: Int.MAX_VALUE
        )
    }
}

/**
 * Secondary-coloured filled button with no maxLines or fontSize control, so its label always uses
 * ButtonText's defaults. Here the 42sdp height comes before the caller's modifier, so that height
 * holds even if the caller adds its own. ErrorButton and PrimaryButton put the caller's modifier
 * first instead.
 */
@Composable
fun OptionalButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(dimensionResource(R.dimen._42sdp))
            .then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.secondary),
            contentColor = colorResource(R.color.font_primary_dark),
            disabledBackgroundColor = colorResource(R.color.secondary_disabled),
            disabledContentColor = colorResource(R.color.font_primary_light)
        )
    ) {
        ButtonText(text)
    }
}

/**
 * Outlined variant with a 1sdp border in the primary colour. Like OptionalButton, it sets the
 * 42sdp height ahead of the caller's modifier. Its colours come from buttonColors:
 * primary_disabled as the enabled background and surface as the disabled one. contentPadding is
 * passed through unchanged to OutlinedButton.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    maxLines: Int? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    OutlinedButton(
        onClick = onClick, modifier = Modifier
            .height(dimensionResource(R.dimen._42sdp))
            .then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        border = BorderStroke(dimensionResource(R.dimen._1sdp), colorResource(R.color.primary)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary_disabled),
            contentColor = colorResource(R.color.font_secondary),
            disabledBackgroundColor = colorResource(R.color.surface),
            disabledContentColor = colorResource(R.color.font_secondary)
        ),
        contentPadding = contentPadding
    ) {
        ButtonText(text, maxLines, fontSize)
    }
}

/**
 * Primary-coloured button that takes a RowScope content slot instead of a text label. The slot
 * goes straight to Button, so the caller draws and styles everything inside it. It uses 50sdp for
 * both minimum width and height, taller than the 42sdp text buttons, and places the caller's
 * modifier first.
 */
@Composable
fun PrimaryCustomContentButton(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = dimensionResource(R.dimen._50sdp))
            .height(dimensionResource(R.dimen._50sdp)),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary),
            contentColor = colorResource(R.color.font_primary_dark),
            disabledBackgroundColor = colorResource(R.color.primary_disabled_button),
            disabledContentColor = colorResource(R.color.font_primary_light)
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Primary filled button with the same colours as PrimaryCustomContentButton but the 42sdp size of
 * the text buttons. The optional icon is forwarded to ButtonText, which draws it before the label
 * with an 8sdp gap. When icon is null, only the text is shown.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    maxLines: Int? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    icon: Painter? = null
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = dimensionResource(R.dimen._42sdp))
            .height(dimensionResource(R.dimen._42sdp)),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary),
            contentColor = colorResource(R.color.font_primary_dark),
            disabledBackgroundColor = colorResource(R.color.primary_disabled_button),
            disabledContentColor = colorResource(R.color.font_primary_light)
        ),
        contentPadding = contentPadding
    ) {
        ButtonText(text, maxLines, fontSize, icon)
    }
}

/**
 * Shared label row for the text buttons: an optional icon, then bold centred text in
 * fontSecondary. The TextUnit fontSize goes into the TextStyle, while the integer 11 goes to
 * KpnText's own fontSize parameter. A null maxLines turns into Int.MAX_VALUE.
 */
@Composable
fun ButtonText(
    text: String,
    maxLines: Int? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    icon: Painter? = null,
    color: Color? = colorResource(R.color.font_primary_dark)
) {
    Row {
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(R.color.font_primary_dark))
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
        }

        KpnText(
            text = text,
            fontSize = 11,
            color = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = maxLines ?: Int.MAX_VALUE
        )
    }
}

/**
 * Single-line text centred in a Box that fills the available height. The cart steppers use it for
 * their minus and plus glyphs, with the click attached through the caller's modifier, which is
 * applied after fillMaxHeight. A null fontWeight leaves the TextStyle without a weight of its own.
 */
@Composable
fun TextSlider(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = FontWeight.Bold,
    color: Color = colorResource(R.color.font_primary_dark)
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        KpnText(
            modifier = Modifier.wrapContentWidth(),
            text = text,
            fontSize = 13,
            color = color,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = color,
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontWeight = fontWeight,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 1
        )
    }
}



/**
 * Compact cart control for product cards. It shows a 21sdp plus circle when the product is not in
 * the cart and a 44sdp by 20sdp pill stepper otherwise. It takes the whole ProductData and fills
 * the analytics Bundle from it. When optionsCount is above 1, the first add and every decrement
 * open the product page instead of changing the cart, while increment always goes to
 * updateCartClick.
 */
@Composable
fun PlusButtonWithStepper(
    modifier: Modifier = Modifier,
    cartCount: Int,
    optionsCount: Int,
    addToCartClick: ((AddItemsToCartRequest) -> Unit)?,
    updateCartClick: ((String, Int) -> Unit)?,
    cartLineID: String,
    productId: String,
    variantId: String,
    openPDP: (String) -> Unit,
    outletId: String?,
    productData: ProductData?,
    analyticsBundle: Bundle,


    ) {
    // These puts run on every recomposition and overwrite keys in the caller's Bundle in place.
    // When productData is null, each value is stored as null rather than being left out.
    analyticsBundle.putString("item_name", productData?.productTitle)
    analyticsBundle.putString("item_id", productData?.ksin)
    analyticsBundle.putString("item_brand", productData?.brandName)
    analyticsBundle.putString("assigned_store", outletId)
    // Price details are best effort; a failure keeps an empty value
    analyticsBundle.putString("price", productData?.let {
        try {
            // Only the first pack's prices are read, and price is the actualPrice of its
            // PRICE_INCL_TAX entry. For example, a first pack with only an MRP entry records price
            // as null and mrp as that entry's actualPrice.
            it.packList?.firstOrNull()?.prices
                ?.find { price -> price?.type == "PRICE_INCL_TAX" }?.price?.actualPrice
        } catch (e: Exception) {
            ""
        }
    })

    analyticsBundle.putString("mrp", productData?.let {
        try {
            it.packList?.firstOrNull()?.prices
                ?.find { price -> price?.type == "MRP" }?.price?.actualPrice
        } catch (e: Exception) {
            ""
        }
    })

    // value is the numeric priceValue of the same PRICE_INCL_TAX entry. A null product, a missing
    // entry and a caught exception all fall through the elvis to 0.0, so a Double is always
    // stored.
    analyticsBundle.putDouble("value", productData?.let {
        try {
            it.packList?.firstOrNull()?.prices
                ?.find { price -> price?.type == "PRICE_INCL_TAX" }?.price?.priceValue
        } catch (e: Exception) {
            null
        }
    } ?: 0.0)

    Log.d("cartcount", cartCount.toString())

    // Any count above zero shows the stepper; zero and negative counts both fall through to the
    // plus circle below.
    if (cartCount > 0) {
        Surface(
            modifier = Modifier
                .width(dimensionResource(R.dimen._44sdp))
                .height(dimensionResource(R.dimen._20sdp))
                .then(modifier),
            shape = RoundedCornerShape(dimensionResource(R.dimen._20sdp)),
            color = colorResource(R.color.primary_button_new),
            border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
            elevation = dimensionResource(R.dimen._2sdp)
        ) {
            Log.d("cartLineID", cartLineID)
            Box(contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_minus),
                        contentDescription = "minus",
                        modifier = Modifier
                            .size(dimensionResource(R.dimen._25sdp))
                            .padding(start = dimensionResource(R.dimen._3sdp))
                            .weight(1f)
                            .size(dimensionResource(R.dimen._6sdp))
                            .clickable {
                                // With one option or fewer, the decrement goes straight to the
                                // cart line: cartCount 1 sends updatedCount 0 for cartLineID. With
                                // several options, the product page is opened instead. remove_item
                                // is logged in both branches, even when updateCartClick is null.
                                if (optionsCount <= 1) {
                                    val updatedCount = cartCount - 1
                                    updateCartClick?.invoke(cartLineID, updatedCount)
                                } else {
                                    openPDP(productId) // Handle multiple variants
                                }
                                sendAnalyticsOnCartUpdate("remove_item", analyticsBundle)
                            }
                    )
                    KpnText(
                        modifier = Modifier.weight(1f),
                        text = "${cartCount}",
                        fontSize = 10,
                        color = colorResource(R.color.font_primary_dark),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1
                    )
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "add",
                        modifier = Modifier
                            .size(dimensionResource(R.dimen._25sdp))
                            .padding(end = dimensionResource(R.dimen._3sdp))
                            .weight(1f)
                            .size(dimensionResource(R.dimen._6sdp))
                            .clickable {
                                // Increment does not check optionsCount, so the stepper's
                                // cartLineID is always bumped by one, for example from 2 to 3.
                                // add_item is logged whether or not updateCartClick is present.
                                val updatedCount = cartCount + 1
                                updateCartClick?.invoke(cartLineID, updatedCount)
                                sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
                            }
                    )
                }
            }
        }
    } else {

        // The fixed 21sdp width and height come before the caller's modifier, so a size the caller
        // adds cannot make this circle larger.
        Surface(
            modifier = Modifier
                .width(dimensionResource(R.dimen._21sdp))
                .height(dimensionResource(R.dimen._21sdp))
                .clickable {
                    // With several options, the product page opens instead of a cart request.
                    // Otherwise one unit of the given variant is requested through addToCartClick.
                    // add_item is logged in both branches, so an event is also sent when only the
                    // product page was opened.
                    if (optionsCount > 1) {
                        openPDP(productId) // Handle multiple variants
                    } else {
                        val cartItem = CartLinesForAddToCart(
                            productId = productId,
                            variantId = variantId,
                            quantity = 1
                        )
                        val updateCartRequest = AddItemsToCartRequest(listOf(cartItem))
                        addToCartClick?.invoke(updateCartRequest)
                    }
                    sendAnalyticsOnCartUpdate("add_item", bundle = analyticsBundle)
                }
                .then(modifier),
            shape = RoundedCornerShape(dimensionResource(R.dimen._20sdp)),
            color = colorResource(R.color.primary_button_new),
            border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
            elevation = dimensionResource(R.dimen._2sdp)
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "add"
            )
        }
    }

}

/**
 * This overload has no update handler, and an empty-state tap opens the product page. Stepper taps
 * then only send analytics, and item_id is recorded as an empty string because variantId is
 * passed as one.
 */
@Composable
fun AddButtonWithStepper(
    modifier: Modifier = Modifier,
    cartCount: Int,
    optionsCount: Int,
    productId: String,
    openPDP: (String) -> Unit,
    outletId: String,
    productBrand: String?,
    analyticsBundle: Bundle,
) {
    // The arguments are positional and must follow the full overload's order. The lambda is the
    // add handler, the null is the update handler, the first empty string is cartLineID, and the
    // second is variantId.
    AddButtonWithStepper(modifier,
        cartCount,
        optionsCount,
        { openPDP(productId) },
        null,
        "",
        productId,
        "",
        outletId,
        productBrand,
        analyticsBundle
    )
}

/**
 * Full-width cart control for list rows. When cartCount is zero or less, it shows a 24sdp bar
 * reading Add or N Options; otherwise it shows a minus/count/plus bar drawn with TextSlider.
 * Unlike PlusButtonWithStepper, it takes only store, variant and brand for analytics. The stepper
 * never checks optionsCount: minus and plus both go to updateCartClick with cartCount minus or
 * plus one.
 */
@Composable
fun AddButtonWithStepper(
    modifier: Modifier = Modifier,
    cartCount: Int,
    optionsCount: Int,
    addToCartClick: ((AddItemsToCartRequest) -> Unit)?,
    updateCartClick: ((String, Int) -> Unit)?,
    cartLineID: String,
    productId: String,
    variantId: String,
    outletId: String,
    productBrand: String?,
    analyticsBundle: Bundle,
) {
    Log.d("cartcount", cartCount.toString())
    // No name, price or category keys are written here, so any such keys already in the Bundle
    // keep whatever the caller or an earlier composable stored.
    analyticsBundle.putString("assigned_store", outletId)
    analyticsBundle.putString("item_id", variantId)
    analyticsBundle.putString("item_brand", productBrand)

    // The caller's modifier sizes this outer Box, and both surfaces fill its width, so the caller
    // decides how wide the bar is.
    Box(modifier = modifier) {
        if (cartCount > 0) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen._24sdp)),
                shape = RoundedCornerShape(dimensionResource(R.dimen._6sdp)),
                color = colorResource(R.color.primary_button_new),
                border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
                elevation = 0.5.dp
            ) {
                Log.d("cartLineID", cartLineID)
                Box(contentAlignment = Alignment.Center) {
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decrement has no lower bound or option check: cartCount 1 reports 0 to
                        // updateCartClick, and the caller decides what a zero quantity means.
                        // remove_item is logged even when updateCartClick is null.
                        TextSlider(
                            modifier = Modifier
                                .weight(1f)
                                .size(dimensionResource(R.dimen._7sdp))
                                .clickable {
                                    val updatedCount = cartCount - 1
                                    updateCartClick?.invoke(cartLineID, updatedCount)
                                    sendAnalyticsOnCartUpdate("remove_item", analyticsBundle)
                                },
                            text = "–"
                        )
                        // This count's TextStyle sets no colour or alignment, so those come only
                        // from the color and textAlign parameters passed to KpnText.
                        KpnText(
                            modifier = Modifier.weight(1f),
                            text = "${cartCount}",
                            fontSize = 9,
                            color = colorResource(R.color.font_primary_dark),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                            ),
                            maxLines = 1
                        )
                        TextSlider(
                            modifier = Modifier
                                .weight(1f)
                                .size(dimensionResource(R.dimen._7sdp))
                                .clickable {
                                    val updatedCount = cartCount + 1
                                    updateCartClick?.invoke(cartLineID, updatedCount)
                                    sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
                                },
                            text = "+"
                        )

                    }
                }
            }
        } else {

            // The request is built on every tap but leaves this lambda only through
            // addToCartClick, so with a null handler a tap has no effect. optionsCount is not
            // checked here, so for a multi-option product the handler decides what happens; the
            // callback-free overload opens the product page.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen._24sdp))
                    .clickable {
                        val cartItem =
                            CartLinesForAddToCart(productId = productId, variantId = variantId, quantity = 1)
                        val updateCartRequest = AddItemsToCartRequest(
                            listOf(cartItem)
                        )
                        // Here analytics are sent only when a handler is present. The
                        // callback-free overload passes a handler that opens the product page.
                        if (addToCartClick != null) {
                            addToCartClick(updateCartRequest)
                            Log.d("cartItem", " Update add :::${updateCartRequest}")
                            sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
                        }
                    },
                shape = RoundedCornerShape(dimensionResource(R.dimen._6sdp)),
                color = colorResource(R.color.primary_button_new),
                border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
                elevation = 0.dp
            )
            {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For example, optionsCount 3 shows "3 Options"; 1, 0 or a negative count all
                    // show "Add".
                    val text=if (optionsCount > 1) {
                        "$optionsCount Options"
                    } else {
                        "Add"
                    }

                    KpnText(
                        modifier = Modifier.wrapContentWidth(),
                        text = text,
                        fontSize = 11,
                        color = colorResource(R.color.font_primary_dark),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1
                    )

                    // The arrow uses the same condition as the Options label, so the two always
                    // appear together.
                    if (optionsCount > 1) {

                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = "Expand",
                                modifier = Modifier.size(dimensionResource(R.dimen._14sdp)),
                                tint = colorResource(R.color.font_primary_dark)
                            )

                    }
                }
            }
        }
    }
}


/**
 * Product-page cart control, 64sdp by 23sdp, bound to one Pack. Both callbacks receive that pack,
 * together with the request or with the line id and new count. It fills the largest analytics set
 * of the three controls, including categories and a fixed INR currency, taking prices from the
 * pack rather than from ProductData. It does not add a pack whose stock status is OUT_OF_STOCK.
 */
@Composable
fun AddButtonWithStepperPDP(
    modifier: Modifier = Modifier,
    cartCount: Int,
    optionsCount: Int,
    addToCartClick: ((AddItemsToCartRequest, Pack) -> Unit)?,
    updateCartClick: ((String, Int, Pack) -> Unit)?,
    cartLineID: String,
    productId: String,
    variantId: String,
    outletId: String,
    pack: Pack,
    analyticsBundle: Bundle,
    productBrand: String?,
    productL1: String?,
    productL2: String?,
    productTitle: String?,
) {
    analyticsBundle.putString("item_name", productTitle)
    // item_id is the pack's ksin, so each pack shown on the page reports its own identifier.
    analyticsBundle.putString("item_id", pack.ksin)
    analyticsBundle.putString("item_brand", productBrand)
    analyticsBundle.putString("main_category", productL1)
    analyticsBundle.putString("sub_category", productL2)
    analyticsBundle.putString("assigned_store", outletId)
    analyticsBundle.putString("currency", "INR")
    // Price details are best effort; a failure keeps an empty value
    analyticsBundle.putString("price", try {
        pack.prices?.find { it?.type == "PRICE_INCL_TAX" }?.price?.actualPrice
    } catch (e: Exception) {
        ""
    })

    analyticsBundle.putString("mrp", try {
        pack.prices?.find { it?.type == "MRP" }?.price?.actualPrice
    } catch (e: Exception) {
        ""
    })

    // Here the elvis sits inside the try, so a missing entry and a caught exception both give 0.0.
    analyticsBundle.putDouble("value", try {
        pack.prices?.find { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue ?: 0.0
    } catch (e: Exception) {
        0.0
    })


    // Each surface sets its own fixed size and ignores the caller's modifier, which only shapes
    // this wrapping Box.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .then(modifier)
    ) {
        if (cartCount > 0) {
            Surface(
                modifier = Modifier
                    .width(dimensionResource(R.dimen._64sdp))
                    .height(dimensionResource(R.dimen._23sdp)),
                shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)),
                color = colorResource(R.color.primary_button_new),
                border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
                elevation = 0.5.dp
            ) {
                Log.d("cartLineID", cartLineID)
                Box(contentAlignment = Alignment.Center) {
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both stepper taps pass the same pack with the new count. For example,
                        // cartCount 2 gives (cartLineID, 1, pack) on minus and (cartLineID, 3,
                        // pack) on plus. Neither tap checks stock status.
                        TextSlider(Modifier.fillMaxHeight().weight(1f).clickable {
                            val updatedCount = cartCount - 1
                            updateCartClick?.invoke(cartLineID, updatedCount, pack)
                            sendAnalyticsOnCartUpdate("remove_item", analyticsBundle)
                        }, text = "-")
                        KpnText(
                            modifier = Modifier.weight(1f),
                            text = "${cartCount}",
                            fontSize = 12,
                            color = colorResource(R.color.font_primary_dark),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary
                            ),
                            maxLines = 1
                        )
                        TextSlider(Modifier.fillMaxHeight().weight(1f).clickable {
                            val updatedCount = cartCount + 1
                            updateCartClick?.invoke(cartLineID, updatedCount, pack)
                            sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
                        }, text = "+")

                    }
                }
            }
        } else {

            Surface(
                modifier = Modifier
                    .width(dimensionResource(R.dimen._64sdp))
                    .height(dimensionResource(R.dimen._23sdp))
                    .clickable {
                        // A null stockDetails or status counts as in stock, because null is not
                        // equal to OUT_OF_STOCK. For an out-of-stock pack, the tap makes no
                        // callback and sends no analytics.
                        if (pack.stockDetails?.status != "OUT_OF_STOCK") {

                            val cartItem =
                                CartLinesForAddToCart(
                                    productId = productId,
                                    variantId = variantId,
                                    quantity = 1
                                )
                            val updateCartRequest = AddItemsToCartRequest(
                                listOf(cartItem)
                            )
                            // As in AddButtonWithStepper, analytics are sent only after a real
                            // handler call.
                            if (addToCartClick != null) {
                                addToCartClick(updateCartRequest, pack)
                                sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
                            }

                        }
                    },
                shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)),
                color = colorResource(R.color.primary_button_new),
                border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
                elevation = 0.5.dp
            )
            {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val text=if (optionsCount > 1) {
                        "$optionsCount Options"
                    } else {
                        "Add"
                    }
                    // No maxLines is passed, and alignment is set only inside the TextStyle, so
                    // wrapping follows KpnText's own default.
                    KpnText(
                        modifier = Modifier,
                        text=text,
                        fontSize = 10,
                        color = colorResource(R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            textAlign = TextAlign.Center
                        )
                    )

                    // This arrow is 8sdp and tinted font_secondary, smaller than the 14sdp
                    // font_primary_dark arrow in AddButtonWithStepper.
                    if (optionsCount > 1) {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = "Expand",
                                modifier = Modifier.size(dimensionResource(R.dimen._8sdp)),
                                tint = colorResource(R.color.font_secondary)
                            )

                    }
                }
            }
        }
    }
}

/**
 * Each call creates a new CoroutineScope on Dispatchers.Main and launches trackEvent in it. The
 * event is therefore dispatched after the click handler returns and is not tied to any composition
 * or lifecycle. This function does not copy the Bundle, so the event sees whatever values the
 * composable wrote into it on its most recent recomposition.
 */
internal fun sendAnalyticsOnCartUpdate(event: String, bundle: Bundle) {
    CoroutineScope(Dispatchers.Main).launch {
        AppsEventsForAnalytics.trackEvent(event, bundle)
    }
}
