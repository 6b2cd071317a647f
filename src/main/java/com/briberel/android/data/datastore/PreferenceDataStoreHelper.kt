/*
 * Persists app and user settings in one Preferences DataStore and exposes them through typed
 * accessors. Four generic primitives do the work. getFirstPreference reads one snapshot,
 * getPreference returns a flow that emits on change, and putPreference and removePreference each
 * run a DataStore edit transaction. Every per-key method delegates to these with a key from
 * PreferenceDataStoreConstants. The two wipe methods clear the store but carry one value across
 * the clear, and search suggestions are kept as a JSON array string capped at five entries.
 */
package com.briberel.android.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Declared at top level, so every helper instance, whatever Context it is given, reaches the same
 * DataStore for this file name; DataStore allows only one active instance per file in a process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "KPN_DATA_STORE")

class PreferenceDataStoreHelper(context: Context): IPreferenceDataStore {

    // Resolved once at construction; the helper keeps no other state, so all caching and change
    // notification come from the DataStore itself.
    private val dataSource = context.dataStore

    /**
     * Retrieves the first preference of a given key from the dataSource.
     * @param key The key representing the preference.
     * @param defaultValue An optional default value for the preference.
     * @return The preference value for the given key, or the default value if not found.
     */
    override suspend fun <T> getFirstPreference(
        key: Preferences.Key<T>,
        defaultValue: T?
    ): T? = dataSource.data.first()[key] ?: defaultValue

    /**
     * Retrieves a preference of a given key from the dataSource as a Flow.
     * @param key The key representing the preference.
     * @param defaultValue An optional default value for the preference.
     * @return A Flow containing the preference value for the given key, or the default value if not found.
     */
    override fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T?): Flow<T?> {
        // data emits the whole Preferences snapshot after a write to any key. Mapping to one key
        // and then applying distinctUntilChanged means a collector sees a new value only when this
        // key actually changes; for example, writing CITY_ID does not re-emit the session token.
        return dataSource.data
            .catch {
                // A read IOException becomes an empty snapshot, so collectors receive defaultValue
                // instead of an error; the flow then completes, because catch replaces the failed
                // upstream.
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    // Any other exception is rethrown and ends the flow for its collector.
                    throw it
                }
            }
            .map { preferences ->
                preferences[key] ?: defaultValue
            }
            .distinctUntilChanged()
    }

    /**
     * Puts a new preference value into the dataSource for a given key.
     * @param key The key representing the preference.
     * @param value The new value to be stored.
     */
    override suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        // edit runs as one atomic read-modify-write and suspends until the new snapshot is
        // persisted, so a getFirstPreference issued after it returns sees the value.
        dataSource.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Removes a preference from the data store for the given key.
     *
     * @param key The key of the preference to be removed.
     */
    override suspend fun <T> removePreference(key: Preferences.Key<T>) {
        // Removing a key that is absent leaves the store unchanged.
        dataSource.edit { preferences ->
            preferences.remove(key)
        }
    }

    /**
     * Clears all preferences when a user performs a logout action, keeping the
     * previous onboarding state.
     */
    override suspend fun clearAllPreferencesOnLogout() {
        // Read before the wipe. getIsOnBoarder substitutes false for a missing key, so this value
        // is non-null and the flag is always written back below, as false if it had never been
        // set.
        val isOnBoarded = getIsOnBoarder()
        // Clearing and restoring happen in one transaction, so no collector ever sees the store
        // without the onboarding flag.
        dataSource.edit { preferences->
            preferences.clear()
            if(isOnBoarded != null)
            preferences[PreferenceDataStoreConstants.IS_ON_BOARDED_KEY] = isOnBoarded
        }
    }


    /**
     * Clears all preferences, keeping the app token.
     */
    override suspend fun clearAllPreference() {
        // Read before the wipe so it can be written back; every other key, including the session
        // token and the login flag, is dropped.
        val appToken = getAppToken()
        // This clear and the restore below are two separate transactions, so flow collectors can
        // briefly observe an empty store with no app token in between.
        dataSource.edit { preferences ->
            preferences.clear()
        }
        // Restored only when a token was stored; otherwise the store stays fully empty.
        if(appToken != null) {
            setAppToken(appToken)
        }
    }

   //region USER SPECIFIC VALUES

    override suspend fun setSessionToken(sessionToken: String) {
        putPreference(PreferenceDataStoreConstants.SESSION_TOKEN_KEY, sessionToken)
    }

    // Reads one snapshot through getFirstPreference, which has no IOException handling, so a read
    // failure reaches the caller here, whereas getSessionTokenAsFlow substitutes the default.
    override suspend fun getSessionToken(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.SESSION_TOKEN_KEY)
    }

    override fun getSessionTokenAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.SESSION_TOKEN_KEY)
    }

    override suspend fun setUUIDToken(sessionToken: String) {
        putPreference(PreferenceDataStoreConstants.UUID_TOKEN_KEY, sessionToken)
    }

    override suspend fun getUUID(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.UUID_TOKEN_KEY)
    }

    override fun getUUIDAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.UUID_TOKEN_KEY)
    }

    override suspend fun setIsLoggedIn(isLoggedIn: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_LOGGED_IN_KEY, isLoggedIn)
    }

    override suspend fun getIsLoggedIn(): Boolean? {
        // Passing false as the default means an unset key reads as false rather than null; the
        // Boolean getters below follow the same pattern, except getConnectedToNetwork.
        return getFirstPreference(PreferenceDataStoreConstants.IS_LOGGED_IN_KEY, false)
    }

    override fun getIsLoggedInAsFlow(): Flow<Boolean?> {
        return getPreference(PreferenceDataStoreConstants.IS_LOGGED_IN_KEY, false)
    }

    override suspend fun setIsNewUser(isNewUser: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_NEW_USER, isNewUser)
    }

    override suspend fun getIsNewUser(): Boolean? {
        return getFirstPreference(PreferenceDataStoreConstants.IS_NEW_USER, false)
    }

    override fun getIsNewUserAsFlow(): Flow<Boolean?> {
        return getPreference(PreferenceDataStoreConstants.IS_NEW_USER, false)
    }

    override suspend fun setIsOnBoarder(isOnBoarded: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_ON_BOARDED_KEY, isOnBoarded)
    }

    override suspend fun getIsOnBoarder(): Boolean? {
        return getFirstPreference(PreferenceDataStoreConstants.IS_ON_BOARDED_KEY, false)
    }

    override fun getIsOnBoarderAsFlow(): Flow<Boolean?> {
        return getPreference(PreferenceDataStoreConstants.IS_ON_BOARDED_KEY, false)
    }

    override suspend fun setCustomerID(customerId: String) {
        putPreference(PreferenceDataStoreConstants.CUSTOMER_ID_KEY, customerId)
    }

    override suspend fun getCustomerID(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.CUSTOMER_ID_KEY)
    }

    override fun getCustomerIDAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.CUSTOMER_ID_KEY)
    }

    override suspend fun setFullName(fullName: String) {
        putPreference(PreferenceDataStoreConstants.USER_FULL_NAME_KEY, fullName)
    }

    override suspend fun getFullName(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.USER_FULL_NAME_KEY)
    }

    override fun getFullNameAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.USER_FULL_NAME_KEY)
    }

    override suspend fun setUserPhoneNumber(phoneNumber: String) {
        putPreference(PreferenceDataStoreConstants.USER_MOBILE_NUMBER_KEY, phoneNumber)
    }

    override suspend fun getUserPhoneNumber(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.USER_MOBILE_NUMBER_KEY)
    }

    override fun getUserPhoneNumberAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.USER_MOBILE_NUMBER_KEY)
    }

    override suspend fun setDefaultAddress(defaultAddressID: String) {
        putPreference(PreferenceDataStoreConstants.DEFAULT_ADDRESS, defaultAddressID)
    }

    override suspend fun getDefaultAddress(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.DEFAULT_ADDRESS)
    }

    override fun getDefaultAddressAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.DEFAULT_ADDRESS)
    }

    override suspend fun setOutletID(storeID: String) {
        putPreference(PreferenceDataStoreConstants.OUTLET_ID, storeID)
    }

    override suspend fun getOutletID(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.OUTLET_ID)
    }

    override fun getOutletIDAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.OUTLET_ID)
    }

    override suspend fun setCityID(cityId: String) {
        putPreference(PreferenceDataStoreConstants.CITY_ID, cityId)
    }

    override suspend fun getCityID(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.CITY_ID)
    }

    override fun getCityIDAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.CITY_ID)
    }


    override suspend fun setCartId(cartId: String) {
        return putPreference(PreferenceDataStoreConstants.CART_ID, cartId)
    }

    override suspend fun getCartId(): String? {
       return getFirstPreference(PreferenceDataStoreConstants.CART_ID)
    }

    override fun getCartIdAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.CART_ID)
    }

    override suspend fun setAppToken(appToken: String) {
        putPreference(PreferenceDataStoreConstants.APP_TOKEN_KEY, appToken)
    }

    override suspend fun getAppToken(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.APP_TOKEN_KEY)
    }

    override fun getAppTokenAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.APP_TOKEN_KEY)
    }
    override suspend fun setUserLanguage(language: String) {
        return putPreference(PreferenceDataStoreConstants.LANGUAGE, language)
    }
    override suspend fun getUserLanguage(): String? {
        return getFirstPreference(PreferenceDataStoreConstants.LANGUAGE)
    }
    override fun getUserLanguageAsFlow(): Flow<String?> {
        return getPreference(PreferenceDataStoreConstants.LANGUAGE)
    }

    override suspend fun setIsUpdated(isUpdated: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_UPDATED_KEY, isUpdated)
    }

    // Reads IS_UPDATED_KEY, the key written by setIsUpdated.
    override suspend fun getIsUpdatedName(): Boolean? {
        return getFirstPreference(PreferenceDataStoreConstants.IS_UPDATED_KEY, false)
    }

    override fun getIsUpdatedAsFlow(): Flow<Boolean?> {
        return getPreference(PreferenceDataStoreConstants.IS_UPDATED_KEY, false)
    }

    override suspend fun setIsAddressAvailable(isAddressAvailable: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_ADDRESS_AVAILABLE, isAddressAvailable)
    }

    override suspend fun getIsAddressAvailable(): Boolean? {
        return getFirstPreference(PreferenceDataStoreConstants.IS_ADDRESS_AVAILABLE, false)
    }

    override suspend fun setIsAddressServiceable(isAddressServiceable: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_ADDRESS_SERVICEABLE, isAddressServiceable)
    }

    override suspend fun getIsAddressServiceable(): Boolean? {
        return getFirstPreference(PreferenceDataStoreConstants.IS_ADDRESS_SERVICEABLE, false)
    }

    override suspend fun setSearchSuggestionList(searchSuggestionList: MutableList<String>) {
        // The list is stored as one JSON string, for example listOf("milk", "eggs") becomes
        // ["milk","eggs"], which keeps the insertion order that addSearchSuggestion's oldest-first
        // eviction depends on.
        val suggestionList = Gson().toJson(searchSuggestionList)
        putPreference(PreferenceDataStoreConstants.SEARCH_SUGGESTION, suggestionList)
    }

    override suspend fun getSearchSuggestionList(): MutableList<String> {
        val suggestions = getFirstPreference(PreferenceDataStoreConstants.SEARCH_SUGGESTION, "")

        val list = mutableListOf<String>()

        // Parsing runs outside the try, so stored text that is not valid JSON throws out of this
        // method; only failures while reading the elements are caught below.
        val jsonArray = Gson().fromJson(suggestions, JsonArray::class.java)
        try {
            // If an element can't be read as a string, the catch prints the trace and the method
            // returns the elements added before it.
            jsonArray.forEach { suggestion ->
                list.add(suggestion.asString)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return list
    }

    override suspend fun addSearchSuggestion(searchSuggestion: String) {
        // A read-modify-write over two separate DataStore calls: load the whole list, change it,
        // then save it whole.
        val suggentionList = getSearchSuggestionList().toMutableList()
        // Matching is exact and case-sensitive; a repeated search is ignored entirely, so it keeps
        // its old position and is not moved to the newest slot.
        if (!suggentionList.contains(searchSuggestion)) {
            // Keep at most five suggestions, dropping the oldest
            if (suggentionList.size >= 5) {
                // Index 0 is the oldest: with [a, b, c, d, e] stored, adding f removes a and saves
                // [b, c, d, e, f].
                suggentionList.removeAt(0)
            }
            suggentionList.add(searchSuggestion)
            setSearchSuggestionList(suggentionList)
        }
    }

    override suspend fun clearSearchSuggestions() {
        // Removes only the suggestions key, leaving all other preferences in place.
        dataSource.edit { preferences ->
            preferences.remove(PreferenceDataStoreConstants.SEARCH_SUGGESTION)
        }
    }

    /** The device's push registration token, as last received from Firebase Messaging. */
    suspend fun setFcmToken(fcmToken: String) {
        // Not an override, so it exists only on this class and not on IPreferenceDataStore;
        // callers holding the interface type can't reach it, and no reader for FCM_TOKEN is
        // defined here.
        putPreference(PreferenceDataStoreConstants.FCM_TOKEN, fcmToken)
    }

    override suspend fun setConnectedToNetwork(isConnected: Boolean) {
        putPreference(PreferenceDataStoreConstants.IS_CONNECTED_TO_NETWORK, isConnected)
    }

    override suspend fun getConnectedToNetwork(): Boolean? {
        // Defaults to true, so an unset key reads as connected.
        return getFirstPreference(PreferenceDataStoreConstants.IS_CONNECTED_TO_NETWORK, true)
    }

    override fun getConnectedToNetworkAsFlow(): Flow<Boolean?> {
        return getPreference(PreferenceDataStoreConstants.IS_CONNECTED_TO_NETWORK, true)
    }

    //endregion USER SPECIFIC VALUES
}
