/*
 * Stand-in for Razorpay's external-wallet callback (see Checkout in this folder): called when the
 * user picks a wallet that pays outside the checkout. The stand-in checkout offers no wallets.
 */
package com.razorpay;

public interface ExternalWalletListener {
    void onExternalWalletSelected(String walletName, PaymentData paymentData);
}
