/*
 * Holds order-screen state and runs order API calls through OrderRepository, posting each result
 * into its own LiveData wrapped in a Resource. Every request method follows the same order: it
 * posts a loading copy of the current value, launches on the IO dispatcher with a
 * coroutineExceptionHandler bound to that same LiveData, and on success posts Resource.success
 * with the response. getOrderDetails and getOrderStatus also copy cancellation reasons, refund
 * modes, an order number and line items into shared fields that a cancel flow can read.
 * clearCancelOrderData resets the detail and cancel results to Status.NULL.
 */
package com.briberel.android.ui.orderConfirmation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.order.CancelOrderRequest
import com.briberel.android.data.model.order.CancellationReason
import com.briberel.android.data.model.order.CancelOrderResponse
import com.briberel.android.data.model.order.GetRiderLocationResponse
import com.briberel.android.data.model.order.GetRouteDetailsRequest
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.data.model.order.OrderLine
import com.briberel.android.data.model.order.OrderListV3Response
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.data.model.order.OutBoundCallRequest
import com.briberel.android.data.model.order.RefundMode
import com.briberel.android.data.model.order.RouteDetailsResponse
import com.briberel.android.data.model.common.SuccessResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.OrderRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class OrderViewModel constructor(
    private val orderRepository: OrderRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    var totalPages = 0
    private val errorData = MutableLiveData<Any?>()
    var filter = MutableLiveData<Any?>()
    val orderListResponse = MutableLiveData<Resource<OrderListV3Response>>()
    val orderList = MutableLiveData<Any?>()
    val orderDetailResponse = MutableLiveData<Resource<OrderDetailsV3Response>>()
    val orderStatusResponse = MutableLiveData<Resource<OrderStatusResponse>>()
    val getRiderLocationResponse = MutableLiveData<Resource<GetRiderLocationResponse>>()
    val getRouteDetailsResponse = MutableLiveData<Resource<RouteDetailsResponse>>()
    val outBoundCallResponse = MutableLiveData<Resource<SuccessResponse>>()
    val cancelOrderResponse = MutableLiveData<Resource<CancelOrderResponse>>()
    var riderLocation = MutableLiveData<Any?>()
    var routeDetails = MutableLiveData<Any?>()
    /**
     * Default page for getOrderList, starting at 1; nothing in this class advances it, so callers
     * change it before requesting the next page.
     */
    var pageNumber = 1
    var cancellationReasons = MutableLiveData<List<CancellationReason?>?>()
    var refundModes = MutableLiveData<List<RefundMode?>?>()
    var selectedRefundMode = ""
    var selectedCancelReason = ""

    // store orderNumber from api
    var orderNumber = ""
    /**
     * Filled by whichever of getOrderDetails or getOrderStatus finished last, and the two take
     * lines from different places: fulfilledOrderLines versus orderDetails.orderLines.
     */
    var orderLineItems = MutableLiveData<List<OrderLine?>?>()

    fun cancelOrderByOrderId(orderId: String, cancelOrderRequest: CancelOrderRequest) {
        // The current value may still be null before the first request, so toLoading must accept a
        // nullable receiver; postValue lets this be called from any thread.
        cancelOrderResponse.postValue(cancelOrderResponse.value.toLoading())
        // The handler gets errorData, this same LiveData, dataStoreHelper and forceToast = true;
        // if the repository call throws, the success post below is skipped and the handler takes
        // over.
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            cancelOrderResponse,
            dataStoreHelper,
            forceToast = true
        )) {
            val response = orderRepository.cancelOrderByOrderId(orderId, cancelOrderRequest)
            cancelOrderResponse.postValue(Resource.success(response))
        }
    }

    fun clearCancelOrderData() {
        // Uses setValue rather than postValue, so this must run on the main thread and observers
        // see the NULL status at once; it clears the order details as well as the cancel result.
        orderDetailResponse.value = Resource(Resource.Status.NULL, null)
        cancelOrderResponse.value = Resource(Resource.Status.NULL, null)
    }


    fun getOrderDetails(orderId: String) {
        orderDetailResponse.postValue(orderDetailResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            orderDetailResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            val response = orderRepository.getOrderDetails(orderId)
            orderDetailResponse.postValue(Resource.success(response))
            // These posts all come from the same coroutine after a successful fetch; on failure
            // none of the shared fields change and they keep values from an earlier order.
            cancellationReasons.postValue(response.cancellationReasons)
            refundModes.postValue(response.refundModes)
            // A null orderNumber in the response is stored as an empty string.
            orderNumber = response.orderNumber ?: ""
            orderLineItems.postValue(response.fulfilledOrderLines)
        }
    }

    fun getOrderStatus(orderId: String) {
        orderStatusResponse.postValue(orderStatusResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            orderStatusResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            val response = orderRepository.getOrderStatus(orderId)
            orderStatusResponse.postValue(Resource.success(response))
            cancellationReasons.postValue(response.cancellationReasons)
            refundModes.postValue(response.refundModes)
            // Unlike getOrderDetails, the order number here is the orderId passed in, not a field
            // of the response.
            orderNumber = orderId ?: ""
            // If the status response has no orderDetails, the safe call posts null and clears any
            // earlier line items.
            orderLineItems.postValue(response.orderDetails?.orderLines)
        }
    }

    fun outBoundCall(reason: String?, referenceId: String) {
        outBoundCallResponse.postValue(outBoundCallResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            outBoundCallResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            // The reason may be null and is passed into the request unchanged.
            val outBoundCallRequest = OutBoundCallRequest(reason, referenceId)
            val response = orderRepository.outBoundCall(outBoundCallRequest)
            outBoundCallResponse.postValue(Resource.success(response))
        }
    }

    /**
     * The default is read at call time, so with pageNumber = 3 a bare getOrderList() requests page
     * "3"; the page travels as a string.
     */
    fun getOrderList(page: String = this.pageNumber.toString()) {
        orderListResponse.postValue(orderListResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            orderListResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            val response = orderRepository.getOrderList(page)
            // Only the raw response is posted; totalPages and orderList are not updated here.
            orderListResponse.postValue(Resource.success(response))

        }
    }


    //getRiderLocationResponse
    fun getRiderLocation(deliveryGroupId: String) {
        getRiderLocationResponse.postValue(getRiderLocationResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            getRiderLocationResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            // The rider location is looked up by delivery group id rather than order id.
            val response = orderRepository.getRiderLocation(deliveryGroupId)
            getRiderLocationResponse.postValue(Resource.success(response))
        }
    }

    fun getRouteDetails(request: GetRouteDetailsRequest) {
        getRouteDetailsResponse.postValue(getRouteDetailsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler(
            errorData,
            getRouteDetailsResponse,
            dataStoreHelper,
            forceToast = true,
        )) {
            // The caller builds the full route request; its result is posted as is.
            val response = orderRepository.getRouteDetails(request)
            getRouteDetailsResponse.postValue(Resource.success(response))
        }
    }


}
