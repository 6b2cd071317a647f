package com.briberel.android.data.model.preferences

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every JSON key maps to a nullable string, so any missing key leaves null.
 */
data class UserPreferencesObj(
    @JsonField("outlet_id") val outLetId: String?,
    @JsonField("address_id") val addressId: String?,
    @JsonField("city_id") val cityId: String?
)
