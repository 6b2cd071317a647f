/*
 * Stand-in for Razorpay's checkout (com.razorpay:checkout; the artifact the build's repository
 * serves is empty). Razorpay is a payment service: its checkout cannot reach it from here, so this
 * stand-in never takes a payment. open() answers the way the real checkout does when a payment
 * does not go through: the activity's PaymentResultWithDataListener gets onPaymentError, on the
 * main thread, after the call returns. It never reports success. Only the members the app calls
 * are declared.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {
    private static final String TAG = "Checkout";
    /** The code the real checkout reports when the payment is not completed (user cancelled). */
    private static final int PAYMENT_NOT_COMPLETED = 0;

    private String keyId;

    /** Would download the checkout page ahead of time; there is nothing to download here. */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int imageResource) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    /**
     * Starts a payment for the order in options ("order_id"). No payment can be made here, so the
     * activity is told that the payment was not completed.
     */
    public void open(final Activity activity, JSONObject options) {
        final PaymentData paymentData = new PaymentData();
        paymentData.setOrderId(options != null ? options.optString("order_id", null) : null);
        String description;
        try {
            description = new JSONObject().put("error", new JSONObject()
                    .put("code", "BAD_REQUEST_ERROR")
                    .put("description", "Payment not completed: the payment service is not reachable")
                    .put("reason", "payment_cancelled")).toString();
        } catch (JSONException e) {
            description = "Payment not completed";
        }
        Log.w(TAG, "checkout for key " + keyId + " cannot reach the payment service; reporting the payment as not completed");
        final String response = description;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof PaymentResultWithDataListener) {
                    ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_NOT_COMPLETED, response, paymentData);
                }
            }
        });
    }
}
