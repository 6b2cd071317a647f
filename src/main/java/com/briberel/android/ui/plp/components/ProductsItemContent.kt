/*
 * Draws one product tile as a composable function object: an image that fills an inner Box,
 * overlaid with two discount ribbons, a freshness ribbon and a consumption-mark image. The main
 * image needs only mediaItem, while every overlay reads the nullable products and is skipped when
 * its data is missing. Each overlay's click handler is built from the same openPDP callback and
 * products. The composer passed to invoke is reused to resolve dimension resources for the overlay
 * insets and sizes.
 */
package com.briberel.android.ui.plp.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.briberel.android.R
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.common.Products
import com.briberel.android.ui.common_ui.widgets.ProductDiscountPLPGreenRibbonWidget
import com.briberel.android.ui.common_ui.widgets.ProductDiscountSaveRibbonWidget
import com.briberel.android.ui.common_ui.widgets.ProductFreshnessRibbonWidget
import com.briberel.android.utils.CommonMethods
import j0.b_2
import G0.j_2
import v9.k_2
import W.o_2

/**
 * When products is null, only the main image is drawn; all four overlay boxes are still composed
 * but stay empty.
 */
class ProductsItemContent(
    private val mediaItem: ProductMediaX?,
    private val products: Products?,
    private val openPDP: (product: Products) -> Unit
) : Function2<o_2?, Int, Unit> {

    /**
     * Implementing Function2 lets an instance be passed wherever a two-argument composable lambda
     * taking the composer and an Int is expected.
     */
    @Composable
    override fun invoke(composer: o_2?, changed: Int) {
        Box(
            contentAlignment = b_2.a,
            modifier = Modifier
        ) {
            // Box draws its children in order, so the image comes first and each later Box is
            // layered on top of it.
            Box(contentAlignment = b_2.a, modifier = d_2.c) {
                // Both the URL and the description come from mediaItem, so they become null
                // together when mediaItem is null.
                Image(
                    painter = CommonMethods.loadImage(mediaItem?.c3ImageUrl),
                    contentDescription = mediaItem?.label,
                    modifier = d_2.c,
                    contentScale = j_2.c,
                )
                Box(
                    contentAlignment = b_2.a,
                    // only the top inset is set
                    modifier = a_2.m(d_2.a, 0f, 0f, 0f, 0f, 13)
                ) {
                    // The green ribbon appears only when products, its variants, and the discounts
                    // reached through k_2.K are all non-null. The list passed to the widget is
                    // then read again through k_2.J.
                    products?.variants?.let {
                        k_2.K(it)?.discounts?.let { state ->
                            ProductDiscountPLPGreenRibbonWidget(
                                productDiscountList = k_2.J(products.variants).discounts,
                                modifier = Modifier.clickable(
                                    onClick = OpenPdpFromProducts(
                                        openPDP = openPDP,
                                        products = products
                                    )
                                ),
                            )
                        }
                    }
                }
                // This Box differs from the previous one only in alignment, modifier and click
                // handler.
                Box(
                    contentAlignment = b_2.c,
                    modifier = d_2.a
                ) {
                    // The condition is the same as the green ribbon's, so the two discount ribbons
                    // always show or hide together.
                    products?.variants?.let {
                        k_2.K(it)?.discounts?.let { state ->
                            ProductDiscountSaveRibbonWidget(
                                productDiscountList = k_2.J(products.variants).discounts,
                                modifier = Modifier.clickable(
                                    onClick = ProductsItemSaveClick(
                                        openPDPActivitySave = openPDP,
                                        products = products
                                    )
                                ),
                            )
                        }
                    }
                }
                // Both inset values come from R.dimen.space_12dp resolved with the composer, so
                // changing that resource moves the freshness badge.
                Box(
                    contentAlignment = b_2.g,
                    // start and bottom insets
                    modifier = a_2.m(
                        d_2.c,
                        com.bumptech.glide.d_2.i(
                            composer,
                            R.dimen.space_12dp
                        ),
                        0f,
                        0f,
                        com.bumptech.glide.d_2.i(composer, R.dimen.space_12dp),
                        6
                    )
                ) {
                    // Drawn only when freshnessBadge is non-null; a tap goes through
                    // ProductsItemFreshnessClick, built from the same openPDP and products.
                    products?.freshnessBadge?.let {
                        ProductFreshnessRibbonWidget(
                            productFreshnessBadge = products.freshnessBadge,
                            modifier = Modifier.clickable(
                                onClick = ProductsItemFreshnessClick(
                                    openPDPActivitySave = openPDP,
                                    products = products
                                )
                            )
                        )
                    }
                }
                // The same 12dp resource supplies both insets here as well, mirroring the
                // freshness box on the opposite side.
                Box(
                    contentAlignment = b_2.r,
                    // end and bottom insets
                    modifier = a_2.m(
                        d_2.c,
                        0f,
                        0f,
                        com.bumptech.glide.d_2.i(
                            composer,
                            R.dimen.space_12dp
                        ),
                        com.bumptech.glide.d_2.i(composer, R.dimen.space_12dp),
                        3
                    )
                ) {
                    // The let skips a null URL, but an empty one still gets through. For example,
                    // null draws nothing, an empty string reaches the next check, and a non-empty
                    // URL reaches the Image.
                    products?.consumptionMark?.imageUrl?.let {
                        // This check rejects the empty string, so an empty URL leaves this corner
                        // blank instead of loading an image.
                        if (products.consumptionMark?.imageUrl?.isNotEmpty() == true) {
                            // d_2.g is applied with R.dimen.space_28dp resolved through the
                            // composer. A tap goes through ProductsItemConsumptionClick, built
                            // from products and openPDP.
                            Image(
                                painter = CommonMethods.loadImage(it),
                                contentDescription = products.consumptionMark?.label,
                                contentScale = j_2.a,
                                modifier = d_2.g(
                                    Modifier,
                                    com.bumptech.glide.d_2.i(
                                        composer,
                                        R.dimen.space_28dp
                                    )
                                ).clickable(
                                    onClick = ProductsItemConsumptionClick(
                                        products = products,
                                        openPDPActivitySave = openPDP
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
