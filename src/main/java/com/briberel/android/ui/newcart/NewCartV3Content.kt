/*
 * Renders the new cart view only once the fragment's cart details response holds data. Each user
 * action is wired to a small callback object that acts on the fragment.
 */
package com.briberel.android.ui.newcart

import androidx.compose.runtime.Composable
import com.briberel.android.ui.newcart.components.NewCartV3View

class NewCartV3Content(private val fragment: NewCartFragment) {

    @Composable
    operator fun invoke() {
        // When the response or its data is null, nothing is drawn.
        val response = fragment.cartViewModel.fetchCartDetailsResponse.value
        if (response?.data != null) {
            NewCartV3View(
                cartViewModel = fragment.cartViewModel,
                getShoppingAction = FetchCartAndGoHome(fragment),
                onButtonClick = UpdateCartLine(fragment),
                onSlotClick = SlotSelection(fragment),
                onReferralClick = ApplyCouponsNavigation(fragment),
                onDeliveryInstructionClick = InstructionCodeIgnored,
                onUpdateSpecialInstructions = SpecialNotesIgnored,
                updatePaymentMethods = ShowPaymentMethodsUpdate(fragment),
                openDeliveryIntructionBottomsheet = DeliveryInstructionNavigation(fragment),
                openTermsPolicyBottomsheet = TermsPolicyNavigation(fragment),
                priceInfoClick = ShowPriceInfoDialog(fragment),
                onRemoveCoupon = RemoveCouponInCart(fragment),
                isFromReOrder = fragment.requireArguments().getBoolean("reorder", false),
                addOnClick = TrackItemSuggestion(fragment),
                onPdpClick = SelectProductPdp(fragment)
            )
        }
    }


}
