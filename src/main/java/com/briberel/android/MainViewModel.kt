/*
 * Holds UI state as LiveData (address text, search term, toolbar visibility) and writes onboarding
 * and UUID values through PreferenceDataStoreHelper in coroutines tied to this ViewModel's
 * lifetime.
 */
package com.briberel.android

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import kotlinx.coroutines.launch

class MainViewModel(val preferenceDataStoreHelper: PreferenceDataStoreHelper) : ViewModel() {
    val defaultAddressId = preferenceDataStoreHelper.getDefaultAddressAsFlow()
    var addressTitle = MutableLiveData<String>()
    var addressSubTitle = MutableLiveData<String>()
    var searchTerm = MutableLiveData<String>("")
    var showToolBar = MutableLiveData<Boolean>(true)
    var prevLoginStat:Boolean? = false
    fun setOnBoardingScreenVisited(isOnBoarded: Boolean) {
        // viewModelScope cancels this write if the ViewModel is cleared before it completes, and
        // the caller never waits for it.
        viewModelScope.launch {
            preferenceDataStoreHelper.setIsOnBoarder(isOnBoarded)
        }
    }

    fun setUUID(uuid: String) {
        viewModelScope.launch {
            preferenceDataStoreHelper.setUUIDToken(uuid)
        }
    }


    fun getCurrentSearchTerm() : String {
        // Returns an empty string whenever the held value is null, for example after a null was
        // posted.
        return searchTerm.value ?: ""
    }
    fun setSearchTerm(term: String) {
        // postValue applies the term later on the main thread, so getCurrentSearchTerm can still
        // return the previous term until then.
        searchTerm.postValue(term)
    }
}
