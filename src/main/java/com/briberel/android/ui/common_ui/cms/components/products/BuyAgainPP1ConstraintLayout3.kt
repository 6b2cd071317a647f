/*
 * Draws one product card and builds the analytics data that goes with it. It is a three-argument
 * function object, and each call to invoke does its work in order. First it writes to
 * contentTracker and compositionSource. Then it emits the product image, discount ribbon, bordered
 * box, add/stepper button, title, pack name, selling price and struck-out MRP, and tags each one
 * with its own name string. One Bundle is filled from productData and the mini cart response. That
 * same instance is captured by the add and update callbacks and is also handed to the button.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import I0.y0_2
import Q.N2_2
import Q.Z_2
import W.W0_2
import W.d0_2
import W.o_2
import W.s_2
import W0.x_2
import androidx.compose.ui.layout.a_2
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLines
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.DiscountBadgeKt
import com.briberel.android.ui.common_ui.widgets.KPNButtonsKt
import com.briberel.android.ui.common_ui.widgets.PriceTextKt
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import android.os.Bundle
import kotlin.jvm.internal.Lambda
import l1.L_2
import l1.v_2

/**
 * totalCartCount, priceIncTax and mrp arrive already computed from the caller, while the analytics
 * prices are read again from productData inside invoke.
 */
class BuyAgainPP1ConstraintLayout3(
    private val contentTracker: d0_2<Unit>,
    private val invalidationStrategy: v_2,
    val compositionSource: y0_2<l1.d_2>,
    val changed: Int,
    private val productData: ProductData,
    private val navController: q2.o_2,
    private val miniCartResponse: W0_2<Resource<CartResponse>?>,
    val componentName: String,
    private val cartItem: List<CartLines?>?,
    private val cartViewModel: NewCartViewModel,
    private val totalCartCount: Int,
    private val priceIncTax: Double,
    private val mrp: String,
    private val openPDP: (ProductData) -> Unit,
) : Lambda<Unit>(3), Function3<L_2, o_2, Int, Unit> {

    override fun invoke(
        scope: L_2,
        composer: o_2,
        contentChanged: Int,
    ) {
        // Forces readers of the tracker to recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown value is replaced; any other value is left as it is.
        if (compositionSource.a == l1.d_2.Unknown) {
            compositionSource.a = l1.d_2.Content
        }
        val composer = composer as s_2
        composer.U(-2076156842)
        composer.U(1088828045)

        // The URL comes from the first image of the first pack, and null is passed when any link
        // in that chain is missing.
        val painter = CommonMethods.loadImage(
            productData.packList?.firstOrNull()?.media?.images?.firstOrNull()?.url,
            null,
            composer,
            512,
            2
        )
        val modifier = j0.o_2.b
        A0.d_2.d(
            painter,
            null,
            X9.n_2.f(2131165195, composer, a_2.c(modifier, "productImg")),
            null,
            null,
            0.0f,
            null,
            composer,
            56,
            120
        )

        // The discounts come from the first pack, and null is passed when packList is null or
        // empty.
        DiscountBadgeKt.ProductDiscountPLPGreenRibbonWidget(
            productData.packList?.firstOrNull()?.discounts,
            a_2.c(modifier, "discountRibbon"),
            composer,
            0,
            0
        )

        val color = q0.v_2.h
        val border = pa.d_2.a(
            com.bumptech.glide.d_2.i(composer, 2131165305),
            c7.c_2.f(composer, R.color.border_color)
        )
        val shape = J.f_2.a(com.bumptech.glide.d_2.i(composer, 2131165195))
        // Its content is lambda1 from ComposableSingletonsBuyAgainPP1Kt, whose body emits nothing
        // of its own.
        Z_2.b(
            androidx.compose.foundation.layout.d_2.g(
                a_2.c(modifier, "productBox"),
                com.bumptech.glide.d_2.i(composer, 2131165848)
            ),
            shape,
            color,
            0L,
            border,
            0,
            ComposableSingletonsBuyAgainPP1Kt.lambda1,
            composer,
            1769856,
            8
        )

        // A new bundle is built on every invoke, so the callbacks below always see the values from
        // the latest call.
        val bundle = Bundle()
        // If anything in this block throws, the bundle keeps only the keys put before the failure,
        // and the card still renders.
        try {
            bundle.putString("landing_page", CommonMethods.getCurrentPageName(navController))
            bundle.putString("item_name", productData.productTitle)
            // store_status is added only when isOffline is non-null; otherwise the key is absent
            // rather than null.
            miniCartResponse.value?.data?.outletInfo?.isOffline?.let { isOffline ->
                bundle.putString(
                    "store_status",
                    CommonMethods.getStoreStatus(isOffline)
                )
            }

            bundle.putString("currency", "INR")
            bundle.putString("component_name", componentName)
            bundle.putString("item_id", productData.ksin)
            bundle.putString("assigned_store", miniCartResponse.value?.data?.outletId)
            // The "" start value is replaced by the lookup result, so if no PRICE_INCL_TAX entry
            // exists (say, only an MRP entry), price is stored as null.
            var productPrice: String? = ""
            try{
                productPrice = productData.packList?.firstOrNull()?.prices?.firstOrNull{ it?.type == "PRICE_INCL_TAX" }?.price?.actualPrice
            }catch (e:Exception){}
            bundle.putString("price", productPrice)
            var mrp: String? = ""
            try{
                mrp = productData.packList?.firstOrNull()?.prices?.firstOrNull{ it?.type == "MRP" }?.price?.actualPrice
            }catch (e:Exception){}
            bundle.putString("mrp", mrp)
            // Unlike the two string prices, this one falls back to 0.0 when no PRICE_INCL_TAX
            // entry or priceValue is found.
            var value = 0.0
            try {
                value =
                    productData.packList?.firstOrNull()?.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }?.price?.priceValue
                        ?: 0.0
            }
            catch(e:Exception){}
            bundle.putDouble("value", value)
            bundle.putAll(
            pa.d_2.d(
                Pair("L1_category_name", productData.primaryNavigationCategoryL0),
                Pair("L2_category_name", productData.primaryNavigationCategoryL1),
                Pair("main_category", productData.ksin),
                Pair(
                    "sub_category",
                    productData.packList?.map { it?.productPackId }?.joinToString(",")
                )
            )
            )
        } catch (e: Exception) {
            X9.n_2.z("AnalyticsError", e)
        }
        // The stepper receives 0 when packsCount is null.
        val itemCount = productData.packsCount ?: 0
        // The image and discount use the first pack, but cart matching uses the last pack's id;
        // the first cart line with that variantId wins. With no match, or a null cartItem, an
        // empty cartLineId is passed.
        val data: CartLines? = cartItem?.firstOrNull {
            it?.items?.variantId == productData.packList?.lastOrNull()?.productPackId
        }
        KPNButtonsKt.PlusButtonWithStepper(
            a_2.c(modifier, "addBtn"),
            totalCartCount,
            itemCount,
            { count: Int ->
                cartViewModel.addToCartBuyingGuide(
                    navController,
                    productData.packList?.lastOrNull()?.productPackId ?: "",
                    count,
                    productData.productType ?: "",
                    bundle
                )
            },
            { cartLineId: String?, count: Int ->
                cartViewModel.updateCartItemBuyingGuide(
                    navController,
                    cartLineId ?: "",
                    productData.packList?.lastOrNull()?.productPackId ?: "",
                    productData.productType ?: "",
                    count,
                    bundle
                )

            },
            data?.cartLineId ?: "",
            productData.ksin ?: "",
            productData.packList?.lastOrNull()?.productPackId ?: "",
            { openPDP(productData) },
            cartViewModel.outletID,
            productData,
            bundle,
            composer,
            0,
            72,
            0
        )

        val fontWeight = x_2.h
        N2_2.b(
            productData.productTitle ?: "",
            a_2.c(modifier, "productTitle"),
            0L,
            CommonMethods.fontDimensionResource_K2XA3mU(2131165196, composer, 70),
            null,
            fontWeight,
            ComposeUtilsKt.getFontSecondary(),
            0L,
            null,
            null,
            0L,
            2,
            false,
            2,
            0,
            null,
            null,
            composer,
            196608,
            3120,
            120724
        )

        N2_2.b(
            productData.packList?.firstOrNull()?.displayName ?: "",
            a_2.c(modifier, "productQuantity"),
            c7.c_2.f(composer, R.color.font_primary_light),
            CommonMethods.fontDimensionResource_K2XA3mU(2131165861, composer, 70),
            null,
            fontWeight,
            ComposeUtilsKt.getFontSecondary(),
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            196608,
            0,
            130960
        )
        // The selling price shown is the priceIncTax passed in, not the value stored in the
        // bundle.
        PriceTextKt.PriceText_zZjDA0c(
            a_2.c(androidx.compose.foundation.layout.d_2.o(modifier), "sellingPrice"),
            priceIncTax,
            null, null, null, null, null, null, null,
            0L, 0L, false, 0L, 0, 0, false,
            composer,
            0,
            0,
            65532
        )
        // This reads the constructor's mrp string, because the local mrp declared in the analytics
        // block is out of scope here.
        val mrperValue = mrp.toDouble()
        PriceTextKt.PriceTextStrikeOut_MlOsGxE(
            a_2.c(modifier, "mrp"),
            mrperValue,
            null, null, null, null, null, null, null,
            0L, 0L, false, 0L,
            composer,
            0,
            0,
            8188
        )
        // The number of r(false) calls here matches the number of U calls at the top of invoke, so
        // change them together.
        composer.r(false)
        composer.r(false)
    }
}
