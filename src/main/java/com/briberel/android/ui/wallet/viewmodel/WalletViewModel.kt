/*
 * Holds the wallet balance and transaction history as LiveData for the UI. Each fetch first posts
 * a loading state built from the current value. It then runs the repository call on the IO
 * dispatcher and posts success. Failures go to coroutineExceptionHandler, which is given
 * errorData, the target LiveData and the preference helper. Transactions from every loaded page
 * are also gathered in an in-memory set.
 */
package com.briberel.android.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.wallet.Transaction
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.data.model.wallet.WalletTransactionResponse
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.WalletRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class WalletViewModel(private val walletRepository: WalletRepository,
                      val dataStoreHelper: PreferenceDataStoreHelper) : ViewModel() {

    val errorData = MutableLiveData<Resource<ErrorEventData>>()
    private val _walletBalance= MutableLiveData<Resource<WalletBalanceResponseNew>>()
    val walletBalance: LiveData<Resource<WalletBalanceResponseNew>> = _walletBalance

    private val _walletTransactions= MutableLiveData<Resource<WalletTransactionResponse>>()
    val walletTransactions: LiveData<Resource<WalletTransactionResponse>> = _walletTransactions

    // Transactions collected across all loaded pages
    private val walletTransactionsList: MutableSet<Transaction?> = mutableSetOf()

    fun getWalletBalance() {
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>, _walletBalance,iPreferenceHelper = dataStoreHelper)
        // The loading state is derived from whatever value is already held, and it is posted
        // before the coroutine starts.
        _walletBalance.postValue(_walletBalance.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            // Only a stored login flag of exactly true triggers the request; false or null posts
            // nothing more, so the balance stays in its loading state.
            if (dataStoreHelper.getIsLoggedIn() == true) {
                val response = walletRepository.getWalletBalance()
                _walletBalance.postValue(Resource.success(response))
            }
        }
    }

    /**
     * A null page is passed to the repository unchanged.
     */
    fun getWalletTransactions(page: Int? = null) {
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>, _walletTransactions,iPreferenceHelper = dataStoreHelper)
        _walletTransactions.postValue(_walletTransactions.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val response = walletRepository.getWalletTransactions(page = page)
            // A null transactions list adds nothing, and because the collection is a set, entries
            // equal to ones already held are kept once.
            response.transactions?.let { walletTransactionsList.addAll(it) }
            _walletTransactions.postValue(Resource.success(response))
        }
    }
}
