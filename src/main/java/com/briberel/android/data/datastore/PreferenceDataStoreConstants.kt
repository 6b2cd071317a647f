/*
 * Declares the typed Jetpack DataStore Preferences keys, string or boolean, that name each stored
 * value: session and app tokens, user profile fields, cart, outlet, address and city selections,
 * and app-state flags.
 */
package com.briberel.android.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceDataStoreConstants {
    /**
     * The quoted names are what is written to disk, so changing one leaves values saved under the
     * old name unreadable.
     */
    val SESSION_TOKEN_KEY = stringPreferencesKey("SESSION_TOKEN")
    val UUID_TOKEN_KEY = stringPreferencesKey("UUID_TOKEN")
    val APP_TOKEN_KEY = stringPreferencesKey("APP_TOKEN")

    /**
     * Boolean keys have no value until first written.
     */
    val IS_LOGGED_IN_KEY = booleanPreferencesKey("IS_LOGGED_IN")
    val IS_UPDATED_KEY = booleanPreferencesKey("IS_UPDATED")
    val USER_FULL_NAME_KEY = stringPreferencesKey("USER_FULL_NAME")
    val USER_MOBILE_NUMBER_KEY = stringPreferencesKey("USER_MOBILE_NUMBER")
    val CUSTOMER_ID_KEY = stringPreferencesKey("CUSTOMER_ID")

    val IS_ON_BOARDED_KEY = booleanPreferencesKey("IS_ON_BOARDED")

    val CART_ID = stringPreferencesKey("CART_ID")
    val DEFAULT_ADDRESS = stringPreferencesKey("DEFAULT_ADDRESS")
    /**
     * The outlet ID is persisted under the name "STORE_ID", not "OUTLET_ID".
     */
    val OUTLET_ID = stringPreferencesKey("STORE_ID")
    val ADDRESS_ID = stringPreferencesKey("ADDRESS_ID")
    val CITY_ID = stringPreferencesKey("CITY_ID")


    /**
     * A string key, so any structured details must be stored as text.
     */
    val USER_DETAILS = stringPreferencesKey("USER_DETAILS")
    val SEARCH_SUGGESTION = stringPreferencesKey("SEARCH_SUGGESTION")
    val IS_CONNECTED_TO_NETWORK = booleanPreferencesKey("IS_CONNECTED_TO_NETWORK")
    val IS_NEW_USER = booleanPreferencesKey("IS_NEW_USER")
    val LANGUAGE = stringPreferencesKey("LANGUAGE")
    val IS_ADDRESS_AVAILABLE = booleanPreferencesKey("IS_ADDRESS_AVAILABLE")
    val IS_ADDRESS_SERVICEABLE = booleanPreferencesKey("IS_ADDRESS_SERVICEABLE")
    val FCM_TOKEN = stringPreferencesKey("FCM_TOKEN")
}
