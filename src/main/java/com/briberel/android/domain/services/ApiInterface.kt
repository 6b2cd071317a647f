/*
 * Declares, as a Retrofit service interface, the app's HTTP endpoints for catalogue and search,
 * CMS home content, OTP login, addresses and map lookups, cart and checkout, payments, wallet,
 * orders and rider tracking. Retrofit generates the implementation at runtime. Each suspend method
 * turns its @Path, @Query and @Body arguments into one request against the configured base URL,
 * and suspends the calling coroutine until the reply is converted into the declared return type.
 * The interface holds no state between calls; cart and order operations are linked only by the ids
 * that callers pass back in. Many checkout endpoints come in pairs that hit the same path with the
 * same body and differ only in whether current_latitude and current_longitude query parameters are
 * attached.
 */
package com.briberel.android.domain.services

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.address.DeleteAddressResponse
import com.briberel.android.data.model.address.LocationAutoSuggestionResponse
import com.briberel.android.data.model.address.ReverseGeoCodeRequest
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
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
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionResponse
import com.briberel.android.data.model.cartV3.CartV3ReservationResponse
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.data.model.categories.CategoriesListResponse
import com.briberel.android.data.model.common.SuccessResponse
import com.briberel.android.data.model.coupons.CouponsListResponse
import com.briberel.android.data.model.home.CMSBannerListResponse
import com.briberel.android.data.model.home.CMSBrandListResponse
import com.briberel.android.data.model.home.CMSCategoriesResponse
import com.briberel.android.data.model.home.CMSFlashBannerResponse
import com.briberel.android.data.model.home.CMSPageResponse
import com.briberel.android.data.model.home.CMSProductListResponseX
import com.briberel.android.data.model.home.LastOrderResponse
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.data.model.login.GenerateOTPResponse
import com.briberel.android.data.model.login.LoginRequest
import com.briberel.android.data.model.login.LogoutResponse
import com.briberel.android.data.model.login.VerifyOTPRequest
import com.briberel.android.data.model.login.VerifyOTPResponse
import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.data.model.myprofile.MyProfileResponse
import com.briberel.android.data.model.onboarding.OnBoardingResponse
import com.briberel.android.data.model.order.CancelOrderRequest
import com.briberel.android.data.model.order.CancelOrderResponse
import com.briberel.android.data.model.order.GetRiderLocationResponse
import com.briberel.android.data.model.order.GetRouteDetailsRequest
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.data.model.order.OrderListV3Response
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.data.model.order.OutBoundCallRequest
import com.briberel.android.data.model.order.RouteDetailsResponse
import com.briberel.android.data.model.outlet.Outlets
import com.briberel.android.data.model.payments.ChargeRequest
import com.briberel.android.data.model.payments.ChargesResponse
import com.briberel.android.data.model.payments.PaymentOptionsResponse
import com.briberel.android.data.model.payments.PlaceOrderRequest
import com.briberel.android.data.model.payments.PlaceOrderResponse
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.VariantResponse
import com.briberel.android.data.model.plp.ProductListResponse
import com.briberel.android.data.model.plp.TaxonomyResponse
import com.briberel.android.data.model.preferences.PostUserPreferencesResponse
import com.briberel.android.data.model.preferences.UserPreferencesObj
import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.data.model.referral.ReferralApplyCouponResponse
import com.briberel.android.data.model.referral.ReferralGetCampaignsResponse
import com.briberel.android.data.model.reorder.ReorderListResponse
import com.briberel.android.data.model.search.AutoSuggestionResponse
import com.briberel.android.data.model.search.SearchListResponse
import com.briberel.android.data.model.search.TrendingSearchResponse
import com.briberel.android.data.model.user.FCMRequest
import com.briberel.android.data.model.user.UserDetailsResponse
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.data.model.user.UserResponse
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.data.model.wallet.WalletTransactionResponse

interface ApiInterface {

    /**
     * The search term is sent as entered; Retrofit URL-encodes query values, so the caller does
     * not need to escape spaces or non-ASCII characters.
     */
    @GET("s/catalog/api/v1/autosuggestion")
    suspend fun getSearchAutoSuggestion(@Query("term") searchTerm: String,
                                        @Query("language") language: String) : AutoSuggestionResponse

    /**
     * Location search for addresses sends only the free-text query, with no language or outlet
     * parameter, unlike the catalogue search above.
     */
    @GET("s/accounts/api/v3/maps/search")
    suspend fun getAutosuggestions(@Query("q") query: String): LocationAutoSuggestionResponse

    /**
     * catId is the only nullable parameter, so passing null omits category_id from the URL. page
     * is a string that must be supplied on every call.
     */
    @GET("s/catalog/api/v1/search-results")
    suspend fun getSearchList(@Query("outlet_id") outletId: String,
                              @Query("page") page: String,
                              @Query("search_term") searchTerm: String,
                              @Query("category_id") catId: String?,
                              @Query("language") language: String) : SearchListResponse

    /**
     * page, limit, sort and categoryIdL2 are nullable: a null value leaves that query parameter out of
     * the URL entirely, letting the server apply its own default. The non-null String parameters
     * are always sent, even when empty.
     */
    @GET("s/catalog/api/v1/product-list/{category_id_l1}")
    suspend fun getProductsList(@Path("category_id_l1") categoryIdL1: String,
                                @Query("outlet_id") outletID: String,
                                @Query("category_id") categoryIdL2: String?,
                                @Query("page") page: Int?,
                                @Query("limit") limit: Int?,
                                @Query("sort") sort: String?,
                                @Query("language") language: String) : ProductListResponse

    /**
     * ksin fills a path segment and Retrofit percent-encodes it, so a value containing a slash
     * stays one segment instead of changing the route.
     */
    @GET("s/catalog/api/v1/products/{ksin}")
    suspend fun getPDP(@Path("ksin") ksin: String,
                       @Query("outlet_id") outletID: String,
                       @Query("language") language: String) : PDPResponse

    /**
     * Uses the getPDP product path with a pack-list suffix; the same ksin and outlet_id pair
     * identifies the product for both calls.
     */
    @GET("s/catalog/api/v1/products/{ksin}/pack-list")
    suspend fun getPDPVariants(@Path("ksin") ksin: String,
                               @Query("outlet_id") outletID: String,
                               @Query("language") language: String) : VariantResponse

    @GET("s/catalog/api/v1/taxonomy")
    suspend fun getTaxonomy(@Query("category_id") categoryId: String,
                            @Query("language") language: String) : TaxonomyResponse

    @GET("s/catalog/api/v1/categories")
    suspend fun getCategoriesList(@Query("outlet_id") outletId : String,
                                  @Query("type") type : String,
                                  @Query("language") language: String) : CategoriesListResponse

    /**
     * The CMS calls below each pass a name string alongside outlet and language. Their parameter
     * order differs between methods, which changes only the order of parameters in the URL,
     * because Retrofit takes the query names from the annotations.
     */
    @GET("s/catalog/api/v2/cms/banners")
    suspend fun getCMSBannersList(@Query("outlet_id") outletID : String,
                                  @Query("name") name : String,
                                  @Query("language") language: String) : CMSBannerListResponse

    @GET("s/catalog/api/v2/cms/brands")
    suspend fun getCMSBrandsList(@Query("name") name : String,
                                 @Query("language") language: String,
                                 @Query("outlet_id") outletID : String) : CMSBrandListResponse

    @GET("s/catalog/api/v2/cms/categories")
    suspend fun getCMSCategoriesList(@Query("name") name : String,
                                     @Query("language") language: String,
                                     @Query("outlet_id") outletID: String): CMSCategoriesResponse

    @GET("s/catalog/api/v2/cms/flash-info")
    suspend fun getCMSFlashBannerInfo(@Query("outlet_id") outletID: String,
                                      @Query("name") name: String,
                                      @Query("language") language: String): CMSFlashBannerResponse

    /**
     * Sends only outlet_id and page_name; unlike the other CMS calls, it attaches no language
     * parameter.
     */
    @GET("s/catalog/api/v2/cms/page-layout")
    suspend fun getCMSPageLayoutResponse(@Query("outlet_id") outletId: String,
                                         @Query("page_name") pageName: String): CMSPageResponse

    @GET("s/catalog/api/v2/cms/products")
    suspend fun getCMSProductsList(@Query("name") name: String,
                                   @Query("outlet_id") outletId: String,
                                   @Query("language") language: String): CMSProductListResponseX

    @GET("s/catalog/api/v2/cms/value-proposition")
    suspend fun getCMSValueProposition(@Query("outlet_id") outletId: String,
                                       @Query("language") language: String): ValuePropositionResponse

    @GET("s/catalog/api/v1/trending/search")
    suspend fun getTrendingSearch(@Query("outlet_id") outletId: String, @Query("language") language: String): TrendingSearchResponse

    /**
     * Takes no arguments, so the request carries only what the shared client adds to every call.
     */
    @GET("s/catalog/api/v1/get-started")
    suspend fun getOnBoardingData(): OnBoardingResponse

    /**
     * Places the order from a prepared PlaceOrderRequest on the v3 checkout path.
     */
    @POST("s/checkout/api/v3/payment/place-order")
    suspend fun placeOrder(@Body request: PlaceOrderRequest): PlaceOrderResponse

    /**
     * getCharges and getChargesV3 post the same ChargeRequest and parse the same ChargesResponse.
     * They differ only in the v2 or v3 path segment, so switching between them needs no model
     * change.
     */
    @POST("s/checkout/api/v2/payment/charge")
    suspend fun getCharges(@Body request: ChargeRequest): ChargesResponse

    @POST("s/checkout/api/v3/payment/charge")
    suspend fun getChargesV3(@Body request: ChargeRequest): ChargesResponse

    /**
     * First OTP step, on the v1 path. verifyOTP below posts a separate VerifyOTPRequest on the v2
     * path.
     */
    @POST("s/authn/api/v1/otp-generate")
    suspend fun generateOTP(@Body loginRequest: LoginRequest): GenerateOTPResponse

    @POST("s/authn/api/v2/otp-validate")
    suspend fun verifyOTP(@Body verifyOTPRequest: VerifyOTPRequest): VerifyOTPResponse

    /**
     * Latitude and longitude are sent as strings, so the caller controls the decimal formatting
     * that reaches the server.
     */
    @GET("s/accounts/api/v2/outlets")
    suspend fun getOutletByLatLong(@Query("latitude") latitude: String, @Query("longitude") longitude: String) : Outlets

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment the
     * base URL carries. Paths without the slash are appended under the base URL's path. The same
     * applies to every endpoint below whose path starts with a slash.
     */
    @GET("/s/accounts/api/v1/user/profile")
    suspend fun getMyProfile() : MyProfileResponse

    @POST("s/authn/api/v1/logout")
    suspend fun logout() : LogoutResponse

    @POST("s/accounts/api/v1/user/fcm-info")
    suspend fun postFCMToken(@Body fcmRequest: FCMRequest) : SuccessResponse

    /**
     * page is a required string here, while getWalletTransactions takes a nullable Int that can be
     * left out.
     */
    @GET("s/accounts/api/v3/orders")
    suspend fun getOrders(@Query("page") page: String): OrderListV3Response

    /**
     * Tracking uses the v2 orders path, while getOrderDetails below uses v3 for the same order_id;
     * each parses a different response model.
     */
    @GET("s/accounts/api/v2/orders/{order_id}/order-tracking")
    suspend fun getOrderStatus(@Path("order_id") orderId: String): OrderStatusResponse

    @GET("s/accounts/api/v3/orders/{order_id}")
    suspend fun getOrderDetails(@Path("order_id") orderId: String): OrderDetailsV3Response

    /**
     * The route request goes in a JSON body rather than in query parameters.
     */
    @POST("s/accounts/api/v2/maps/route")
    suspend fun getRouteDetails(@Body request: GetRouteDetailsRequest) : RouteDetailsResponse

    @GET("s/accounts/api/v2/addresses")
    suspend fun getAddresses() : AddressListResponse

    /**
     * Creating an address returns the single Addresses model, the same type that getAddressesById
     * and updateAddress return.
     */
    @POST("s/accounts/api/v2/addresses")
    suspend fun addNewAddress(@Body request: AddAddressRequest) : Addresses

    @GET("s/accounts/api/v2/addresses/{address_id}")
    suspend fun getAddressesById(@Path("address_id") addressId: String) : Addresses

    /**
     * The reply is parsed into the same ReverseGeoCodeResponse type as getLocationDetails; source
     * is sent alongside place_id.
     */
    @GET("s/accounts/api/v2/maps/place")
    suspend fun getAddressByPlaceId(@Query("place_id") placeID : String,
                                    @Query("source") source : String) : ReverseGeoCodeResponse

    @GET("s/accounts/api/v2/orders/last-order-details")
    suspend fun getLastOrderDetails() : LastOrderResponse

    @GET("s/accounts/api/v1/loyalty")
    suspend fun getLoyaltyDetails() : LoyaltyDetailsResponse

    @POST("s/accounts/api/v2/maps/reverse/fetch")
    suspend fun getLocationDetails(@Body reverseGeoCodeRequest: ReverseGeoCodeRequest) : ReverseGeoCodeResponse

    @POST("s/accounts/api/v2/orders/outbound-call")
    suspend fun outBoundCall(@Body request: OutBoundCallRequest) : SuccessResponse

    @GET("s/checkout/api/v1/payment-options")
    suspend fun getPaymentsOptions(): PaymentOptionsResponse

    @GET("s/accounts/api/v1/campaigns")
    suspend fun getUserCampaign(): ReferralGetCampaignsResponse

    @POST("s/accounts/api/v1/campaigns/apply")
    suspend fun getApplyCoupon(@Body referralApplyCouponRequest: ReferralApplyCouponRequest): ReferralApplyCouponResponse

    @GET("s/accounts/api/v1/user/preferences")
    suspend fun getUserPreferences(): UserPreferencesObj

    /**
     * A v2 cart detail read, parsed as CartDetailsResponse; the v3 detail reads further down
     * return NewCartDetailsV3Response instead.
     */
    @GET("s/checkout/api/v2/cart/detail")
    suspend fun fetchUserCartDetails(): CartDetailsResponse

    /**
     * The GET and the POST share the preferences path, and the same UserPreferencesObj type serves
     * as the reply and the request body.
     */
    @POST("s/accounts/api/v1/user/preferences")
    suspend fun postUserPreferences(@Body request: UserPreferencesObj?): PostUserPreferencesResponse

    @DELETE("s/accounts/api/v2/addresses/{address_id}")
    suspend fun deleteAddress(@Path("address_id") addressId: String): DeleteAddressResponse

    @PUT("s/accounts/api/v2/addresses/{address_id}")
    suspend fun updateAddress(@Body request: AddAddressRequest, @Path("address_id") addressId: String): Addresses

    /**
     * Returns CartResponse from the v3 cart path, the same path that addItemsToCart below posts
     * to.
     */
    @GET("s/checkout/api/v3/cart")
    suspend fun fetchUserCart(): CartResponse

    /**
     * Passing a null cartId omits cart_id from the URL, so the request carries no cart id at all.
     */
    @POST("s/checkout/api/v3/cart")
    suspend fun addItemsToCart(@Query("cart_id") cartId: String?, @Body request: AddItemsToCartRequest): CartResponse

    /**
     * Uses the same POST path and body as addItemsToCart, but cart_id is required and the reply is
     * deserialized as NewCartDetailsV3Response; only the model the JSON is read into differs.
     */
    @POST("s/checkout/api/v3/cart")
    suspend fun addItemsToCartV3(@Query("cart_id") cartId: String, @Body request: AddItemsToCartRequest): NewCartDetailsV3Response

    /**
     * Patches one cart line on the v3 path and returns CartResponse; updateCartLineV3 sends the
     * identical request and reads the reply as NewCartDetailsV3Response.
     */
    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/{cart_line_id}")
    suspend fun updateCartLine(@Path("cart_id") cartId: String?, @Path("cart_line_id") cartLineId: String, @Body request: UpdateCartLineRequest): CartResponse

    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/{cart_line_id}")
    suspend fun updateCartLineV3(@Path("cart_id") cartId: String, @Path("cart_line_id") cartLineId: String, @Body request: UpdateCartLineRequest): NewCartDetailsV3Response

    /**
     * The /detail variants return a cart detail model rather than the plain cart; this one uses
     * the v2 path.
     */
    @PATCH("s/checkout/api/v2/cart/{cart_id}/cart-lines/{cart_line_id}/detail")
    suspend fun updateCartLineDetails(@Path("cart_id") cartId: String?, @Path("cart_line_id") cartLineId: String, @Body request: UpdateCartLineRequest): CartDetailsResponse

    /**
     * Sends the same request as updateCartLineDetailsV3WithoutLatLng plus the caller's current
     * coordinates as query strings. Both coordinates are non-null, so a caller without a location
     * fix must use the other method.
     */
    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/{cart_line_id}/detail")
    suspend fun updateCartLineDetailsV3(@Path("cart_id") cartId: String?,
                                        @Path("cart_line_id") cartLineId: String,
                                        @Body request: UpdateCartLineRequest,
                                        @Query("current_latitude") currentLatitude: String,
                                        @Query("current_longitude") currentLongitude: String): NewCartDetailsV3Response

    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/{cart_line_id}/detail")
    suspend fun updateCartLineDetailsV3WithoutLatLng(@Path("cart_id") cartId: String?,
                                        @Path("cart_line_id") cartLineId: String,
                                        @Body request: UpdateCartLineRequest):
            NewCartDetailsV3Response

    /**
     * Updates several cart lines in one call on the v2 path. The v3 pair below differs in path
     * version and response model, and takes a nullable cart id.
     */
    @PATCH("s/checkout/api/v2/cart/{cart_id}/cart-lines/detail")
    suspend fun updateMultipleCartLineDetails(@Path("cart_id") cartId: String,
                                              @Body request: UpdateMultipleCartLineRequest,
                                              @Query("current_latitude") currentLatitude: String,
                                              @Query("current_longitude") currentLongitude: String): CartDetailsResponse

    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/detail")
    suspend fun updateMultipleCartLineDetailsV3(@Path("cart_id") cartId: String?,
                                              @Body request: UpdateMultipleCartLineRequest,
                                              @Query("current_latitude") currentLatitude: String,
                                              @Query("current_longitude") currentLongitude: String): NewCartDetailsV3Response

    /**
     * The no-location twin of updateMultipleCartLineDetailsV3: same path and body, but no
     * current_latitude or current_longitude.
     */
    @PATCH("s/checkout/api/v3/cart/{cart_id}/cart-lines/detail")
    suspend fun updateMultipleCartLineDetailsV3WithoutLatLng(@Path("cart_id") cartId: String?,
                                                @Body request: UpdateMultipleCartLineRequest): NewCartDetailsV3Response

    @PATCH("s/accounts/api/v1/user")
    suspend fun updateUserDetails(@Body request: UserRequest) : UserResponse

    /**
     * The delete routes use a cart_lines segment with an underscore, unlike the cart-lines segment
     * of the PATCH routes, so the two families cannot share a path template.
     */
    @DELETE("s/checkout/api/v1/cart/{cart_id}/cart_lines/{cart_line_id}")
    suspend fun deleteCartLine(@Path("cart_id") cartId: String?, @Path("cart_line_id") cartLineId: String): CartResponse

    /**
     * Sends the same DELETE as deleteCartLineV3WithoutLatLng plus coordinates, and reads the reply
     * as the full v3 cart detail model.
     */
    @DELETE("s/checkout/api/v3/cart/{cart_id}/cart_lines/{cart_line_id}")
    suspend fun deleteCartLineV3(@Path("cart_id") cartId: String?,
                                 @Path("cart_line_id") cartLineId: String,
                                 @Query("current_latitude") currentLatitude: String,
                                 @Query("current_longitude") currentLongitude: String): NewCartDetailsV3Response

    @DELETE("s/checkout/api/v3/cart/{cart_id}/cart_lines/{cart_line_id}")
    suspend fun deleteCartLineV3WithoutLatLng(@Path("cart_id") cartId: String?,
                                 @Path("cart_line_id") cartLineId: String): NewCartDetailsV3Response

    /**
     * The two fetchUserCartDetailsV3 overloads share a name, but Retrofit parses each declaration
     * separately, so the number of arguments decides which request is built.
     */
    @GET("s/checkout/api/v3/cart/detail")
    suspend fun fetchUserCartDetailsV3(
        @Query("current_latitude") currentLatitude: String,
        @Query("current_longitude") currentLongitude: String
    ): NewCartDetailsV3Response

    /**
     * Builds exactly the same request as fetchUserCartDetailsV3WithoutLatLng below, since both
     * take no parameters and use the same path.
     */
    @GET("s/checkout/api/v3/cart/detail")
    suspend fun fetchUserCartDetailsV3(): NewCartDetailsV3Response

    @GET("s/checkout/api/v3/cart/detail")
    suspend fun fetchUserCartDetailsV3WithoutLatLng(): NewCartDetailsV3Response

    /**
     * Posts an UpdatePaymentOptionRequest to a fetch path. The v2 call returns
     * UpdatePaymentOptionResponse, while the v3 call below returns the whole cart detail model.
     */
    @POST("s/checkout/api/v2/payment-options/fetch")
    suspend fun patchPaymentOptions(@Body request: UpdatePaymentOptionRequest): UpdatePaymentOptionResponse

    @POST("s/checkout/api/v3/payment-options/fetch")
    suspend fun patchPaymentOptionsV3(@Body request: UpdatePaymentOptionRequest):
            NewCartDetailsV3Response

    /**
     * Clears the cart with a v2 DELETE. The cart id fills the path, so it must be non-null at call
     * time despite its nullable type.
     */
    @DELETE("s/checkout/api/v2/cart/{cart_id}/clear-cart")
    suspend fun clearCart(@Path("cart_id") cartId: String?): ClearCartResponse

    /**
     * Special notes and delivery instructions are separate PATCH routes on the same cart, each
     * with its own request and response types.
     */
    @PATCH("s/checkout/api/v3/cart/{cart_id}/special-notes")
    suspend fun patchCartSpecialInstruction(@Path("cart_id") cartID: String?,
                                            @Body cartSpecialInstructionRequest: CartSpecialInstructionRequest): CartSpecialInstructionResponse

    @PATCH("s/checkout/api/v3/cart/{cart_id}/delivery-instructions")
    suspend fun patchCartDeliveryInstruction(@Path("cart_id") cartID: String?,
                                             @Body deliveryInstructionUpdateRequest: DeliveryInstructionUpdateRequest): DeliveryInstructionUpdateResponse

    @GET("s/checkout/api/v1/wallet/balance")
    suspend fun getWalletBalance(): WalletBalanceResponseNew

    /**
     * A null page omits the parameter from the URL entirely.
     */
    @GET("s/checkout/api/v1/wallet/transactions")
    suspend fun getWalletTransactions(@Query("page") page: Int?): WalletTransactionResponse

    @GET("s/accounts/api/v1/user")
    suspend fun getUserDetails() : UserDetailsResponse

    /**
     * Posts items to the detail path without any cart id in the URL.
     */
    @POST("/s/checkout/api/v3/cart/detail")
    suspend fun addItemToCartAtCheckout(@Body request: AddItemsToCartRequest):
            NewCartDetailsV3Response

    /**
     * Removes the cart lines listed in RemoveCartLinesRequest on the v2 path, with or without
     * coordinates. Both forms return the plain CartResponse, while the v3 form below returns the
     * detail model.
     */
    @POST("s/checkout/api/v2/cart/{cart_id}/remove-cartlines")
    suspend fun deleteUnServiceableCartLines(@Path("cart_id") cartId: String,
        @Body removeCartLinesRequest: RemoveCartLinesRequest, @Query("current_latitude") currentLatitude: String,
        @Query("current_longitude") currentLongitude: String): CartResponse

    @POST("s/checkout/api/v2/cart/{cart_id}/remove-cartlines")
    suspend fun deleteUnServiceableCartLinesWithoutLatLng(@Path("cart_id") cartId: String,
                                                  @Body removeCartLinesRequest: RemoveCartLinesRequest):
            CartResponse

    /**
     * Both arguments are typed nullable, but Retrofit rejects a null cart id or body before
     * sending.
     */
    @POST("s/checkout/api/v3/cart/{cart_id}/remove-cartlines")
    suspend fun deleteUnServiceableCartLinesV3(@Path("cart_id") cartId: String?,
                                               @Body removeCartLinesRequest: RemoveCartLinesRequest?):
            NewCartDetailsV3Response

    /**
     * Removes coupons on the v3 path and reads the reply as CartDetailsResponse. The two methods
     * below send the same DELETE and read NewCartDetailsV3Response, one of them with coordinates.
     */
    @DELETE("/s/checkout/api/v3/cart/{cart_id}/coupons")
    suspend fun removeCouponInCart(@Path("cart_id") cartID: String?): CartDetailsResponse

    @DELETE("/s/checkout/api/v3/cart/{cart_id}/coupons")
    suspend fun removeCouponInCartV3(@Path("cart_id") cartID: String?,
                                     @Query("current_latitude") currentLatitude: String,
                                     @Query("current_longitude") currentLongitude: String):
            NewCartDetailsV3Response

    @DELETE("/s/checkout/api/v3/cart/{cart_id}/coupons")
    suspend fun removeCouponInCartV3WithOutLatLng(@Path("cart_id") cartID: String?):
            NewCartDetailsV3Response

    /**
     * Applying a coupon reuses ReferralApplyCouponRequest, the body that getApplyCoupon sends to
     * the campaigns route. This path has a singular coupon segment, while listing and removal use
     * coupons.
     */
    @POST("/s/checkout/api/v3/cart/{cart_id}/coupon")
    suspend fun applyCouponInCart(@Path("cart_id") cartID: String?,
                                                @Body referralApplyCouponRequest:
                                                ReferralApplyCouponRequest):
            CartApplyCouponResponse

    @GET("/s/checkout/api/v3/cart/{cart_id}/coupons")
    suspend fun getCouponsList(@Path("cart_id") cartID: String?): CouponsListResponse

    /**
     * Takes outlet and language like the catalogue calls, but the path sits under the accounts
     * orders path.
     */
    @GET("s/accounts/api/v2/orders/re-order-items")
    suspend fun getReorderProducts(@Query("outlet_id") outletId: String,
                                   @Query("language") language: String): ReorderListResponse

    /**
     * Returns the plain CartResponse model, the same type that fetchUserCart returns.
     */
    @POST("s/checkout/api/v3/cart/re-order")
    suspend fun reOrder(@Body reorderRequest: ReorderRequest): CartResponse

    /**
     * Rider tracking is keyed by delivery group id, not by the order id that getOrderStatus uses.
     */
    @GET("s/accounts/api/v2/orders/{delivery_group_id}/rider-tracking")
    suspend fun getRiderLocation(@Path("delivery_group_id") deliveryGroupId: String) : GetRiderLocationResponse

    /**
     * PATCHes the cart's shipping address, and the reply is parsed with DeleteAddressResponse, the
     * model deleteAddress also uses.
     */
    @PATCH("/s/checkout/api/v3/cart/{cart_id}/shipping-address")
    suspend fun refreshCart(@Path("cart_id") cartID: String, @Body request: RefreshCartRequest):
            DeleteAddressResponse

    /**
     * Changes the delivery slot; this version with coordinates and the twin below without them
     * share the same path and body.
     */
    @PATCH("s/checkout/api/v3/cart/{cart_id}/delivery-slot-modification")
    suspend fun slotSelection(@Path("cart_id") cartID: String?, @Body request: SelectSlotTimeRequest,
                              @Query("current_latitude") currentLatitude: String,
                              @Query("current_longitude") currentLongitude: String): NewCartDetailsV3Response

    @PATCH("s/checkout/api/v3/cart/{cart_id}/delivery-slot-modification")
    suspend fun slotSelectionWithoutLatLng(@Path("cart_id") cartID: String?, @Body request: SelectSlotTimeRequest):
            NewCartDetailsV3Response

    /**
     * Posts a ReservationRequest with no cart id in the path; the result is parsed as
     * CartV3ReservationResponse.
     */
    @POST("s/checkout/api/v3/cart/reservation")
    suspend fun checkReservation(@Body reservationRequest: ReservationRequest): CartV3ReservationResponse

    /**
     * Cancelling needs both the order id in the path and a CancelOrderRequest body.
     */
    @POST("s/accounts/api/v2/orders/{order_id}/cancel")
    suspend fun cancelOrderByOrderId(@Path("order_id") orderId: String, @Body request: CancelOrderRequest): CancelOrderResponse

}
