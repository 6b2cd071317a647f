/*
 * Forwards order history, details, status, rider tracking, route, cancellation and outbound-call
 * requests to ApiInterface, one call per method. Results are returned unchanged and no state is
 * kept between calls. Exceptions from any call propagate to the caller, since nothing here catches
 * them.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.common.SuccessResponse
import com.briberel.android.data.model.order.CancelOrderRequest
import com.briberel.android.data.model.order.CancelOrderResponse
import com.briberel.android.data.model.order.GetRiderLocationResponse
import com.briberel.android.data.model.order.GetRouteDetailsRequest
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.data.model.order.OrderListV3Response
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.data.model.order.OutBoundCallRequest
import com.briberel.android.data.model.order.RouteDetailsResponse
import com.briberel.android.domain.services.ApiInterface

class OrderRepository(private val apiInterface: ApiInterface) {

    /**
     * Fetches the order list
     */
    suspend fun getOrderList(page: String): OrderListV3Response {
        // page is a String sent as given, so a caller paging by number must convert it first; for
        // example, page 2 is passed as "2".
        return apiInterface.getOrders(page)
    }

    /**
     * Fetches an order details using order id
     */
    suspend fun getOrderDetails(orderId: String): OrderDetailsV3Response {
        return apiInterface.getOrderDetails(orderId)
    }


    /**
     * Fetches an order status
     */
    suspend fun getOrderStatus(orderId: String): OrderStatusResponse {
        return apiInterface.getOrderStatus(orderId)
    }

    /**
     * Fetches the rider location
     */
    suspend fun getRiderLocation(deliveryGroupId: String): GetRiderLocationResponse {
        // Keyed by deliveryGroupId rather than an order id, so the caller must already hold that
        // id.
        return apiInterface.getRiderLocation(deliveryGroupId)
    }

    /**
     * Fetches the route details
     */
    suspend fun getRouteDetails(request: GetRouteDetailsRequest): RouteDetailsResponse {
        return apiInterface.getRouteDetails(request)
    }

    /**
     * Cancels an order
     */
    suspend fun cancelOrderByOrderId(
        orderId: String,
        cancelOrderRequest: CancelOrderRequest
    ): CancelOrderResponse {
        // Both the order id and the CancelOrderRequest are required, with the id passed first.
        return apiInterface.cancelOrderByOrderId(orderId, cancelOrderRequest)
    }

    /**
     * Requesting for outBound Call API
     */
    suspend fun outBoundCall(request: OutBoundCallRequest): SuccessResponse {
        // Returns the generic SuccessResponse, unlike the order-specific models of the other
        // calls.
        return apiInterface.outBoundCall(request)
    }
}
