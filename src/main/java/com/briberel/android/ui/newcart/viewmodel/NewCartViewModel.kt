/*
 * Holds the cart screen's state as LiveData and runs the cart's network calls through
 * CartRepository. Each request method posts a loading form of its target LiveData, launches a
 * coroutine on the IO dispatcher with an exception handler built from that LiveData, errorData and
 * the DataStore helper, then posts Resource.success with the repository result. Two result streams
 * coexist: fetchCartResponse carries CartResponse from the basic cart calls, and
 * fetchCartDetailsResponse carries NewCartDetailsV3Response from the detail, checkout, coupon,
 * slot and line-edit calls. The cart and outlet IDs are kept in PreferenceDataStoreHelper instead
 * of in memory, and several calls also save the server's language and order number. Some methods
 * patch fetchCartDetailsResponse locally instead of fetching it again.
 */
package com.briberel.android.ui.newcart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as androidxViewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartApplyCouponResponse
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.ClearCartResponse
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cart.UpdateMultipleCartLineRequest
import com.briberel.android.data.model.cartV2.CartSpecialInstructionRequest
import com.briberel.android.data.model.cartV2.CartSpecialInstructionResponse
import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateResponse
import com.briberel.android.data.model.cartV2.ReorderRequest
import com.briberel.android.data.model.cartV2.ReservationRequest
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructions
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption
import com.briberel.android.data.model.cartV3.CartV3IconDetails
import com.briberel.android.data.model.cartV3.CartV3Label
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.data.model.cartV3.CartV3ReservationResponse
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.data.model.cartV3.CartV3Title
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.data.model.coupons.CouponsListResponse
import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.CartRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * cartRepository is internal, so any code in this module that holds the instance can reach it,
 * including the Async helpers this class passes itself to.
 */
class NewCartViewModel(
    internal val cartRepository: CartRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {

    /**
     * Result stream for fetchUserCartList, addItemsToCart and updateCartLine; reOrder also reads
     * its last value for analytics.
     */
    val fetchCartResponse = MutableLiveData<Resource<CartResponse?>>()
    /**
     * Result stream for the V3 cart details; most edit calls post the server's full updated
     * details here, while clearCart and handelUpdateDeliveryInstruction patch its current value in
     * place.
     */
    val fetchCartDetailsResponse = MutableLiveData<Resource<NewCartDetailsV3Response>>()
    val cartV3ReservationResponse = MutableLiveData<Resource<CartV3ReservationResponse?>>()
    var applyCouponInCartResponse = MutableLiveData<Resource<CartApplyCouponResponse>>()
    val clearCartResponse = MutableLiveData<Resource<ClearCartResponse?>>()
    val removeCouponInCartResponse = MutableLiveData<Resource<Any?>>()
    val onReorderResponse = MutableLiveData<Resource<CartResponse?>>()

    val showPaymentOptionsSelector = MutableLiveData(false)

    var getCouponsListResponse: MutableLiveData<Resource<CouponsListResponse?>> =
        MutableLiveData()

    var fromAddress: Boolean = false
    var currentCartLine = ""

    //Update Delivery Instructions
    val patchDeliveryInstructionResponse: MutableLiveData<Resource<DeliveryInstructionUpdateResponse?>> =
        MutableLiveData()
    private val patchSpecialInstructionResponse: MutableLiveData<Resource<CartSpecialInstructionResponse?>> =
        MutableLiveData()
    /**
     * Last order number seen in a cart or slot response; it keeps its old value when a response
     * carries none.
     */
    var lastOrderID: String? = ""

    //Refresh Cart
    val refreshCartResponse = MutableLiveData<Resource<Any?>>()
    var fromCart: Boolean = false

    //Slot Selection
    val selectedSlotForDeliveryMode = MutableLiveData<SelectSlotTimeRequest?>()
    val defaultSelectedPaymentOption = MutableLiveData<CartV3PaymentOption?>()
    var visisbleItem = MutableLiveData<Any>()
    val totalAmount = MutableLiveData<Any>()
    val savedAmount = MutableLiveData<Any>()

    // Stored in the DataStore: the getter blocks until the stored value is read,
    // the setter writes it asynchronously
    var cartId: String? = ""
        get() = runBlocking { dataStoreHelper.getCartId() }
        set(value) {
            field = value
            // The write runs in androidx's viewModelScope, so a read right after an assignment can
            // still return the old stored value until this coroutine finishes; null is stored as
            // an empty string.
            androidxViewModelScope.launch {
                dataStoreHelper.setCartId(value ?: "")
            }
        }
    /**
     * Same DataStore-backed pattern as cartId, for the outlet ID.
     */
    var outletID: String? = ""
        get() = runBlocking { dataStoreHelper.getOutletID() }
        set(value) {
            field = value
            androidxViewModelScope.launch {
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    var fetchCountList = MutableLiveData<Any?>()
    var selectedDeliveryInstruction = ""
    /**
     * Shared error sink: every exception handler created in this class receives it along with the
     * request's own LiveData.
     */
    val errorData = MutableLiveData<Any?>()
    /**
     * Last known user location; the line-edit, coupon-removal and slot calls send coordinates only
     * when it holds a value.
     */
    var currentLatLng = MutableLiveData<LatLng?>()

    fun clearFetchCartDetailsResponse() {
        // The cleared form here is a success with null data, not Status.NULL.
        fetchCartDetailsResponse.postValue(Resource.success(null))
    }

    fun fetchUserCartList() {
        // The handler is bound to the same LiveData that this call puts into loading.
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        // Launched with the project's viewModelScope() helper on the IO dispatcher, unlike the
        // DataStore writes in the setters, which use androidx's scope.
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = cartRepository.fetchUserCart(
            )
            // Assigning cartId goes through the DataStore-backed setter; null fields in the
            // response leave the stored values as they are.
            responseModel.cartId?.let { cartId = it }
            responseModel.orderNumber?.let { lastOrderID = it }
            // A language in the response is saved as the user's language; six methods here do the
            // same after their repository call.
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartResponse.postValue(Resource.success(responseModel))
        }
    }

    fun fetchUserDetailsCartList(currentLatLng: LatLng?) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(
            fetchCartDetailsResponse.value.toLoading()
        )
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // Delegates the fetch and its posting to fetchUserDetailsCartListAsync, passing this
            // view model; the location comes from the argument, not from the currentLatLng field.
            fetchUserDetailsCartListAsync(currentLatLng, this@NewCartViewModel)
        }
    }

    fun addItemToCartAtCheckout(request: AddItemsToCartRequest) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // The checkout add returns V3 details, so its result goes to fetchCartDetailsResponse,
            // and the cart ID and order number are stored as in fetchUserCartList.
            val responseModel = cartRepository.addItemToCartAtCheckout(
                request
            )
            responseModel.cartId?.let { cartId = it }
            responseModel.orderNumber?.let { lastOrderID = it }
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }

    /**
     * The cartId default is evaluated at call time through the blocking getter, so leaving it out
     * does a DataStore read on the caller's thread; the same holds for every method with this
     * default.
     */
    fun addItemsToCart(
        cartId: String? = this.cartId,
        request: AddItemsToCartRequest
    ) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // Unlike fetchUserCartList, this call does not store the returned cart ID.
            val responseModel = cartRepository.addItemsToCart(
                cartId, request
            )
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartResponse.postValue(Resource.success(responseModel))
        }
    }

    fun updateCartLine(
        cartId: String? = this.cartId,
        cartLineId: String,
        request: UpdateCartLineRequest
    ) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartResponse, dataStoreHelper)
        fetchCartResponse.postValue(fetchCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = cartRepository.updateCartLine(
                cartId, cartLineId, request
            )
            // Recorded only after the repository call returns, so a failed update keeps the
            // previous line ID.
            currentCartLine = cartLineId
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartResponse.postValue(Resource.success(responseModel))
        }
    }

    fun deleteCartLine(cartId: String? = this.cartId, cartLineId: String) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // Coordinates are sent only when a location is known; the doubles go as their toString
            // form, for example 12.97 becomes "12.97".
            val responseModel = if (currentLatLng.value?.longitude != null && currentLatLng.value?.latitude != null) {
                cartRepository.deleteCartLineV3(
                    cartId,
                    cartLineId,
                    currentLatLng.value?.latitude.toString(),
                    currentLatLng.value?.longitude.toString()
                )
            } else {
                cartRepository.deleteCartLineV3(
                    cartId, cartLineId
                )
            }
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }

    fun deleteUnServiceableCartLines(
        cartId: String? = this.cartId,
        removeCartLinesRequest: RemoveCartLinesRequest?,
        currentLatLng: LatLng?
    ) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // The currentLatLng parameter shadows the field and is used only for the refetch
            // below.
            val responseModel = cartRepository.deleteUnServiceableCartLinesV3(
                cartId,
                removeCartLinesRequest
            )
            // Starts a separate refetch coroutine with its own loading post; it and the next line
            // post to the same stream independently, so observers end up with whichever value is
            // posted last.
            fetchUserDetailsCartList(currentLatLng)
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }

    fun applyCouponInCart(cartId: String? = this.cartId, couponCode: String?) {
        // This setValue runs synchronously and must be on the main thread; resetting to NULL first
        // means toLoading below is applied to a cleared value, not to the previous coupon result.
        applyCouponInCartResponse.value = Resource(Resource.Status.NULL, null)
        val exceptionHandler = coroutineExceptionHandler(errorData, applyCouponInCartResponse, dataStoreHelper)
        applyCouponInCartResponse.postValue(
            applyCouponInCartResponse.value.toLoading()
        )
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val model = ReferralApplyCouponRequest(
                couponCode?.trim(), null
            )

            val responseModel = cartRepository.applyCouponInCart(cartId, model)
            applyCouponInCartResponse.postValue(Resource.success(responseModel))
        }
    }

    fun clearAppliedCoupon() {
        // Status.NULL with no data is the cleared state this class uses for one-shot results.
        applyCouponInCartResponse.postValue(Resource(Resource.Status.NULL, null))
    }

    fun clearCart(cartId: String? = this.cartId) {
        val exceptionHandler = coroutineExceptionHandler(errorData, clearCartResponse, dataStoreHelper)
        clearCartResponse.postValue(clearCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = cartRepository.clearCart(
                cartId
            )
            // The details are patched from their current value instead of being fetched again; if
            // no details are loaded yet, a SUCCESS with null data is posted.
            fetchCartDetailsResponse.postValue(
                Resource(
                    Resource.Status.SUCCESS, fetchCartDetailsResponse.value?.data?.let {
                        // Copies the cart details with the 1st, 14th and 22nd properties cleared
                        it.copy(
                            null, it.component2(), it.component3(), it.component4(), it.component5(),
                            it.component6(), it.component7(), it.component8(), it.component9(),
                            it.component10(), it.component11(), it.component12(), it.component13(),
                            null, it.component15(), it.component16(), it.component17(), it.component18(),
                            it.component19(), it.component20(), it.component21(), null
                        )
                    }
                )
            )

            // clearCartResponse is posted only after the patched details have been posted.
            clearCartResponse.postValue(Resource.success(responseModel))
        }
    }

    fun removeCouponInCart(cartId: String? = this.cartId) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = if (currentLatLng.value?.longitude != null && currentLatLng.value?.latitude != null) {
                cartRepository.removeCouponInCartV3(
                    cartId,
                    currentLatLng.value?.latitude.toString(),
                    currentLatLng.value?.longitude.toString()
                )
            } else {
                cartRepository.removeCouponInCartV3(cartId)
            }
            // Both posts are queued for the main thread, and LiveData keeps only the latest
            // pending posted value, so observers are not guaranteed to see the NULL reset.
            fetchCartDetailsResponse.postValue(Resource(Resource.Status.NULL, null))
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }

    fun reOrder(orderID: String?) {
        val exceptionHandler = coroutineExceptionHandler(errorData, onReorderResponse, dataStoreHelper)
        onReorderResponse.postValue(onReorderResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = cartRepository.reOrder(ReorderRequest(orderID))

            // Analytics sits inside try/catch, so a failure while building or sending the event is
            // recorded to Crashlytics and the reorder result is still posted.
            try {
                // True when any line of the last CartResponse has alerts, and false when no cart
                // has been fetched; for example, no top-level alerts but one line with an alert
                // still gives cart_alert true.
                val isCartAlertExists = fetchCartResponse.value?.data?.cartLines?.any { cartLine ->
                    !cartLine?.cartLineAlerts.isNullOrEmpty()
                } ?: false

                // The customer details are read from DataStore inside the IO coroutine when the
                // event is built.
                AppsEventsForAnalytics.trackEvent(
                    "click_reorder", bundleOf(
                        "customer_id" to dataStoreHelper.getCustomerID(),
                        "customer_name" to dataStoreHelper.getFullName(),
                        "phone_number" to dataStoreHelper.getUserPhoneNumber(),
                        "cart_alert" to (!fetchCartResponse.value?.data?.alerts.isNullOrEmpty() || isCartAlertExists),
                        "assigned_store" to dataStoreHelper.getOutletID()
                    )
                )
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            onReorderResponse.postValue(Resource.success(responseModel))
        }
    }

    fun clearReorderResponse() {
        onReorderResponse.postValue(Resource(Resource.Status.NULL, null))
    }

    fun slotSelectionAPi() {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(
            fetchCartDetailsResponse.value.toLoading()
        )
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // Branches only on whether a location exists; both requests carry the same slot
            // fields, which are all null if no slot was chosen, and a null third field.
            val responseModel = if (currentLatLng.value == null) {
                cartRepository.slotSelection(
                    cartId, SelectSlotTimeRequest(
                        selectedSlotForDeliveryMode.value?.delivery_group_id,
                        selectedSlotForDeliveryMode.value?.delivery_option,
                        null,
                        selectedSlotForDeliveryMode.value?.slot_id
                    )
                )
            } else {
                cartRepository.slotSelection(
                    cartId, SelectSlotTimeRequest(
                        selectedSlotForDeliveryMode.value?.delivery_group_id,
                        selectedSlotForDeliveryMode.value?.delivery_option,
                        null,
                        selectedSlotForDeliveryMode.value?.slot_id
                    ), currentLatLng.value?.latitude.toString(), currentLatLng.value?.longitude.toString()
                )
            }
            // The slot response can carry a new cart ID and order number, which are stored as in
            // fetchUserCartList.
            responseModel.cartId?.let { cartId = it }
            responseModel.orderNumber?.let { lastOrderID = it }
            // Same back-to-back posting as removeCouponInCart, so only the final success is sure
            // to reach observers.
            fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
            fetchCartDetailsResponse.postValue(Resource.success(null))
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }

    fun refreshCart(
        cartId: String? = this.cartId,
        refreshCartRequest: RefreshCartRequest
    ) {
        val exceptionHandler = coroutineExceptionHandler(errorData, refreshCartResponse, dataStoreHelper)
        refreshCartResponse.postValue(refreshCartResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // Delegates to refreshCartAsync, passing this view model so it can post to
            // refreshCartResponse.
            refreshCartAsync(cartId, refreshCartRequest, this@NewCartViewModel)
        }
    }

    fun getCouponsList(cartId: String? = this.cartId) {
        // Same synchronous NULL reset as applyCouponInCart, so this method must also be called on
        // the main thread.
        getCouponsListResponse.value = Resource(Resource.Status.NULL, null)
        val exceptionHandler = coroutineExceptionHandler(errorData, getCouponsListResponse, dataStoreHelper)
        getCouponsListResponse.postValue(
            getCouponsListResponse.value.toLoading()
        )
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = cartRepository.getCouponsList(cartId)
            getCouponsListResponse.postValue(Resource.success(responseModel))
        }
    }

    fun updateDeliveryInstructions(
        cartId: String? = this.cartId,
        instructionCode: String
    ) {
        // Rebuilds the full selection from the loaded details and toggles one code: with A and B
        // selected, B gives [A] and C gives [A, B, C]; if the details repeat a code, only its
        // first entry is removed.
        val selectedDelivery = mutableListOf<String>()
        fetchCartDetailsResponse.value?.data?.deliveryInstructions?.deliveryInstructionsOptions?.forEach {
            if (it?.isSelected == true) {
                it.code?.let { it1 -> selectedDelivery.add(it1) }
            }
        }
        if (!selectedDelivery.contains(instructionCode)) {
            selectedDelivery.add(instructionCode)
        } else {
            selectedDelivery.remove(instructionCode)
        }
        val exceptionHandler = coroutineExceptionHandler(errorData, patchDeliveryInstructionResponse, dataStoreHelper)
        patchDeliveryInstructionResponse.postValue(
            patchDeliveryInstructionResponse.value.toLoading()
        )
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // The whole toggled list, not just the changed code, is passed to
            // updateDeliveryInstructionsAsync together with this view model.
            updateDeliveryInstructionsAsync(selectedDelivery, this@NewCartViewModel, cartId)
        }
    }

    fun updateSpecialInstructions(cartId: String? = this.cartId, specialNotes: String?) {
        val exceptionHandler = coroutineExceptionHandler(
            errorData, patchSpecialInstructionResponse, dataStoreHelper
        )
        patchSpecialInstructionResponse.postValue(
            patchSpecialInstructionResponse.value.toLoading()
        )
        viewModelScope().launch(
            DispatchersProvider.IO + exceptionHandler
        ) {
            val responseModel = cartRepository.patchCartSpecialInstruction(
                cartId, CartSpecialInstructionRequest(specialNotes)
            )
            patchSpecialInstructionResponse.postValue(Resource.success(responseModel))
        }
    }

    fun clearDeliveryInstructionResonse() {
        // Resets the local selection and marks the patch result NULL, keeping the other Resource
        // fields through copy; if no result was ever posted, null is posted.
        selectedDeliveryInstruction = ""
        patchDeliveryInstructionResponse.postValue(
            patchDeliveryInstructionResponse.value?.copy(
                status = Resource.Status.NULL, data = null
            )
        )
    }

    fun updateMultipleCartLineDetails(
        cartId: String? = this.cartId,
        request: UpdateMultipleCartLineRequest
    ) {
        val exceptionHandler = coroutineExceptionHandler(errorData, fetchCartDetailsResponse, dataStoreHelper)
        fetchCartDetailsResponse.postValue(fetchCartDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val responseModel = if (currentLatLng.value?.longitude != null && currentLatLng.value?.latitude != null) {
                cartRepository.updateMultipleCartLineDetailsV3(
                    cartId,
                    request,
                    currentLatLng.value?.latitude.toString(),
                    currentLatLng.value?.longitude.toString()
                )
            } else {
                cartRepository.updateMultipleCartLineDetailsV3(
                    cartId, request
                )
            }
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartDetailsResponse.postValue(Resource.success(responseModel))
        }
    }


    //Update api call for cart
    fun updateCartLineDetails(
        cartId: String? = this.cartId,
        cartLineId: String,
        request: UpdateCartLineRequest,
    ) {
        val exceptionHandler = coroutineExceptionHandler(
            errorData, fetchCartDetailsResponse, dataStoreHelper
        )
        fetchCartDetailsResponse.postValue(
            fetchCartDetailsResponse.value.toLoading()
        ) //Loading state set
        viewModelScope().launch(
            DispatchersProvider.IO + exceptionHandler
        ) {
            val responseModel = if (currentLatLng.value?.longitude != null && currentLatLng.value?.latitude != null) {
                cartRepository.updateCartLineDetailsV3(
                    cartId,
                    cartLineId,
                    request,
                    currentLatLng.value?.latitude.toString(),
                    currentLatLng.value?.longitude.toString()
                )
            } else {
                cartRepository.updateCartLineDetailsV3(
                    cartId, cartLineId, request
                )
            }
            // Set only after the call succeeds, as in updateCartLine, but for the details stream.
            currentCartLine = cartLineId
            responseModel.language?.let { dataStoreHelper.setUserLanguage(it) }
            fetchCartDetailsResponse.postValue(
                Resource.success(
                    responseModel
                )
            ) //set Success state and Update model into livedata
        }

    }

    fun setShowPaymentOptions(show: Boolean) {
        // These three setters use setValue directly, so they must be called on the main thread.
        showPaymentOptionsSelector.value = show
    }

    fun setDefaultSelectedPaymentOption(data: CartV3PaymentOption?) {
        this.defaultSelectedPaymentOption.value = data
    }

    fun updatedSelectedSlotForDeliveryMode(data: SelectSlotTimeRequest?) {
        this.selectedSlotForDeliveryMode.value = data
    }

    fun checkCartReservation() {
        val exceptionHandler = coroutineExceptionHandler(errorData, cartV3ReservationResponse, dataStoreHelper)
        cartV3ReservationResponse.postValue(cartV3ReservationResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // The request reads cartId through the blocking getter on the IO thread.
            val responseModel = cartRepository.checkReservation(
                ReservationRequest(cartId)
            )
            cartV3ReservationResponse.postValue(Resource.success(responseModel))
        }
    }

    fun parseJsonToModel(jsonString: String): NewCartDetailsV3Response {
        // A new Gson is created on each call; malformed JSON throws JsonSyntaxException to the
        // caller.
        val gson = Gson()
        return gson.fromJson(jsonString, NewCartDetailsV3Response::class.java)
    }


    fun handelUpdateDeliveryInstruction(selectedInstruction: DeliveryInstructionUpdateResponse?) {
        // Converts each server instruction into a cart option, keeping code, label, icon URL and
        // selection; a null response gives an empty list.
        val deliveryInstructions =
            mutableListOf<CartV3DeliveryInstructionsOption>().apply {
                selectedInstruction?.deliveryInstructions?.forEach {
                    add(
                        CartV3DeliveryInstructionsOption(
                            it?.code,
                            it?.label,
                            it?.iconUrl,
                            it?.isSelected,
                        )
                    )
                }
            }

        // Title, style and icon are fixed constants here, not values taken from the response.
        val deliveryInstructionsData = CartV3DeliveryInstructions(
            CartV3Title(
                listOf(
                    CartV3Label(
                        "Add Delivery Partner Instructions",
                        null,
                        false,
                        CartV3Style("#2B2A29", "SEMIBOLD", "NORMAL", null)
                    )
                ), CartV3IconDetails("", "PREFIX", "")
            ), deliveryInstructions
        )

        // Replaces only deliveryInstructions in the loaded details and keeps the current status,
        // falling back to NULL; when no details are loaded, the data stays null.
        fetchCartDetailsResponse.postValue(
            Resource(
                status = fetchCartDetailsResponse.value?.status ?: Resource.Status.NULL,
                data = fetchCartDetailsResponse.value?.data?.copy(deliveryInstructions = deliveryInstructionsData)
            )
        )
        // Resets the patch response and the local selection once they have been folded into the
        // details.
        clearDeliveryInstructionResonse()
    }
}
