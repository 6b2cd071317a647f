/*
 * Stand-in for Razorpay's result callback (see Checkout in this folder), implemented by the
 * activity that opens the checkout.
 */
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
