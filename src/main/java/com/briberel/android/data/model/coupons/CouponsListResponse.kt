/*
 * Holds a coupon list as an ArrayList of coupon items, typed.
 */
package com.briberel.android.data.model.coupons

/**
 * Coupons List response.
 */

class CouponsListResponse : ArrayList<CouponsListResponseItem>() {
    override val size: Int
        get() = super.size
}
