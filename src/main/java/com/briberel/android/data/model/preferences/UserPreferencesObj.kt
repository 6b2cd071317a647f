/*
 * Carries outlet, address and city ids that Gson maps from snake_case JSON keys, each of which may
 * be null.
 */
package com.briberel.android.data.model.preferences

import com.google.gson.annotations.SerializedName

data class UserPreferencesObj(
    @SerializedName("outlet_id") val outLetId: String?,
    @SerializedName("address_id") val addressId: String?,
    @SerializedName("city_id") val cityId: String?
)
