/*
 * Forwards wallet balance and paged transaction requests to ApiInterface, with no state of its
 * own.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.data.model.wallet.WalletTransactionResponse
import com.briberel.android.domain.services.ApiInterface

class WalletRepository(private val apiInterface: ApiInterface) {
    suspend fun getWalletBalance(): WalletBalanceResponseNew = apiInterface.getWalletBalance()
    /**
     * A null page is passed on unchanged.
     */
    suspend fun getWalletTransactions(page: Int?): WalletTransactionResponse = apiInterface.getWalletTransactions(page)
}
