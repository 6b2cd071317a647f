/*
 * Loads the loyalty details and publishes them as a Resource in loyalityDetailResponse, which
 * LoyaltyPointsView observes. fetchLoyalityDetails first marks the current value as loading, then
 * fetches on the IO dispatcher and posts a success. An exception thrown by the launched fetch goes
 * to the handler built from errorData and that same LiveData.
 */
package com.briberel.android.ui.loyalityPoints.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.LoyaltyDetailsRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class LoyalityViewModel(
    private val loyalityDataRepository : LoyaltyDetailsRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    val loyalityDetailResponse: MutableLiveData<Resource<LoyaltyDetailsResponse>> = MutableLiveData()
    val errorData: MutableLiveData<Resource<ErrorEventData>> = MutableLiveData()
    fun fetchLoyalityDetails() {
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>, loyalityDetailResponse, iPreferenceHelper = dataStoreHelper, forceToast = true)
        // postValue is used for both posts because the fetch runs off the main thread, where
        // setValue would throw. The loading state is derived from whatever value was there before.
        loyalityDetailResponse.postValue(loyalityDetailResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val response = loyalityDataRepository.getLoyaltyPointsDetails()
            loyalityDetailResponse.postValue(Resource.success(response))
        }
    }
}
