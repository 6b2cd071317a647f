/*
 * Holds cart screen state as LiveData streams of Resource wrappers and sends cart requests through
 * CartRepository. Most request methods follow the same order. They build an error handler bound to
 * the stream they fill, post a loading state derived from that stream's current value, then launch
 * on the IO dispatcher, call the repository and post a success. The cart id and outlet id are read
 * from PreferenceDataStoreHelper rather than from memory, so every default cartId argument reads
 * the store at call time. Fetches also copy the cart id, last order number and user language out
 * of the response, and several methods edit the cached cart details in place.
 */
package com.briberel.android.ui.cart.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartApplyCouponResponse
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.ClearCartResponse
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.CartSpecialInstructionRequest
import com.briberel.android.data.model.cartV2.CartSpecialInstructionResponse
import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateResponse
import com.briberel.android.data.model.cartV2.ReorderRequest
import com.briberel.android.data.model.coupons.CouponsListResponse
import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.CartRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.SingleLiveEvent
import com.briberel.android.utils.combineWith
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.core.os.bundleOf

/**
 * dataStoreHelper backs cartId and outletID and is passed to every error handler built in this
 * class.
 */
class CartViewModel(
    internal val cartRepository: CartRepository, val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    var fromAddress: Boolean = false
    var fromCart: Boolean = false
    /**
     * Overwritten by the order number of each cart fetch whose response carries one; starts as an
     * empty string.
     */
    var lastOrderID: String? = ""
    /**
     * Id of the cart line last changed by updateCartLine or updateCartLineDetails, set only after
     * the repository call returns.
     */
    var currentCartLine = ""
    val addItemsToCartResponse = MutableLiveData<Resource<CartResponse>>()
    val fetchCartResponse = MutableLiveData<Resource<CartResponse>>()
    val refreshCartResponse = MutableLiveData<Resource<Any>>()
    val fetchCartDetailsResponse = MutableLiveData<Resource<CartDetailsResponse>>()
    val updateMultipleCartLineDetailsResponse = MutableLiveData<Resource<CartDetailsResponse>>()
    val updateCartLinesDetailsResponse = MutableLiveData<Resource<CartDetailsResponse>>()
    val onReorderResponse = MutableLiveData<Resource<CartResponse>>()
    var applyCouponInCartResponse = MutableLiveData<Resource<CartApplyCouponResponse>>()
    var getCouponsListResponse = MutableLiveData<Resource<CouponsListResponse>>()
    val removeCouponInCartResponse = MutableLiveData<Resource<CartDetailsResponse>>()
    var applyCouponInCartResponseIsSuccess = SingleLiveEvent<Resource<CartApplyCouponResponse>>()
    val patchDeliveryInstructionResponse =
        MutableLiveData<Resource<DeliveryInstructionUpdateResponse>>()
    private val patchSpecialInstructionResponse = MutableLiveData<Resource<CartSpecialInstructionResponse>>()
    var selectedDeliveryInstruction = ""
    /**
     * Only clearCouponData writes this within the class, resetting it to false.
     */
    val playLottie = MutableLiveData(false)

    // The eligibility flag is read from the current coupon state, not from the combined value
    var cartCouponMerge =
        fetchCartDetailsResponse.combineWith(applyCouponInCartResponseIsSuccess) { t1, t2 ->
            Pair(t1?.status, applyCouponInCartResponseIsSuccess.value?.data?.isEligible)
        }

    /**
     * The getter ignores the backing field and blocks the calling thread with runBlocking until
     * the store returns. Because request methods default their cartId argument to this property,
     * each such call reads the store on the caller's thread.
     */
    var cartId: String? = ""
        get() {
            var cartID: String? = ""
            runBlocking {
                cartID = dataStoreHelper.getCartId()
            }
            return cartID
        }
        set(value) {
            field = value
            // The field is set at once, but the store write runs later in a launched coroutine.
            // Since the getter reads the store, it returns the new id only after this write
            // finishes. A null value is stored as an empty string.
            viewModelScope.launch {
                dataStoreHelper.setCartId(value ?: "")
            }
        }

    val clearCartResponse = MutableLiveData<Resource<ClearCartResponse>>()

    val errorData = MutableLiveData<Any?>()

    var visisbleItem = MutableLiveData<Any>()
    var fetchCountList = MutableLiveData<Any>()
    val totalAmount = MutableLiveData<Any>()
    val savedAmount = MutableLiveData<Any>()

    /**
     * Same store-backed pattern as cartId: the getter blocks on the store and the setter writes it
     * asynchronously, storing null as an empty string.
     */
    var outletID: String? = ""
        get() {
            var cartID: String? = ""
            runBlocking {
                cartID = dataStoreHelper.getOutletID()
            }
            return cartID
        }
        set(value) {
            field = value
            viewModelScope.launch {
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    /**
     * Get Cart Items
     */
    fun fetchUserCartList() {
        val handler = coroutineExceptionHandler(
            errorData, fetchCartResponse, dataStoreHelper
        )
        // Loading is posted before the launch. postValue keeps only the latest pending value, so a
        // very fast success can replace the loading state before observers see it.
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {

            val cartResponse = cartRepository.fetchUserCart()

            // The stored cart id is replaced only when the response carries one; a null id leaves
            // the previous id in place.
            cartResponse.cartId?.let {
                cartId = it
            }
            cartResponse.orderNumber?.let {
                lastOrderID = it
            }
            cartResponse.language?.let {
                dataStoreHelper.setUserLanguage(it)
            }
            fetchCartResponse.postValue(Resource.success(cartResponse))
        }
    }

    /**
     * Same flow as fetchUserCartList, but for the detailed cart model. Its stream is the one that
     * cartCouponMerge combines and that handelUpdateDeliveryInstruction, clearCart and
     * updateCartLineDetails rewrite.
     */
    fun fetchUserDetailsCartList() {
        val handler = coroutineExceptionHandler(
            errorData, fetchCartDetailsResponse, dataStoreHelper
        )
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val cartDetailsResponse = cartRepository.fetchUserCartDetails()
            cartDetailsResponse.cartId?.let {
                cartId = it
            }
            cartDetailsResponse.orderNumber?.let {
                lastOrderID = it
            }
            cartDetailsResponse.language?.let {
                dataStoreHelper.setUserLanguage(it)
            }
            fetchCartDetailsResponse.postValue(Resource.success(cartDetailsResponse))
        }
    }

    /**
     * Add Items to Cart
     */
    fun addItemsToCart(
        cartId: String? = this.cartId, request: AddItemsToCartRequest,
    ) {
        // Both the handler and the success target fetchCartResponse, the stream also shared by
        // fetchUserCartList, deleteCartLine and updateCartLine.
        val handler =
            coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val addItemsResponse =
                cartRepository.addItemsToCart(
                    cartId,
                    addItemsToCartReq = request,
                )
            addItemsResponse.language?.let {
                dataStoreHelper.setUserLanguage(it)
            }
            fetchCartResponse.postValue(Resource.success(addItemsResponse))
        }
    }

    /**
     * Add Delivery Instruction to Cart
     */
    fun updateDeliveryInstructions(
        cartId: String? = this.cartId,
        instructionCode: String,
    ) {
        // Builds the full new selection by toggling one code against the codes already selected in
        // the cached details. With A and B selected, passing B leaves [A], while passing C gives
        // [A, B, C]. With no cached details, the list holds only the passed code.
        val sortedInstruction = ArrayList<String>()
        fetchCartDetailsResponse.value?.data?.deliveryInstructions?.filter { it?.isSelected == true }
            ?.forEach {
                it?.code?.let {
                    sortedInstruction.add(it)
                }
            }
        // Comparison is plain String equality, and remove drops only the first matching entry.
        if (!sortedInstruction.contains(instructionCode)) {
            sortedInstruction.add(instructionCode)
        } else {
            sortedInstruction.remove(instructionCode)
        }

        val handler =
            coroutineExceptionHandler(errorData, patchDeliveryInstructionResponse, dataStoreHelper)
        patchDeliveryInstructionResponse.postValue(patchDeliveryInstructionResponse.value.toLoading())

        viewModelScope().launch(DispatchersProvider.IO + handler) {

            // The whole toggled set is sent with the cart id, not just the changed code.
            updateDeliveryInstructionsAndPost(sortedInstruction, cartId)

        }
    }
    /**
     * Merges the server's instruction list into the cached details while keeping their status. If
     * no details are cached, the posted resource has NULL status and null data. Afterwards the
     * patch stream and selected text are reset.
     */
    fun handelUpdateDeliveryInstruction(selectedInstruction: DeliveryInstructionUpdateResponse?) {
        fetchCartDetailsResponse.postValue(
            Resource(
                fetchCartDetailsResponse.value?.status ?: Resource.Status.NULL,
                fetchCartDetailsResponse.value?.data?.copy(
                    deliveryInstructions = selectedInstruction?.deliveryInstructions
                )
            )
        )
        clearDeliveryInstructionResonse()
    }

    /**
     * Add Special Instruction to Cart
     */
    fun updateSpecialInstructions(
        cartId: String? = this.cartId,
        specialNotes: String?,
    ) {
        val handler =
            coroutineExceptionHandler(errorData, patchSpecialInstructionResponse, dataStoreHelper)
        patchSpecialInstructionResponse.postValue(patchSpecialInstructionResponse.value.toLoading())

        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val specialInstructionsResponse = cartRepository.patchCartSpecialInstruction(
                cartId, CartSpecialInstructionRequest(specialNotes),
            )
            patchSpecialInstructionResponse.postValue(Resource.success(specialInstructionsResponse))
        }
    }

    /**
     * Clear Cart
     */
    fun clearCart(cartId: String? = this.cartId) {
        val handler =
            coroutineExceptionHandler(errorData, clearCartResponse, dataStoreHelper)
        clearCartResponse.postValue(clearCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val clearCartResponse =
                cartRepository.clearCart(cartId)
            // Keeps the cart details but clears their fourth to sixth fields
            fetchCartDetailsResponse.postValue(Resource(Resource.Status.SUCCESS, fetchCartDetailsResponse.value?.data?.let{
                // Positional arguments follow the data class's constructor order, so reordering
                // its properties changes which fields are cleared. Status is forced to SUCCESS
                // even when no details were cached and data is null.
                it.copy(
                    it.component1(),
                    it.component2(),
                    it.component3(),
                    null,
                    null,
                    null
                )
            }))
            // The this@CartViewModel qualifier is needed because the local val above shadows the
            // property of the same name.
            this@CartViewModel.clearCartResponse.postValue(Resource.success(clearCartResponse))
        }
    }

    /**
     * Delete Cart Line
     */
    fun deleteCartLine(
        cartId: String? = this.cartId,
        cartLineId: String,
    ) {
        val handler =
            coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val updateCartResponse =
                cartRepository.deleteCartLine(cartId, cartLineId)
            fetchCartResponse.postValue(Resource.success(updateCartResponse))
        }
    }

    /**
     * Update Cart Line
     */
    fun updateCartLine(
        cartId: String? = this.cartId,
        cartLineId: String,
        request: UpdateCartLineRequest,
    ) {
        val handler =
            coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val updateCartResponse =
                cartRepository.updateCartLine(cartId, cartLineId, request)
            // Recorded only after a successful call, so a failed update leaves the previous line
            // id.
            currentCartLine = cartLineId
            updateCartResponse.language?.let {
                dataStoreHelper.setUserLanguage(it)
            }
            fetchCartResponse.postValue(Resource.success(updateCartResponse))
        }
    }

    fun updateCartLineDetails(
        cartId: String? = this.cartId,
        cartLineId: String,
        request: UpdateCartLineRequest,
    ) {
        val handler =
            coroutineExceptionHandler(errorData, updateCartLinesDetailsResponse, dataStoreHelper)
        updateCartLinesDetailsResponse.postValue(updateCartLinesDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val updateCartResponse =
                cartRepository.updateCartLineDetails(cartId, cartLineId, request)
            currentCartLine = cartLineId
            // The same response goes to both streams, so observers of the general details and of
            // this update both receive it. It reaches them without a separate fetch.
            fetchCartDetailsResponse.postValue(Resource.success(updateCartResponse))
            updateCartLinesDetailsResponse.postValue(Resource.success(updateCartResponse))
        }
    }

    /**
     * Re-order
     */
    fun reOrder(orderID: String) {
        val handler = coroutineExceptionHandler(errorData, onReorderResponse, dataStoreHelper)
        onReorderResponse.postValue(onReorderResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val reOrderResponse =
                cartRepository.reOrder(ReorderRequest(orderNumber = orderID))
            // Only the analytics step is wrapped. A failure while reading the store or tracking is
            // recorded to Crashlytics and the reorder result is still posted. A repository failure
            // above falls to the coroutine handler.
            try {
                // Reads the cart as last posted to fetchCartResponse, not the reorder result. A
                // null cart or null lines count as no alerts.
                val cartHasAlerts =
                    fetchCartResponse.value?.data?.cartLines?.any { it?.cartLineAlerts?.isNotEmpty() == true }
                        ?: false
                AppsEventsForAnalytics.trackEvent(
                    "click_reorder", bundleOf(
                        "customer_id" to dataStoreHelper.getCustomerID(),
                        "customer_name" to dataStoreHelper.getFullName(),
                        "phone_number" to dataStoreHelper.getUserPhoneNumber(),
                        "cart_alert" to (!fetchCartResponse.value?.data?.alerts.isNullOrEmpty() || cartHasAlerts),
                        "assigned_store" to dataStoreHelper.getOutletID(),
                    )
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            onReorderResponse.postValue(Resource.success(reOrderResponse))
        }
    }

    /**
     * Refresh Cart
    */
    fun refreshCart(cartId: String? = this.cartId, refreshCartRequest: RefreshCartRequest) {
        val handler = coroutineExceptionHandler(errorData, refreshCartResponse, dataStoreHelper)
            refreshCartResponse.postValue(refreshCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
           // The actual request and post are delegated, running inside the same handler and
           // dispatcher.
           refreshCartAndPost(cartId, refreshCartRequest)
        }
    }
    /**
     * Resets the reorder stream to NULL status with no data.
     */
    fun clearReorderResponse() {
        onReorderResponse.postValue(Resource(Resource.Status.NULL, null))
    }


    /**
     * Apply Coupon In Cart
     */
    fun applyCouponInCart(cartId: String? = this.cartId, couponCode: String?) {
        // setValue is synchronous and so must run on the main thread. Resetting first makes
        // toLoading below start from an empty NULL resource rather than the last coupon result.
        applyCouponInCartResponse.value = Resource(Resource.Status.NULL, null)
        val handler =
            coroutineExceptionHandler(errorData, applyCouponInCartResponse, dataStoreHelper)
        applyCouponInCartResponse.postValue(applyCouponInCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val applyCouponInCartResponse =
                cartRepository.applyCouponInCart(
                    cartId,
                    referralApplyCouponRequest = ReferralApplyCouponRequest(couponCode?.trim(), null),
                )
            // Qualified for the same shadowing reason as in clearCart.
            this@CartViewModel.applyCouponInCartResponse.postValue(Resource.success(applyCouponInCartResponse))
        }
    }

    /**
     * Get Coupons List
     */
    fun getCouponsList(cartId: String? = this.cartId) {
        // Same synchronous reset before loading as applyCouponInCart, so it must also be called on
        // the main thread.
        getCouponsListResponse.value = Resource(Resource.Status.NULL, null)
        val handler =
            coroutineExceptionHandler(errorData, getCouponsListResponse, dataStoreHelper)
        getCouponsListResponse.postValue(getCouponsListResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val couponsListResponse =
                cartRepository.getCouponsList(cartId)
            getCouponsListResponse.postValue(Resource.success(couponsListResponse))
        }
    }

    /**
     * Remove Coupon In Cart
     */
    fun removeCouponInCart(cartId: String? = this.cartId) {
        // Same synchronous reset pattern, so a previous removal result never feeds the new loading
        // state.
        removeCouponInCartResponse.value = Resource(Resource.Status.NULL, null)
        val handler =
            coroutineExceptionHandler(errorData, removeCouponInCartResponse, dataStoreHelper)
        removeCouponInCartResponse.postValue(removeCouponInCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val removeCouponInCartResponse =
                cartRepository.removeCouponInCart(cartId)
            this@CartViewModel.removeCouponInCartResponse.postValue(
                Resource.success(
                    removeCouponInCartResponse,
                ),
            )
        }
    }

    /**
     * Clear coupon data
     */
    fun clearCouponData() {
        // Resetting applyCouponInCartResponseIsSuccess also clears the eligibility flag that
        // cartCouponMerge reads.
        applyCouponInCartResponse.postValue(Resource(Resource.Status.NULL, null))
        applyCouponInCartResponseIsSuccess.postValue(Resource(Resource.Status.NULL, null))
        playLottie.postValue(false)
    }


    // Clear the data
    private fun clearDeliveryInstructionResonse() {
        // If the stream never held a value, the safe call yields null and null is posted.
        selectedDeliveryInstruction = ""
        patchDeliveryInstructionResponse.postValue(patchDeliveryInstructionResponse.value?.copy(status = Resource.Status.NULL, data = null))
    }
}
