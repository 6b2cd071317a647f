package com.briberel.android.ui.newcart

import androidx.compose.runtime.Composable
import com.briberel.android.ui.newcart.components.NewCartV3View

class NewCartV3Content(private val fragment: NewCartFragment) {

    @Composable
    operator fun invoke() {
        val response = fragment.cartViewModel.fetchCartDetailsResponse.value
        // Draws nothing until the cart response carries data. A null response or null data leaves
        // this empty.
        if (response?.data != null) {
            // requireArguments() throws if the fragment has no arguments. A missing "reorder" key
            // counts as false.
            NewCartV3View(
                cartViewModel = fragment.cartViewModel,
                onSearchClick = NewCartCallback1(fragment),
                onChooseItemClick = NewCartCallback2(fragment),
                onChooseStoreClick = NewCartCallback3(fragment),
                onRetry = NewCartCallback4(fragment),
                onBackOfferedItemClick = NewCartCallback5,
                onScrollUp = NewCartCallback6,
                onAddressAddEvent = NewCartCallback7(fragment),
                onRegisterSlotClick = NewCartCallback8(fragment),
                onRemoveItemClick = NewCartCallback9(fragment),
                onRemoveCoupon = NewCartCallback10(fragment),
                onViewCartItemClick = NewCartCallback11(fragment),
                isReorder = fragment.requireArguments().getBoolean("reorder", false),
                onCartV2Event = NewCartCallback12(fragment),
                onLoyaltyPointChange = NewCartCallback13(fragment)
            )
        }
    }


}
