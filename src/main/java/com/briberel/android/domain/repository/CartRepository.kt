/*
 * Wraps ApiInterface's cart endpoints in suspend functions that each make exactly one call and
 * return its response as-is. Callers therefore get whichever model that endpoint yields:
 * CartResponse, CartDetailsResponse or NewCartDetailsV3Response. Several V3 operations come in
 * pairs, one taking the current latitude and longitude as strings and one without. Kotlin picks
 * between them by argument count, and each forwards to a distinct ApiInterface method. No state is
 * kept between calls and no cart id is null-checked, so a nullable cartId reaches ApiInterface
 * exactly as given.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.address.DeleteAddressResponse
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartApplyCouponResponse
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.ClearCartResponse
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cart.UpdateMultipleCartLineRequest
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.CartSpecialInstructionRequest
import com.briberel.android.data.model.cartV2.CartSpecialInstructionResponse
import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateRequest
import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateResponse
import com.briberel.android.data.model.cartV2.ReorderRequest
import com.briberel.android.data.model.cartV2.ReservationRequest
import com.briberel.android.data.model.cartV3.CartV3ReservationResponse
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.data.model.coupons.CouponsListResponse
import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.domain.services.ApiInterface

class CartRepository(private val apiInterface: ApiInterface) {

    /**
     * Fetches user's cart
     */
    suspend fun fetchUserCart(): CartResponse {
        // Takes no cart id, and the result is the CartResponse model, distinct from the
        // CartDetailsResponse and NewCartDetailsV3Response returned by the details fetches below.
        return apiInterface.fetchUserCart()
    }

    /**
     * Adds items to user's cart
     */
    suspend fun addItemsToCart(
        cartId: String?,
        addItemsToCartReq: AddItemsToCartRequest
    ): CartResponse {
        // cartId may be null here and is forwarded as null, unlike addItemsToCartV3, whose cartId
        // is non-null and must be known before the call.
        return apiInterface.addItemsToCart(cartId, addItemsToCartReq)
    }

    /**
     * Adds an item to the cart at checkout
     */
    suspend fun addItemToCartAtCheckout(
        request: AddItemsToCartRequest
    ): NewCartDetailsV3Response {
        // Unlike the other add calls, no cart id is passed; the request body is the only input.
        return apiInterface.addItemToCartAtCheckout(request)
    }

    /**
     * Adds items to user's cart v3
     */
    suspend fun addItemsToCartV3(
        cartId: String,
        addItemsToCartReq: AddItemsToCartRequest
    ): NewCartDetailsV3Response {
        // Takes the same request body as addItemsToCart, but returns NewCartDetailsV3Response
        // instead of CartResponse.
        return apiInterface.addItemsToCartV3(cartId, addItemsToCartReq)
    }


    /**
     * Deletes a item from the cart
     */
    suspend fun deleteCartLine(cartId: String?, cartLineId: String): CartResponse {
        return apiInterface.deleteCartLine(cartId, cartLineId)
    }

    /**
     * Deletes a item from the cart v3
     */
    suspend fun deleteCartLineV3(
        cartId: String?,
        cartLineId: String,
        currentLatitude: String,
        currentLongitude: String

    ): NewCartDetailsV3Response {
        // Coordinates are strings forwarded without parsing, so the caller decides their format
        // and precision.
        return apiInterface.deleteCartLineV3(
            cartId,
            cartLineId,
            currentLatitude,
            currentLongitude
        )
    }

    /**
     * Coordinate-free overload: a two-argument call resolves here and routes to
     * deleteCartLineV3WithoutLatLng.
     */
    suspend fun deleteCartLineV3(
        cartId: String?,
        cartLineId: String
    ): NewCartDetailsV3Response {
        return apiInterface.deleteCartLineV3WithoutLatLng(
            cartId,
            cartLineId
        )
    }

    /**
     * Deletes un serviceable cart line
     */
    suspend fun deleteUnServiceableCartLines(
        cartId: String,
        removeCartLinesRequest: RemoveCartLinesRequest,
        currentLatitude: String,
        currentLongitude: String
    ): CartResponse {
        // Needs a non-null cartId and both coordinates and returns CartResponse, whereas the V3
        // variant below accepts a null id and a null request and takes no coordinates.
        return apiInterface.deleteUnServiceableCartLines(
            cartId,
            removeCartLinesRequest,
            currentLatitude,
            currentLongitude
        )
    }

    /**
     * Deletes un serviceable cart line
     */
    suspend fun deleteUnServiceableCartLinesV3(
        cartId: String?,
        removeCartLinesRequest: RemoveCartLinesRequest?
    ): NewCartDetailsV3Response {
        // A null removeCartLinesRequest is passed through unchanged; no empty request is
        // substituted here.
        return apiInterface.deleteUnServiceableCartLinesV3(cartId, removeCartLinesRequest)
    }

    /**
     * Clears a cart
     */
    suspend fun clearCart(cartId: String?): ClearCartResponse {
        // Forwards the possibly null cartId as-is and returns ClearCartResponse rather than any
        // cart model.
        return apiInterface.clearCart(cartId)
    }

    /**
     * Fetches the cart details
     */
    suspend fun fetchUserCartDetails(): CartDetailsResponse {
        return apiInterface.fetchUserCartDetails()
    }

    /**
     * Fetches the cart details
     */
    suspend fun fetchUserCartDetailsV3(
        currentLatitude: String,
        currentLongitude: String
    ): NewCartDetailsV3Response {
        // Shares its name with the no-argument overload below; passing both coordinates selects
        // this one.
        return apiInterface.fetchUserCartDetailsV3(currentLatitude, currentLongitude)
    }

    /**
     * Fetches the cart details
     */
    suspend fun fetchUserCartDetailsV3(): NewCartDetailsV3Response {
        // A call with no arguments maps to the WithoutLatLng endpoint.
        return apiInterface.fetchUserCartDetailsV3WithoutLatLng()
    }

    /**
     * Updates the cart line quantity
     */
    suspend fun updateCartLine(
        cartId: String?,
        cartLineId: String,
        request: UpdateCartLineRequest
    ): CartResponse {
        // The three update methods share UpdateCartLineRequest but differ in return type:
        // CartResponse here, NewCartDetailsV3Response from updateCartLineV3 (which needs a
        // non-null cartId), and CartDetailsResponse from updateCartLineDetails.
        return apiInterface.updateCartLine(cartId, cartLineId, request)
    }

    /**
     * Updates the cart line quantity
     */
    suspend fun updateCartLineV3(
        cartId: String,
        cartLineId: String,
        request: UpdateCartLineRequest
    ): NewCartDetailsV3Response {
        return apiInterface.updateCartLineV3(cartId, cartLineId, request)
    }

    /**
     * Updates the cart line quantity
     */
    suspend fun updateCartLineDetails(
        cartId: String?,
        cartLineId: String,
        request: UpdateCartLineRequest
    ): CartDetailsResponse {
        return apiInterface.updateCartLineDetails(cartId, cartLineId, request)
    }

    /**
     * Updates the cart line quantity
     */
    suspend fun updateCartLineDetailsV3(
        cartId: String?,
        cartLineId: String,
        request: UpdateCartLineRequest,
        currentLatitude: String,
        currentLongitude: String
    ): NewCartDetailsV3Response {
        // Five arguments select this overload; the three-argument call below sends the same
        // request to the WithoutLatLng endpoint.
        return apiInterface.updateCartLineDetailsV3(
            cartId,
            cartLineId,
            request,
            currentLatitude,
            currentLongitude
        )
    }

    /**
     * Updates the cart line quantity
     */
    suspend fun updateCartLineDetailsV3(
        cartId: String?,
        cartLineId: String,
        request: UpdateCartLineRequest
    ): NewCartDetailsV3Response {
        return apiInterface.updateCartLineDetailsV3WithoutLatLng(
            cartId,
            cartLineId,
            request
        )
    }

    /**
     * Updates the multiple cart line quantity
     */
    suspend fun updateMultipleCartLineDetails(
        cartId: String,
        request: UpdateMultipleCartLineRequest,
        currentLatitude: String,
        currentLongitude: String
    ): CartDetailsResponse {
        // cartId must be non-null here, while both updateMultipleCartLineDetailsV3 overloads
        // accept null.
        return apiInterface.updateMultipleCartLineDetails(
            cartId,
            request,
            currentLatitude,
            currentLongitude
        )
    }

    /**
     * Updates the multiple cart line quantity
     */
    suspend fun updateMultipleCartLineDetailsV3(
        cartId: String?,
        request: UpdateMultipleCartLineRequest,
        currentLatitude: String,
        currentLongitude: String
    ): NewCartDetailsV3Response {
        return apiInterface.updateMultipleCartLineDetailsV3(
            cartId,
            request,
            currentLatitude,
            currentLongitude
        )
    }

    /**
     * Two arguments select this coordinate-free overload, which calls
     * updateMultipleCartLineDetailsV3WithoutLatLng.
     */
    suspend fun updateMultipleCartLineDetailsV3(
        cartId: String?,
        request: UpdateMultipleCartLineRequest
    ): NewCartDetailsV3Response {
        return apiInterface.updateMultipleCartLineDetailsV3WithoutLatLng(
            cartId,
            request
        )
    }

    /**
     * Adds coupon code into the cart
     */
    suspend fun applyCouponInCart(
        cartID: String?,
        referralApplyCouponRequest: ReferralApplyCouponRequest
    ): CartApplyCouponResponse {
        // Takes a ReferralApplyCouponRequest and returns CartApplyCouponResponse, not a cart
        // model.
        return apiInterface.applyCouponInCart(cartID, referralApplyCouponRequest)
    }

    /**
     * Fetches the list of coupons
     */
    suspend fun getCouponsList(cartID: String?): CouponsListResponse {
        return apiInterface.getCouponsList(cartID)
    }

    /**
     * Removes the applied coupon from the cart
     */
    suspend fun removeCouponInCart(cartID: String?): CartDetailsResponse {
        // The non-V3 removal returns CartDetailsResponse; the V3 overloads below return
        // NewCartDetailsV3Response.
        return apiInterface.removeCouponInCart(cartID)
    }

    /**
     * Removes the applied coupon from the cart
     */
    suspend fun removeCouponInCartV3(
        cartID: String?,
        currentLatitude: String,
        currentLongitude: String
    ): NewCartDetailsV3Response {
        return apiInterface.removeCouponInCartV3(cartID, currentLatitude, currentLongitude)
    }

    /**
     * Removes the applied coupon from the cart
     */
    suspend fun removeCouponInCartV3(cartID: String?): NewCartDetailsV3Response {
        // The ApiInterface method is spelled WithOutLatLng, unlike the other coordinate-free
        // methods, so a rename on either side must keep the two names matched.
        return apiInterface.removeCouponInCartV3WithOutLatLng(cartID)
    }

    /**
     * Checks the cart reservation
     */
    suspend fun checkReservation(reservationRequest: ReservationRequest): CartV3ReservationResponse {
        // Sends only the ReservationRequest, with no separate cart id argument.
        return apiInterface.checkReservation(reservationRequest)
    }

    /**
     * Updates the special instruction of the cart
     */
    suspend fun patchCartSpecialInstruction(
        cartID: String?,
        cartSpecialInstructionRequest: CartSpecialInstructionRequest
    ): CartSpecialInstructionResponse {
        // Special and delivery instructions go through separate calls with their own request and
        // response types.
        return apiInterface.patchCartSpecialInstruction(cartID, cartSpecialInstructionRequest)
    }

    /**
     * Updates the delivery instruction of the cart
     */
    suspend fun patchCartDeliveryInstruction(
        cartID: String?,
        deliveryInstructionUpdateRequest: DeliveryInstructionUpdateRequest
    ): DeliveryInstructionUpdateResponse {
        return apiInterface.patchCartDeliveryInstruction(
            cartID,
            deliveryInstructionUpdateRequest
        )
    }

    /**
     * Requires a non-null cartId, unlike most calls in this class, and forwards the
     * RefreshCartRequest unchanged.
     */
    suspend fun refreshCart(
        cartId: String,
        refreshCartRequest: RefreshCartRequest
    ): DeleteAddressResponse {
        return apiInterface.refreshCart(cartId, refreshCartRequest)
    }

    /**
     * Forwards the SelectSlotTimeRequest together with the cart id and both coordinate strings.
     */
    suspend fun slotSelection(
        cartID: String?,
        request: SelectSlotTimeRequest,
        currentLatitude: String,
        currentLongitude: String
    ): NewCartDetailsV3Response {
        return apiInterface.slotSelection(cartID, request, currentLatitude, currentLongitude)
    }

    /**
     * This two-argument overload routes to slotSelectionWithoutLatLng.
     */
    suspend fun slotSelection(
        cartID: String?,
        request: SelectSlotTimeRequest
    ): NewCartDetailsV3Response {
        return apiInterface.slotSelectionWithoutLatLng(cartID, request)
    }

    /**
     * Reorders a previous order
     */
    suspend fun reOrder(
        reorderRequest: ReorderRequest
    ): CartResponse {
        // No cart id is passed; the ReorderRequest is the only input, and the reply is the
        // CartResponse model rather than the V3 details.
        return apiInterface.reOrder(reorderRequest)
    }
}
