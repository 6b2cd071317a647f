/*
 * Provides a single suspend call that fetches loyalty details from ApiInterface and returns the
 * response unchanged.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.domain.services.ApiInterface

class LoyaltyDetailsRepository(private val apiInterface: ApiInterface) {
    /**
     * Gets users loyalty details
     */
    suspend fun getLoyaltyPointsDetails(): LoyaltyDetailsResponse {
        return apiInterface.getLoyaltyDetails()
    }
}
