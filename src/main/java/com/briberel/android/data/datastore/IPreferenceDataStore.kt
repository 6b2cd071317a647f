/*
 * Declares the typed settings API over a DataStore Preferences store. It offers generic get, put
 * and remove by Preferences.Key, and for each named setting a setter, a suspend getter and, for
 * most settings, a Flow getter. Callers that need one current value suspend on the plain getter,
 * and callers that react to changes collect the AsFlow variant.
 */
package com.briberel.android.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings store, as PreferenceDataStoreHelper implements it. A missing key reads as
 * the given default, or null when none is passed.
 */
interface IPreferenceDataStore {
    /**
     * Both generic reads return T?, so a caller that passes no default must handle null for a
     * missing key. getFirstPreference suspends for one value, while getPreference returns a Flow.
     */
    suspend fun <T> getFirstPreference(key: Preferences.Key<T>, defaultValue: T? = null): T?
    fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T? = null): Flow<T?>
    /**
     * Always takes a value, so unsetting a key goes through removePreference instead.
     */
    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)
    suspend fun <T> removePreference(key: Preferences.Key<T>)
    suspend fun clearAllPreferencesOnLogout()
    suspend fun clearAllPreference()
    suspend fun setSessionToken(sessionToken: String)
    suspend fun getSessionToken(): String?
    fun getSessionTokenAsFlow(): Flow<String?>
    /**
     * Stores the value that getUUID and getUUIDAsFlow read back, whatever its parameter is called.
     */
    suspend fun setUUIDToken(sessionToken: String)
    suspend fun getUUID(): String?
    fun getUUIDAsFlow(): Flow<String?>
    /**
     * The Boolean getters return Boolean?, so an unset flag reads as null rather than false, and
     * callers must choose their own fallback.
     */
    suspend fun setIsLoggedIn(isLoggedIn: Boolean)
    suspend fun getIsLoggedIn(): Boolean?
    fun getIsLoggedInAsFlow(): Flow<Boolean?>
    suspend fun setIsNewUser(isNewUser: Boolean)
    suspend fun getIsNewUser(): Boolean?
    fun getIsNewUserAsFlow(): Flow<Boolean?>
    suspend fun setIsOnBoarder(isOnBoarded: Boolean)
    suspend fun getIsOnBoarder(): Boolean?
    fun getIsOnBoarderAsFlow(): Flow<Boolean?>
    suspend fun setCustomerID(customerId: String)
    suspend fun getCustomerID(): String?
    fun getCustomerIDAsFlow(): Flow<String?>
    suspend fun setFullName(fullName: String)
    suspend fun getFullName(): String?
    fun getFullNameAsFlow(): Flow<String?>
    suspend fun setUserPhoneNumber(phoneNumber: String)
    suspend fun getUserPhoneNumber(): String?
    fun getUserPhoneNumberAsFlow(): Flow<String?>
    suspend fun setDefaultAddress(defaultAddressID: String)
    suspend fun getDefaultAddress(): String?
    fun getDefaultAddressAsFlow(): Flow<String?>
    suspend fun setOutletID(storeID: String)
    suspend fun getOutletID(): String?
    fun getOutletIDAsFlow(): Flow<String?>
    suspend fun setCityID(cityId: String)
    suspend fun getCityID(): String?
    fun getCityIDAsFlow(): Flow<String?>
    suspend fun setCartId(cartId: String)
    suspend fun getCartId(): String?
    fun getCartIdAsFlow(): Flow<String?>
    suspend fun setAppToken(appToken: String)
    suspend fun getAppToken(): String?
    fun getAppTokenAsFlow(): Flow<String?>
    suspend fun setUserLanguage(language: String)
    suspend fun getUserLanguage(): String?
    fun getUserLanguageAsFlow(): Flow<String?>
    /**
     * Read back through getIsUpdatedName and getIsUpdatedAsFlow.
     */
    suspend fun setIsUpdated(isUpdated: Boolean)
    suspend fun getIsUpdatedName(): Boolean?
    fun getIsUpdatedAsFlow(): Flow<Boolean?>
    /**
     * Address availability and serviceability have no Flow getter, so callers can only read them
     * one value per call.
     */
    suspend fun setIsAddressAvailable(isAddressAvailable: Boolean)
    suspend fun getIsAddressAvailable(): Boolean?
    suspend fun setIsAddressServiceable(isAddressServiceable: Boolean)
    suspend fun getIsAddressServiceable(): Boolean?
    suspend fun setSearchSuggestionList(searchSuggestionList: MutableList<String>)
    /**
     * Unlike the scalar getters, this return type is non-null, so no suggestions must come back as
     * an empty list.
     */
    suspend fun getSearchSuggestionList(): MutableList<String>
    suspend fun addSearchSuggestion(searchSuggestion: String)
    suspend fun clearSearchSuggestions()
    suspend fun setConnectedToNetwork(isConnected: Boolean)
    suspend fun getConnectedToNetwork(): Boolean?
    fun getConnectedToNetworkAsFlow(): Flow<Boolean?>
}
