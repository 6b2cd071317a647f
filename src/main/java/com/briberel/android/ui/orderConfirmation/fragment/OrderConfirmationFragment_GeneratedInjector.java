/*
 * Declares the single method that Hilt_OrderConfirmationFragment.inject calls on its component.
 */
package com.briberel.android.ui.orderConfirmation.fragment;

public interface OrderConfirmationFragment_GeneratedInjector {
    void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment);
}
