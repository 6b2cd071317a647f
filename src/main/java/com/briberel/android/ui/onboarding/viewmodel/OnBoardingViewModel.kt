/*
 * Fetches onboarding content and publishes it as Resource states on a LiveData. Each fetch first
 * marks the current value as loading, then calls the repository on the IO dispatcher in the view
 * model's scope and posts success when it returns. Failures go to an exception handler built from
 * the error LiveData, the response LiveData and the data store helper.
 */
package com.briberel.android.ui.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.onboarding.OnBoardingResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.OnBoardingRespository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class OnBoardingViewModel(
    private val onBoardingRepository: OnBoardingRespository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    val onBoardingResponse = MutableLiveData<Resource<OnBoardingResponse>>()
    private val errorData = MutableLiveData<Any?>()

    fun fetchOnBoardingData() {
        val exceptionHandler = coroutineExceptionHandler(
            errorData,
            onBoardingResponse,
            dataStoreHelper,
        )
        // The current value may still be null before the first fetch.
        onBoardingResponse.postValue(onBoardingResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val response = onBoardingRepository.getOnBoardingResponse()
            onBoardingResponse.postValue(Resource.success(response))
        }
    }
}
