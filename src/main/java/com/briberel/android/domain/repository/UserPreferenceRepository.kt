/*
 * Forwards preference reads, preference posts and outlet lookup by coordinates to ApiInterface,
 * keeping no state.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.outlet.Outlets
import com.briberel.android.data.model.preferences.PostUserPreferencesResponse
import com.briberel.android.data.model.preferences.UserPreferencesObj
import com.briberel.android.domain.services.ApiInterface

class UserPreferenceRepository(private val apiInterface: ApiInterface) {

    suspend fun getPreferenceList(): UserPreferencesObj = apiInterface.getUserPreferences()

    /**
     * Accepts a null request and hands it on unchanged. It posts the same UserPreferencesObj type
     * that getPreferenceList returns.
     */
    suspend fun postUserPreferences(postUserPreferencesRequest: UserPreferencesObj?): PostUserPreferencesResponse = apiInterface.postUserPreferences(postUserPreferencesRequest)

    /**
     * Latitude and longitude are strings and are passed on without parsing.
     */
    suspend fun getOutletByLatLong(latitude: String, longitude: String): Outlets = apiInterface.getOutletByLatLong(latitude, longitude)
}
