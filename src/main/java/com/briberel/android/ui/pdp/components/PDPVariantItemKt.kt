/*
 * Renders one pack (variant) of a product as a bordered card with a radio button, pack name,
 * tax-inclusive price, struck-out MRP and a cart control at the bottom. Selection is controlled by
 * the caller: the pack whose productPackId matches selectedPack gets a primary-colored border, a
 * checked radio and the add/stepper widget, which forwards addToCartClick and updateCartClick. An
 * unselected pack shows only a round quantity badge, and only when its cart line already holds
 * units. An out-of-stock pack ignores taps, shows an error label in place of the cart control and
 * is covered by a tinted overlay.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import android.os.Bundle
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.ui.common_ui.widgets.AddButtonWithStepperPDP
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.common_ui.widgets.PriceTextStrikeOut
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
internal fun PDPVariantItem(
    isStartItem: Boolean,
    isEndItem: Boolean,
    pack: Pack,
    cartLine: CartLines?,
    addToCartClick: (AddItemsToCartRequest, Pack) -> Unit,
    updateCartClick: (String, Int, Pack) -> Unit,
    outletId: String?,
    brandName: String?,
    productL1: String?,
    productL2: String?,
    productTitle: String?,
    onPackClick: (Pack)->Unit,
    selectedPack: Pack?
) {
    // A missing cart line or quantity counts as zero, so the stepper starts from nothing and the
    // badge for unselected packs stays hidden.
    val cartCount: Int = cartLine?.quantity?.quantityNumber ?: 0
    val margin10dp = dimensionResource(id = R.dimen.margin_10)
    val margin4dp = dimensionResource(id = R.dimen.margin_4)
    // Only the exact status string OUT_OF_STOCK disables the pack; a null stockDetails or any
    // other status leaves it selectable.
    val isOutOfStock = (pack.stockDetails?.status == "OUT_OF_STOCK")
    // The corner radii reuse the margin_start dimension. Middle items get 0.dp on every corner and
    // so are square, while an item that is both start and end rounds all four corners.
    val startMargin = if(isStartItem) dimensionResource(id = R.dimen.margin_start) else 0.dp
    val startTopMargin = if(isStartItem) dimensionResource(id = R.dimen.margin_start) else 0.dp
    val endMargin = if(isEndItem) dimensionResource(id = R.dimen.margin_start) else 0.dp
    val endTopMargin = if(isEndItem) dimensionResource(id = R.dimen.margin_start) else 0.dp

    // Color.Unspecified leaves the 2.dp border with no visible color for unselected packs.
    // Matching is by productPackId, so a pack with a null id also counts as selected when
    // selectedPack is null.
    val packBg = if(pack.productPackId == selectedPack?.productPackId)  colorResource(R.color.primary) else Color.Unspecified

    Surface(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.radius_6))
            .fillMaxWidth()
            .clickable {
                // Every tap target in this item repeats this out-of-stock guard, so onPackClick
                // never fires for an unavailable pack, whichever child receives the touch.
                if (!isOutOfStock)
                    onPackClick.invoke(pack)
            },
        border = BorderStroke(2.dp, color = packBg),
        // The first item rounds its top corners, the last item its bottom corners
        shape = RoundedCornerShape(startMargin, startTopMargin, endTopMargin, endMargin)
    ) {
        // The layout is clickable before its padding is applied, so taps on the padded border area
        // also select the pack.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    if (!isOutOfStock) onPackClick.invoke(pack)
                }
                .padding(margin10dp)
        ) {
            // outOfStockV is bound to a composable only when the pack is out of stock; otherwise
            // the reference stays unused.
            val (radioBtn, packName, price, priceMrp, cartBtn, outOfStockV) = createRefs()
            KPNRadioBtn(
                selected = pack.productPackId == selectedPack?.productPackId,
                onClick = {
                      if (!isOutOfStock) onPackClick.invoke(pack)
                },
                modifier = Modifier.constrainAs(radioBtn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
            )
            // The SpreadInside chain pins the name to the start edge and the price to the end
            // edge, putting the spare width between them.
            createHorizontalChain(packName, price, chainStyle = ChainStyle.SpreadInside)

            KpnText(
                modifier = Modifier
                    .constrainAs(packName) {
                        start.linkTo(parent.start)
                        // The name sits margin10dp below the radio button. The price lines up with
                        // the name's top, and the MRP is stacked beneath the price.
                        top.linkTo(radioBtn.bottom, margin10dp)
                    }
                    .clickable {
                        if (!isOutOfStock) onPackClick.invoke(pack)
                    },
                text = pack.displayName ?: "",
                fontSize = 10,
                color = colorResource(R.color.font_primary_light_new),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp)
                )
            )

            // The price is the first entry whose type is PRICE_INCL_TAX. If prices is null or
            // holds no such entry, PriceText receives null.
            PriceText(modifier = Modifier
                .constrainAs(price) {
                    start.linkTo(packName.end, margin4dp)
                    end.linkTo(parent.end)
                    top.linkTo(packName.top)
                }
                .clickable {
                    if (!isOutOfStock) onPackClick.invoke(pack)
                },
                price = pack.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue
            )

            // The MRP is taken the same way from the first MRP entry and is centered horizontally
            // under the price.
            PriceTextStrikeOut(modifier = Modifier
                .constrainAs(priceMrp) {
                    start.linkTo(price.start)
                    end.linkTo(price.end)
                    top.linkTo(price.bottom, margin4dp)
                }
                .clickable {
                    if (!isOutOfStock) onPackClick.invoke(pack)
                },
                price = pack.prices?.firstOrNull { it?.type == "MRP" }?.price?.priceValue
            )

            // A single modifier centers whichever bottom control is shown at the parent's bottom
            // edge. Only one of the label, stepper or badge is composed at a time, so they never
            // compete for cartBtn.
            val cartModifier = Modifier.constrainAs(cartBtn) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
            // Out of stock takes precedence over selection, so even the selected pack gets this
            // label instead of the stepper.
            if (isOutOfStock) KpnText(modifier = cartModifier,
                text = "Out of Stock",
                fontSize = 10,
                color = colorResource(R.color.error),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp)
                )
            )
            else {
                // For example, with selectedPack matching and cartLine holding 2 units, the
                // stepper opens at 2. A missing cart line passes an empty cartLineId and a count
                // of 0.
                if (pack.productPackId == selectedPack?.productPackId) {
                    AddButtonWithStepperPDP(
                        cartModifier,
                        cartCount,
                        0,
                        addToCartClick,
                        updateCartClick,
                        cartLine?.cartLineId ?: "",
                        pack.ksin ?: "",
                        pack.productPackId ?: "",
                        outletId ?: "",
                        pack,
                        Bundle().apply {
                            // A new Bundle is built on each recomposition. productL1 and productL2
                            // are each written under two keys, and null categories are stored as
                            // null strings.
                            putString("landing_page", "pdp_page")
                            putString("main_category", productL1)
                            putString("sub_category", productL2)
                            putString("L1_category_name", productL1)
                            putString("L2_category_name", productL2)
                        },
                        brandName,
                        productL1,
                        productL2,
                        productTitle
                    )
                }
                else {
                    // Badge with the quantity already in the cart for a pack that is not selected
                    if (cartCount > 0) {
                        // The badge size is applied before cartModifier, which positions it. It
                        // shows cartCount as text, so 3 units in the cart reads "3".
                        Surface(
                            modifier = Modifier.size(dimensionResource(id = R.dimen.cart_btn_size)).then(cartModifier),
                            color = colorResource(R.color.primary_button_new),
                            border = BorderStroke(1.dp, colorResource(R.color.primary_border_new)),
                            elevation = 0.5.dp,
                            shape = CircleShape
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                KpnText(
                                    text = cartCount.toString(),
                                    fontSize = 12,
                                    style = TextStyle(
                                        fontFamily = fontSecondary,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Disabled overlay covering the whole item
            if (isOutOfStock) {
                // The overlay is declared last among the children, so it is drawn over them. It
                // stretches between all four parent edges using fillToConstraints.
                Box(modifier = Modifier
                    .constrainAs(outOfStockV) {
                        linkTo(parent.start, parent.end)
                        linkTo(parent.top, parent.bottom)
                        // This repeats the enclosing out-of-stock check, so inside this branch it
                        // always resolves to Visible.
                        visibility = if (pack.stockDetails?.status != "OUT_OF_STOCK") Visibility.Gone else Visibility.Visible
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(colorResource(R.color.pdp_variant_disabled_color))
                )
            }


        }
    }
}
