/*
 * Forwards the referral campaign lookup and coupon application to ApiInterface and holds no state.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.referral.ReferralApplyCouponRequest
import com.briberel.android.data.model.referral.ReferralApplyCouponResponse
import com.briberel.android.data.model.referral.ReferralGetCampaignsResponse
import com.briberel.android.domain.services.ApiInterface

class ReferralRepository(private val apiInterface: ApiInterface) {

    suspend fun getUserCampaign(): ReferralGetCampaignsResponse = apiInterface.getUserCampaign()

    /**
     * Goes through apiInterface.getApplyCoupon, passing the request unchanged and returning its
     * response.
     */
    suspend fun applyCoupon(referralApplyCouponRequest: ReferralApplyCouponRequest): ReferralApplyCouponResponse = apiInterface.getApplyCoupon(referralApplyCouponRequest)


}
