/*
 * Exposes two referral operations, applying a coupon code and fetching the user's campaigns, as
 * LiveData streams for a UI to observe. Each call first posts a loading state, then runs the
 * repository request on the IO dispatcher and posts a success Resource. A thrown exception goes
 * instead to a handler built from errorData and the matching response LiveData. Both operations
 * share errorData but keep separate response streams, and nothing cancels an earlier launch, so
 * calls may overlap.
 */
package com.briberel.android.ui.referral.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.data.model.referral.ReferralApplyCouponResponse
import com.briberel.android.data.model.referral.ReferralGetCampaignsResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.ReferralRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class ReferralViewModel constructor(val preferenceDataStoreHelper: PreferenceDataStoreHelper, val referralRepository: ReferralRepository) :
    ViewModel() {
    /**
     * Passed to both requests' exception handlers, so it is not specific to either operation.
     */
    val errorData = MutableLiveData<Any?>()
    val applyCouponResponse = MutableLiveData<Resource<ReferralApplyCouponResponse>>()
    val getUserCampaignsResponse = MutableLiveData<Resource<ReferralGetCampaignsResponse>>()
    val applyReferralErrorMessage = MutableLiveData("")
    val applyReferralError = MutableLiveData(false)
    val showSnackbar = MutableLiveData(false)


    fun applyCoupon(couponCode: String) {
        // The customer ID is read from the preference store inside the coroutine, so the request
        // carries whatever ID is stored when it runs.
        val exceptionHandler = coroutineExceptionHandler(errorData, applyCouponResponse, preferenceDataStoreHelper, null, true)
        // postValue lets this be called from any thread; the loading state is derived from the
        // current value, which is null before the first request.
        applyCouponResponse.postValue(applyCouponResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val data =
                referralRepository.applyCoupon(
                    ReferralApplyCouponRequest(
                        couponCode,
                        preferenceDataStoreHelper.getCustomerID()
                    )
                )
            // Reached only if the repository call returned without throwing.
            applyCouponResponse.postValue(Resource.success(data))
        }
    }

    fun getUserCampaignResponse() {
        val exceptionHandler = coroutineExceptionHandler(errorData, getUserCampaignsResponse, preferenceDataStoreHelper, null, true)
        getUserCampaignsResponse.postValue(getUserCampaignsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            val data =
                referralRepository.getUserCampaign()
            getUserCampaignsResponse.postValue(Resource.success(data))
        }
    }
}
