/*
 * Provides a single suspend call that fetches onboarding data from ApiInterface and returns it
 * without changes.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.onboarding.OnBoardingResponse
import com.briberel.android.domain.services.ApiInterface

class OnBoardingRespository(private val apiInterface: ApiInterface) {

    /**
    ***Get Onboarding Response for user
     */
    suspend fun getOnBoardingResponse(): OnBoardingResponse {
        return apiInterface.getOnBoardingData()
    }
}
