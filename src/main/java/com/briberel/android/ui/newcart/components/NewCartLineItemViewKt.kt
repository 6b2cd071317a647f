/*
 * Renders one cart line as a row: a bordered product thumbnail at the start, the name and pack
 * text beside it, price labels under them, an out-of-stock message, and a quantity stepper at the
 * top end. NewCartLineItemView works out an error message and a background colour from the line's
 * alerts, then places the pieces in a ConstraintLayout and decides whether the stepper appears and
 * where the text columns end. NewAddToCartButton turns each stepper count change into an
 * UpdateCartLineRequest, which goes to the caller's onButtonClick with the line id.
 * NewCartLineProductImageView draws the thumbnail. Nothing is remembered across compositions, so
 * the row is rebuilt from the CartV3CartLine each time.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.CartV3Items
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepper
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Add-to-cart stepper for a cart line
 */
@Composable
fun NewAddToCartButton(
    modifier: Modifier = Modifier,
    item: CartV3CartLine,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit,
    outletID: String,
    fetchCartResponse: State<Any?>,
) {
    // Missing ids fall back to empty strings, so the stepper always gets non-null identifiers. The
    // display name and category names stay nullable and go into the bundle as they are.
    val cartLineId = item.cartLineId.orEmpty()
    val ksin = item.items?.ksin.orEmpty()
    val prodNo = item.items?.productPackId.orEmpty()
    val titleTxt = item.items?.displayName
    val l0ProductName = item.items?.primaryNavigationCategoryL0
    val l1ProductName = item.items?.primaryNavigationCategoryL1


    // The caller's modifier is chained after wrapContentSize, so the constraints and the fixed
    // width and height from NewCartLineItemView apply on top of the wrapped size.
    Box(modifier = Modifier
        .wrapContentSize()
        .then(modifier)) {
        // The starting count is the line's quantityNumber, or 0 when the quantity or its number is
        // missing. The trailing bundle carries the landing page, the currency and the item's name
        // and category names.
        AddButtonWithStepper(
            Modifier,
            item.quantity?.quantityNumber ?: 0,
            0,
            null,
            // The stepper reports the new count; the cart sends it as a line update request.
            { lineId, count -> onButtonClick(lineId, UpdateCartLineRequest(CartLine(QuantityForCartLine(count)))) },
            cartLineId,
            ksin,
            prodNo,
            outletID,
            null,
            bundleOf(
                "landing_page" to "cart_page",
                "currency" to "INR",
                "item_name" to titleTxt,
                "main_category" to l0ProductName,
                "sub_category" to l1ProductName,
                "L1_category_name" to l0ProductName,
                "L2_category_name" to l1ProductName
            )
        )
    }
}

/**
 * Main cart line item view component
 */
@Composable
fun NewCartLineItemView(
    item: CartV3CartLine,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit,
    outletID: String,
    modifier: Modifier = Modifier,
    fetchCartResponse: State<Any?>,
) {
    // The message is set by any alert, not just the first, whose status is STOCK_NOT_AVAILABLE or
    // ITEM_NOT_AVAILABLE. A null list or null alerts leave it empty, and repeated matches just set
    // the same text again.
    var errorMsg = ""
    item.cartLineAlerts?.apply {
        forEach { alert ->
            val cartAlert = alert?.status
            if (cartAlert == "STOCK_NOT_AVAILABLE" || cartAlert == "ITEM_NOT_AVAILABLE") {
                errorMsg = "Out of Stock"
            }
        }
    }

    // The background checks only the first alert. With two alerts where only the second is out of
    // stock, errorMsg is still set but the row keeps the surface colour.
    val color = if (item.cartLineAlerts.isNullOrEmpty().not()) {
        if (item.cartLineAlerts?.first()?.status == "STOCK_NOT_AVAILABLE" || item.cartLineAlerts?.first()?.status == "ITEM_NOT_AVAILABLE") {
            colorResource(id = R.color.cancel_status_bg)
        } else {
            colorResource(id = R.color.surface)
        }
    } else {
        colorResource(id = R.color.surface)
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = color
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(
                vertical = dimensionResource(id = R.dimen.h_padding_name_text),
                horizontal = dimensionResource(id = R.dimen._8sdp)
            )
        ) {
            // The fifth reference is created but not placed
            val (productImage, productTitle, productUom, productSP, productMrp, errorText, addToCartButton) = createRefs()
            // The stepper gets a fixed size, so the title's width depends on the space left
            // between the image and the stepper.
            val buttonWidth = dimensionResource(id = R.dimen._60sdp)
            val buttonHeight = dimensionResource(id = R.dimen._24sdp)
            // The stepper appears only when there is no error and isFreeProductPromotion is
            // exactly false. A null flag hides it the same way true does.
            if (errorMsg.isNullOrBlank() && item.isFreeProductPromotion == false) {
                NewAddToCartButton(
                    modifier = Modifier
                        .constrainAs(addToCartButton) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .width(buttonWidth)
                        .height(buttonHeight),
                    item = item,
                    onButtonClick = onButtonClick,
                    outletID = outletID,
                    fetchCartResponse = fetchCartResponse
                )
            }
            // The items object may be null. The image view reads its url and name only through
            // safe calls.
            val seller = item.items
            NewCartLineProductImageView(modifier = Modifier.constrainAs(productImage) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }, items = seller)
            // These sizes are used below as constraint margins, not as padding.
            val hPaddingLargeText = dimensionResource(id = R.dimen._8sdp)
            val hPaddingNameText = dimensionResource(id = R.dimen.h_padding_name_text)
            val hPaddingSmallText = dimensionResource(id = R.dimen.h_padding_small_text)
            KpnText(
                Modifier
                    .padding(end = dimensionResource(id = R.dimen.h_padding_small_text))
                    .constrainAs(productTitle) {
                        start.linkTo(productImage.end, margin = hPaddingNameText)
                        // This test is the exact negation of the one that places the stepper. When
                        // the stepper is absent, the title ends at the parent and never links to
                        // an unplaced reference. For example, an out-of-stock line gets a title
                        // that runs to the right edge.
                        if (!errorMsg.isNullOrBlank() || item.isFreeProductPromotion != false) {
                            end.linkTo(parent.end, margin = hPaddingSmallText)
                        } else {
                            end.linkTo(addToCartButton.start, margin = hPaddingSmallText)
                        }
                        // fillToConstraints stretches the title across the space between its start
                        // and end links. With maxLines = 1, a long name stays on one line instead
                        // of pushing the stepper.
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                    },
                item.items?.displayName.orEmpty(),
                12,
                colorResource(id = R.color.font_primary_dark),
                TextAlign.Start,
                TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )

            // The pack text column starts under the title at the same start. Its end uses the same
            // stepper test, but it sits flush against the stepper with no margin.
            Column(modifier = Modifier.constrainAs(productUom) {
                start.linkTo(productTitle.start)
                top.linkTo(productTitle.bottom)
                if (!errorMsg.isNullOrBlank() || item.isFreeProductPromotion != false) {
                    end.linkTo(parent.end, margin = hPaddingSmallText)
                } else {
                    end.linkTo(addToCartButton.start)
                }
                width = Dimension.fillToConstraints
            }) {
                // The trailing space is always appended, so a null pack name renders as a single
                // space rather than nothing.
                val packName = item.items?.packName.orEmpty() + " "
                KpnText(
                    Modifier.wrapContentWidth(),
                    packName,
                    10,
                    colorResource(id = R.color.font_primary_light),
                    TextAlign.Start,
                    TextStyle(
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1
                )
            }

            // This margin separates the price labels from the pack text above them.
            val priceTopMargin = dimensionResource(id = R.dimen.margin_lg)
            // Dynamic pricing display
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .constrainAs(productSP) {
                        start.linkTo(productTitle.start)
                        top.linkTo(productUom.bottom, margin = priceTopMargin)
                    }
                    .padding(vertical = 3.dp)
            ) {
                // A null label list renders no prices. Each label whose text is null is skipped,
                // so only labels with text produce a row.
                item.amount?.labels?.forEach { label ->
                    if (label?.text != null) {
                        val decimalText = label?.decimalText
                        val text = label?.text ?: ""
                        val replaceCurrencySymbol = label?.replaceCurrencySymbol
                        val fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp)
                        val textColor = label?.style?.textColor
                        val textStyle = label?.style?.textStyle
                        val textWeight = label?.style?.textWeight
                        // A fresh CartV3BackgroundColor is built with an empty first field and the
                        // two hex colours from the label. When the label has no background, the
                        // value is null.
                        val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                            CartV3BackgroundColor(
                                "",
                                CartV3BackgroundColors(
                                    label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                    label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                )
                            )
                        } else {
                            null
                        }
                        // The style combines the label's text colour, weight and text style with
                        // the rebuilt background.
                        val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                        // This builds the same background a second time, here as a separate
                        // argument to DynamicTextForCart alongside the style.
                        val backgroundColor = if (label?.style?.cartV3BackgroundColor != null) {
                            CartV3BackgroundColor(
                                "",
                                CartV3BackgroundColors(
                                    label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                    label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                )
                            )
                        } else {
                            null
                        }
                        // Each label is drawn at the 11ssp size with a 1sdp dimension. The label's
                        // decimal text and currency-symbol setting are passed through unchanged.
                        DynamicTextForCart(
                            Modifier,
                            text,
                            decimalText,
                            null,
                            replaceCurrencySymbol,
                            fontSize,
                            style,
                            backgroundColor,
                            dimensionResource(id = R.dimen._1sdp),
                            fontSizeSp = 11
                        )
                    }
                }
            }

            // The message sits under the price column, aligned to its start. When no alert
            // matched, it shows an empty string.
            Text(
                text = errorMsg,
                modifier = Modifier.constrainAs(errorText) {
                    start.linkTo(productSP.start)
                    top.linkTo(productSP.bottom)
                },
                color = colorResource(id = R.color.error),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
        }
    }
}

/**
 * Product image view for cart line
 */
@Composable
fun NewCartLineProductImageView(modifier: Modifier = Modifier, items: CartV3Items?) {
    // A 1sdp border in the on-surface colour outlines the thumbnail.
    val border = BorderStroke(
        dimensionResource(id = R.dimen._1sdp),
        colorResource(id = R.color.primary_on_surface)
    )

    // The size comes first and the caller's modifier after it, so the thumbnail is a fixed square
    // and the caller only adds its constraints.
    Surface(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen._34sdp))
            .then(modifier),
        border = border,
        elevation = 0.dp
    ) {
        // Fit scales the image so it fits entirely inside the square and keeps its aspect ratio.
        // The product's display name serves as the content description.
        Image(
            painter = CommonMethods.loadImage(items?.primaryImageUrl),
            contentDescription = items?.displayName,
            contentScale = ContentScale.Fit
        )
    }
}
