/*
 * Checkout payment state: this fetches charges, places orders, patches the selected payment
 * options through two API versions and checks the cart reservation, publishing each outcome on its
 * own LiveData of Resource. Every request method follows the same order. It builds an exception
 * handler bound to that LiveData, posts a loading state derived from the current value, then
 * launches on the IO dispatcher and posts success with the repository result. Uncaught exceptions
 * in the launched coroutine go to the handler in its context. Callers fill selectedPaymentOption
 * before calling either update method.
 */
package com.briberel.android.ui.cart.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.PaymentOption
import com.briberel.android.data.model.cartV2.ReservationRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionResponse
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.data.model.cartV3.CartV3ReservationResponse
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.payments.ChargeRequest
import com.briberel.android.data.model.payments.ChargesResponse
import com.briberel.android.data.model.payments.PlaceOrderRequest
import com.briberel.android.data.model.payments.PlaceOrderResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.toError
import com.briberel.android.domain.toLoading
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.PaymentRepository
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import com.razorpay.PaymentData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PaymentViewModel(
    private val paymentRepository: PaymentRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    /**
     * Private and only handed to the exception handlers; nothing in this class reads it.
     */
    private val errorData = MutableLiveData<Any?>()
    val chargesResponse = MutableLiveData<Resource<ChargesResponse?>>()
    val placeOrderResponse = MutableLiveData<Resource<PlaceOrderResponse?>>()
    val updatePaymentOptionRequest =
        MutableLiveData<Resource<UpdatePaymentOptionResponse?>>()
    val newUpdatePaymentOptionRequest =
        MutableLiveData<Resource<NewCartDetailsV3Response?>>()
    val cartV3ReservationResponse = MutableLiveData<Resource<CartV3ReservationResponse?>>()
    var paymentData: PaymentData? = null
    var successCharge: ChargesResponse? = null
    var paymentMethod: PaymentOption? = null
    var paymentMethodNew: CartV3PaymentOption? = null
    val showPaymentOptionsSelector = MutableLiveData(true)
    /**
     * Shared with the update coroutines, which read it when they run on the IO dispatcher, not
     * when the method is called. Changes made before the coroutine starts are therefore included
     * in the request.
     */
    val selectedPaymentOption = mutableListOf<UpdatePaymentOptionRequest.SelectedPaymentOption>()
    /**
     * Setting stores the value in the backing field, but the getter never reads that field, so
     * reads always come from the data store. The write completes before the setter returns, and
     * null is stored as an empty string.
     */
    var cartId: String? = ""
        // Always read back from the data store, blocking the caller until it is loaded
        get() = runBlocking { dataStoreHelper.getCartId() }
        set(cartId) {
            field = cartId
            runBlocking { dataStoreHelper.setCartId(cartId ?: "") }
        }

    /**
     * Declared var, so the LiveData instance itself can be replaced; observers attached to the old
     * instance would stop receiving values.
     */
    var callOnlinePayment = MutableLiveData(false)
    fun cleanPlaceOrderResponse() {
        // Status NULL with no data acts as a reset, so a finished order result is not delivered
        // again. clearPlaceOrder posts the same value.
        placeOrderResponse.postValue(Resource(Resource.Status.NULL, null))
    }

    fun getCharges(request: ChargeRequest) {
        val apiExceptionHandler =
            coroutineExceptionHandler(errorData, chargesResponse, dataStoreHelper)
        // The loading state is built from the current value, which is null before the first call.
        // Observers get it queued before the coroutine begins.
        chargesResponse.postValue(chargesResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + apiExceptionHandler) {
            val data = paymentRepository.getChargesV3(request)
            chargesResponse.postValue(Resource.success(data))
        }
    }

    fun placeOrder(request: PlaceOrderRequest) {
        val apiExceptionHandler = coroutineExceptionHandler(
            errorData = errorData,
            liveData = placeOrderResponse,
            iPreferenceHelper = dataStoreHelper
        )
        // A null or empty order number posts an error and never reaches the repository. For
        // example, an order number of "" stops here with the retry message.
        if (request.orderNumber.isNullOrEmpty()) {
            placeOrderResponse.postValue(
                placeOrderResponse.value.toError(message = "Please revisit cart page and retry the payment")
            )
        } else {
            placeOrderResponse.postValue(placeOrderResponse.value.toLoading())
            viewModelScope().launch(DispatchersProvider.IO + apiExceptionHandler) {
                val data = paymentRepository.placedOrder(request)
                placeOrderResponse.postValue(Resource.success(data))
            }
        }
    }

    fun setShowPaymentOptions(value: Boolean) {
        // Uses setValue rather than postValue, so this must be called on the main thread.
        showPaymentOptionsSelector.value = value
    }

    fun updatePaymentOption() {
        val apiExceptionHandler = coroutineExceptionHandler(
            errorData,
            updatePaymentOptionRequest,
            dataStoreHelper
        )
        updatePaymentOptionRequest.postValue(updatePaymentOptionRequest.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + apiExceptionHandler) {
            // distinct() removes duplicates by the option's equals. The same option added twice is
            // sent once here, but twice by updatePaymentOptionV3.
            val model = UpdatePaymentOptionRequest(selectedPaymentOption.distinct().toList())
            val response = paymentRepository.patchPaymentOptions(model)
            updatePaymentOptionRequest.postValue(Resource.success(response))
        }
    }
    /**
     * Returns null for a null cart. Otherwise it copies the cart and overwrites the seven payment
     * fields from the last patch response. If that response has no data, each of these fields
     * becomes null rather than keeping the cart's value.
     */
    fun handleUpdatePaymentOptions(cartResponse: CartDetailsResponse?):CartDetailsResponse? {
        return cartResponse?.copy(
            netPayable = updatePaymentOptionRequest.value?.data?.netPayable,
            redeemablePaymentOptions = updatePaymentOptionRequest.value?.data?.redeemablePaymentOptions,
            paymentOptions =  updatePaymentOptionRequest.value?.data?.paymentOptions,
            paymentTotals =  updatePaymentOptionRequest.value?.data?.paymentTotals,
            gainingLoyaltyPoints =  updatePaymentOptionRequest.value?.data?.gainingLoyaltyPoints,
            paymentIntentId = updatePaymentOptionRequest.value?.data?.paymentIntentId,
            redirectOnlinePayment = updatePaymentOptionRequest.value?.data?.redirectOnlinePayment
        )
    }
    fun updatePaymentOptionV3() {
        val apiExceptionHandler = coroutineExceptionHandler(
            errorData,
            newUpdatePaymentOptionRequest,
            dataStoreHelper
        )
        newUpdatePaymentOptionRequest.postValue(newUpdatePaymentOptionRequest.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + apiExceptionHandler) {
            // No de-duplication here, unlike updatePaymentOption, so the list is sent as it
            // stands.
            val model = UpdatePaymentOptionRequest(selectedPaymentOption.toList())
            // Logs the whole selection under the tag "selectedPayment" on every call.
            Log.d("selectedPayment", selectedPaymentOption.toList().toString())
            val response = paymentRepository.patchPaymentOptionsV3(model)
            newUpdatePaymentOptionRequest.postValue(Resource.success(response))
        }
    }


    fun clearPlaceOrder() {
        // Identical to cleanPlaceOrderResponse; both post the same NULL-status reset.
        placeOrderResponse.postValue(Resource(Resource.Status.NULL, null))
    }

    fun checkCartReservation() {
        val apiExceptionHandler = coroutineExceptionHandler(
            errorData = this.errorData,
            liveData = cartV3ReservationResponse,
            iPreferenceHelper = dataStoreHelper
        )
        // Same loading-then-launch order as the other requests, with failures routed to this
        // reservation LiveData's handler.
        cartV3ReservationResponse.postValue(cartV3ReservationResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + apiExceptionHandler) {
            // Reading cartId here blocks this IO thread until the data store returns the stored
            // id.
            val data = paymentRepository.checkReservation(ReservationRequest(cartId))
            cartV3ReservationResponse.postValue(Resource.success(data))
        }
    }
}
