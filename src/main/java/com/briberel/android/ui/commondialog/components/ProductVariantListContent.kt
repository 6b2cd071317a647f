/*
 * Builds the rows of a variant picker inside a lazy list: a header with the product title, one row
 * per variant in the loaded response, then a snackbar row. Each variant row is matched against the
 * cart state to find its existing cart line. The add and update callbacks are passed down so the
 * row can change the cart. The State values are read inside the item lambdas, so rows recompose
 * when the variant or cart data changes.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.data.model.pdp.VariantResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.plp.viewModel.PlpViewModel

/**
 * Is a function of LazyListScope, so an instance can be passed wherever a LazyColumn content block
 * is expected.
 */
internal class ProductVariantListContent(
    private val variantResponse: State<Resource<VariantResponse>?>,
    private val productTitle: String?,
    private val onConfirmClick: Function0<Unit>,
    private val fetchCountList: State<Resource<CartResponse>?>,
    private val plpViewModel: PlpViewModel,
    private val addToCartClick: Function1<Pack, Unit>,
    private val updateCartClick: Function2<Pack, String, Unit>,
    private val productBrand: String?,
    private val snackState: SnackbarHostState,
    private val cartTotal: State<*>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            productHeader(productTitle, onConfirmClick)
        }

        // No variant rows are added while the response or its data is null, which leaves only the
        // header and the snackbar; a row whose outlet ID is null shows neither its view nor its
        // divider.
        variantResponse.value?.let { response ->
            response.data?.let { list ->
                lazyListScope.itemsIndexed(list, itemContent = { index, item ->
                    // Cart line already holding this pack, empty when none is found
                    val cartID = try {
                        // Any exception while reading the cart lines also falls back to an empty
                        // ID.
                        val list = fetchCountList.value?.data?.cartLines
                        list?.find { it?.items?.productId == item.ksin && it?.items?.variantId == item.productPackId }?.cartLineId ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    val outletID = plpViewModel.outletID ?: return@itemsIndexed

                    VariantView(
                        cartID,
                        item.ksin?: "",
                        item,
                        fetchCountList,
                        addToCartClick,
                        updateCartClick,
                        outletID,
                        productTitle,
                        productBrand
                    )
                    if (index != list.size - 1) {
                        // Dividers go only between rows: with three variants they follow indexes 0
                        // and 1.
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.default_cmp_padding_2)
                            ),
                            color = colorResource(R.color.border_color_light_new)
                        )
                    }
                })
            }
        }
        // Always added last, after every variant row.
        lazyListScope.item {
            snackbarItem(
                snackState, cartTotal,
                onConfirmClick
            )
        }


    }
}
