/*
 * Builds the product page's lazy list content: the class is a (LazyListScope) -> Unit, so it can
 * be handed to a lazy list as its content. Its invoke adds items in a fixed order: three section
 * items, the pack block, the details card, and a promise block only when both the promise and PDP
 * loads report SUCCESS. Each item reads the held State objects inside its own lambda, so it picks
 * up PDP, cart and selection changes on its own. Pack clicks and cart add or update actions go to
 * the callbacks given in the constructor.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.cms.components.common.PromiseBlockNew
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class PDPViewListContent(
    private val promiseBlockData: State<Resource<ValuePropositionResponse>?>,
    private val pdpResponse: State<Resource<PDPResponse>?>,
    private val startAndEndSpace: Float,
    private val selectedPack: MutableState<Pack?>,
    private val onImageClick: (Int) -> Unit,
    private val cartResponse: State<Resource<CartResponse>?>,
    private val cartViewModel: NewCartViewModel,
    private val onPackClick: (Pack, MutableState<Pack?>) -> Unit,
    private val addToCartClick: (Pack, Int) -> Unit,
    private val updateCartClick: (Pack, Int, Int) -> Unit,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {

    /**
     * Items appear in the list in the order they are added here, so reordering these calls
     * reorders the page.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            firstItemContent(
                startAndEndSpace,
                selectedPack,
                pdpResponse,
                onImageClick
            )
        }

        lazyColumn.item {
            secondItemContent(pdpResponse, startAndEndSpace)
        }

        lazyColumn.item {
            thirdItemContent(startAndEndSpace)
        }

        // Product Pack Block
        lazyColumn.item {
            // Spacers of startAndEndSpace dp on both sides give the pack block the same horizontal
            // inset passed to the earlier items.
            Row {
                Spacer(modifier = Modifier.width(startAndEndSpace.dp))
                val pdpData = pdpResponse.value?.data
                val cartResponse1 = cartResponse.value?.data
                // The outlet id comes from the view model's fetched cart details, not from
                // cartResponse, so the two cart sources are read separately.
                val outletId =
                    cartViewModel.fetchCartDetailsResponse.value?.data?.outletId

                // onPackClick is wrapped so the caller receives the shared selectedPack state
                // along with the clicked pack and can change the selection; the add and update
                // lambdas pass their arguments through unchanged.
                ProductPackBlock(
                    packList = pdpData?.packList,
                    cartLines = cartResponse1?.cartLines,
                    onPackClick = { onPackClick(it, selectedPack) },
                    selectedPack = selectedPack.value
                    ,
                    addToCartClick = { pack, quantity -> addToCartClick(pack, quantity) },
                    updateCartClick = { pack, quantity, position -> updateCartClick(pack, quantity, position) },
                    outletId = outletId,
                    brandName = pdpData?.brandName,
                    primaryNavigationCategoryL0 = pdpData?.primaryNavigationCategoryL0,
                    primaryNavigationCategoryL1 = pdpData?.primaryNavigationCategoryL1,
                    addedProductTitle = pdpData?.productTitle,
                )
                Spacer(modifier = Modifier.width(startAndEndSpace.dp))
            }
        }
        // Product Details Card
        lazyColumn.item {
            // The card gets the whole response state rather than its data, along with the list's
            // scroll state.
            ProductDetailsCard(pdpResponse, listState=listState)
        }

        // Promise Block
        if (promiseBlockData.value?.status == Resource.Status.SUCCESS &&
            pdpResponse.value?.status == Resource.Status.SUCCESS
        ) {
            // Skipping the item entirely when either status is not SUCCESS means no empty slot is
            // added to the list while data is missing.
            lazyColumn.item {
                // Data is still null-checked, so a SUCCESS status with null data leaves this item
                // empty.
                promiseBlockData.value?.data?.let {
                    PromiseBlockNew(data = it)
                }
            }
        }
    }
}
