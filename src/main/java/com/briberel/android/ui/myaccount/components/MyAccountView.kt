package com.briberel.android.ui.myaccount.components

import android.os.Bundle
import com.briberel.android.data.model.loyalty.toDoublePrecision
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.utils.AppsEventsForAnalytics

/**
 * Sends one my_account_view analytics event. Every field, numeric ones included, goes into the
 * Bundle as a string.
 */
private suspend fun trackMyAccountView(
    walletBalance: Any, loginViewModel: LoginViewModel,
    balancePoints: Number, savingAmt: Double, orderCount: Int
) {
    val eventData = Bundle().apply {
        putString("page_name", "account_page")
        putString("wallet_balance", walletBalance.toString())
        putString(
            "customer_id", loginViewModel.dataStoreHelper.getCustomerID()
        )
        putString(
            "assigned_store", loginViewModel.dataStoreHelper.getOutletID()
        )
        putString(
            "customer_name", loginViewModel.dataStoreHelper.getFullName()
        )
        putString(
            "phone_number",
            loginViewModel.dataStoreHelper.getUserPhoneNumber()
        )

        putString(
            "loyalty_points", balancePoints.toString().toDoublePrecision()
        )

        // Double.toString always keeps a fraction, so savings of 100 are sent as "100.0".
        putString(
            "total_savings", savingAmt.toString()
        )
        putString(
            "total_savings_order_count", orderCount.toString()
        )
    }
    AppsEventsForAnalytics.trackEvent(
        "my_account_view", eventData
    )
}
