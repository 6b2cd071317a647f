/*
 * Stand-in for Razorpay's PaymentData (see Checkout in this folder): the ids that come back with a
 * checkout result. Here only the order id of a checkout that did not complete is ever set.
 */
package com.razorpay;

public class PaymentData {
    private String orderId;
    private String paymentId;
    private String externalWallet;

    public String getOrderId() {
        return orderId;
    }

    void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getExternalWallet() {
        return externalWallet;
    }

    @Override
    public String toString() {
        return "PaymentData{orderId=" + orderId + ", paymentId=" + paymentId + ", externalWallet=" + externalWallet + "}";
    }
}
