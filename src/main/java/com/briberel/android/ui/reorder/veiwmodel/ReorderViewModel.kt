/*
 * Holds state for a reorder product list screen, keeping the outlet ID for requests in the
 * preference store: getOutletID reads it synchronously and setOutletID writes it asynchronously.
 * getReorderProductList posts a loading state, fetches on the IO dispatcher with the stored user
 * language, and posts the success Resource, routing exceptions to a handler given errorData.
 * clearPLPData resets the list and response to empty defaults.
 */
package com.briberel.android.ui.reorder.veiwmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.reorder.ReorderData
import com.briberel.android.data.model.reorder.ReorderListResponse
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.ProductListRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ReorderViewModel(
    private val productListRepository: ProductListRepository ,
    val dataStoreHelper: PreferenceDataStoreHelper) : ViewModel() {
    var totalCount: Int = 0
    val reorderProductListResponse = MutableLiveData<Resource<ReorderListResponse>>()
    var mainProducts = MutableLiveData<List<Products>>()
    var reorderData = MutableLiveData<List<ReorderData>>()
    val errorData = MutableLiveData<Resource<ErrorEventData>>()
    var hasDataLoaded = MutableLiveData(false)
    var totalCountAtTop = MutableLiveData<Int?>(0)
    val currentPage = MutableLiveData(1)
    private var outletID: String? = ""

    /**
     * Writes value directly, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    fun clearPLPData() {
        // This method clears the PLP data and initializes it with default values.
        mainProducts.value = emptyList()
        mainProducts.value = emptyList()
        reorderProductListResponse.value = Resource(Resource.Status.NULL, null)
    }

    fun getOutletID(): String {
        // runBlocking holds the calling thread until the store read finishes; a missing ID becomes
        // an empty string.
        return runBlocking {
            dataStoreHelper.getOutletID() ?: ""
        }
    }

    /**
     * Fetches the reorder product list for the given outlet (the stored one by default) and user language.
     */
    fun getReorderProductList(outletID: String = getOutletID()) {
        // When no argument is given, the default calls getOutletID, which blocks the caller on the
        // preference read before any coroutine starts.
        val exceptionHandler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>, reorderProductListResponse, dataStoreHelper, null, false)
        reorderProductListResponse.postValue(reorderProductListResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // A missing language is sent as an empty string.
            val data = productListRepository.getReorderProducts(
                outletId = outletID,language = dataStoreHelper.getUserLanguage() ?: ""
            )
            reorderProductListResponse.postValue(Resource.success(data))
        }
    }

    /**
     * Keeps the value in memory and persists it in the background, storing null as an empty
     * string; the write is not awaited, so an immediate getOutletID may still read the old stored
     * value.
     */
    fun setOutletID(outletID: String?) {
        this.outletID = outletID
        viewModelScope.launch {
            dataStoreHelper.setOutletID(outletID ?: "")
        }
    }
}
