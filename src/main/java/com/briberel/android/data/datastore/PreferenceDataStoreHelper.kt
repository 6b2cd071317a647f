package com.briberel.android.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for this name. Renaming it leaves the stored
 * preferences behind.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "KPN_DATA_STORE")
