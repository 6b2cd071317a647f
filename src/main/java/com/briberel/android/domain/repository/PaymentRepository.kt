/*
 * Gathers the payment and checkout calls in one class, built with the ApiInterface it uses. Each
 * suspend method forwards its argument unchanged to one ApiInterface method and returns that
 * result. Nothing here catches exceptions, so a failing call throws to the caller. The class keeps
 * no state, and no call has to come before another.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.cartV2.ReservationRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionResponse
import com.briberel.android.data.model.cartV3.CartV3ReservationResponse
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.payments.ChargeRequest
import com.briberel.android.data.model.payments.ChargesResponse
import com.briberel.android.data.model.payments.PaymentOptionsResponse
import com.briberel.android.data.model.payments.PlaceOrderRequest
import com.briberel.android.data.model.payments.PlaceOrderResponse
import com.briberel.android.domain.services.ApiInterface

class PaymentRepository(
    private val apiInterface: ApiInterface,
) {
    suspend fun getCharges(chargeRequest: ChargeRequest) : ChargesResponse = apiInterface.getCharges(chargeRequest)

    /**
     * Takes the same ChargeRequest and returns the same ChargesResponse type as getCharges, but
     * goes through apiInterface.getChargesV3.
     */
    suspend fun getChargesV3(chargeRequest: ChargeRequest) : ChargesResponse= apiInterface.getChargesV3(chargeRequest)

    suspend fun getPaymentOptions(): PaymentOptionsResponse = apiInterface.getPaymentsOptions()

    suspend fun patchPaymentOptions(request: UpdatePaymentOptionRequest) : UpdatePaymentOptionResponse = apiInterface.patchPaymentOptions(request)

    suspend fun placedOrder(placeOrderRequest: PlaceOrderRequest) : PlaceOrderResponse = apiInterface.placeOrder(placeOrderRequest)

    /**
     * Sends the same UpdatePaymentOptionRequest as patchPaymentOptions, but returns a
     * NewCartDetailsV3Response instead of an UpdatePaymentOptionResponse.
     */
    suspend fun patchPaymentOptionsV3(request: UpdatePaymentOptionRequest) : NewCartDetailsV3Response = apiInterface.patchPaymentOptionsV3(request)

    suspend fun checkReservation(reservationRequest: ReservationRequest) : CartV3ReservationResponse = apiInterface.checkReservation(reservationRequest)


}
