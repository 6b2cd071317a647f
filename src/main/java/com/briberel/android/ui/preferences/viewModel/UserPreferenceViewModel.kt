/*
 * Loads and saves the user's preferences and looks up an outlet by coordinates, publishing each
 * result through its own LiveData as a Resource. Each request method first posts a loading state,
 * then runs the repository call on the IO dispatcher and posts success. The exception handler
 * built for each call receives the matching LiveData, the private errorData and the data store, so
 * failures go there rather than to a success post. The outlet, address, city and address flags
 * live in the data store: reads block until the stored value is returned, and writes are launched
 * without waiting.
 */
package com.briberel.android.ui.preferences.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.outlet.Outlets
import com.briberel.android.data.model.preferences.PostUserPreferencesResponse
import com.briberel.android.data.model.preferences.UserPreferencesObj
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.UserPreferenceRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UserPreferenceViewModel(
    private val userPreferenceRepository: UserPreferenceRepository,
    val dataStoreHelper: PreferenceDataStoreHelper,
) : ViewModel() {

    val userPreferencesResponse = MutableLiveData<Resource<UserPreferencesObj>>()
    val postUserPreferencesResponse = MutableLiveData<Resource<PostUserPreferencesResponse>>()
    val getOutletResponse = MutableLiveData<Resource<Outlets>>()
    private val errorData = MutableLiveData<Any?>()

    // Values are read synchronously from the data store and written back asynchronously
    var outletID: String? = ""
        get() = runBlocking { dataStoreHelper.getOutletID() }
        set(value) {
            // The getter never reads this field; it always reads the data store, so a read right
            // after a set can return the old value until the launched write finishes.
            field = value
            viewModelScope.launch {
                // A null ID is stored as an empty string.
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    var addressId: String? = ""
        get() = runBlocking { dataStoreHelper.getDefaultAddress() }
        set(value) {
            field = value
            viewModelScope.launch {
                dataStoreHelper.setDefaultAddress(value ?: "")
            }
        }

    /**
     * Private and only read as the default city for postUserPreference.
     */
    private var cityId: String? = ""
        get() = runBlocking { dataStoreHelper.getCityID() }
        set(value) {
            field = value
            viewModelScope.launch {
                dataStoreHelper.setCityID(value ?: "")
            }
        }

    /**
     * A null geoInfo gives null coordinates, which the overload below sends as empty strings.
     */
    fun getOutletByLatLong(geoInfo: GeoInfo?) =
        getOutletByLatLong(geoInfo?.latitude, geoInfo?.longitude)

    fun getUserPreference() {
        val exceptionHandler = coroutineExceptionHandler(
            errorData,
            userPreferencesResponse,
            dataStoreHelper,
            forceToast = true
        )
        // Posting loading before launching lets observers show progress before the request starts.
        userPreferencesResponse.postValue(userPreferencesResponse.value.toLoading())

        // The request runs on the IO dispatcher with the handler attached, so an exception in the
        // repository call skips the success post below.
        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            userPreferenceRepository.getPreferenceList().also {
                userPreferencesResponse.postValue(Resource.success(it))
            }
        }
    }

    /**
     * Defaults are evaluated on each call through the blocking getters, so omitted arguments take
     * whatever the data store holds at that moment.
     */
    fun postUserPreference(
        selectedOutlet: String? = outletID,
        addressId: String? = this.addressId,
        cityId: String? = this.cityId
    ) {
        val exceptionHandler = coroutineExceptionHandler(
            errorData,
            postUserPreferencesResponse,
            dataStoreHelper,
            forceToast = true
        )
        postUserPreferencesResponse.postValue(postUserPreferencesResponse.value.toLoading())

        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            // The arguments fill UserPreferencesObj in this order: outlet, address, city.
            userPreferenceRepository.postUserPreferences(
                UserPreferencesObj(
                    selectedOutlet,
                    addressId,
                    cityId
                )
            ).also {
                postUserPreferencesResponse.postValue(Resource.success(it))
            }
        }
    }

    fun getOutletByLatLong(latitude: String?, longitude: String?) {
        val exceptionHandler = coroutineExceptionHandler(
            errorData,
            getOutletResponse,
            dataStoreHelper,
            forceToast = true
        )

        getOutletResponse.postValue(getOutletResponse.value.toLoading())

        viewModelScope().launch(DispatchersProvider.IO + exceptionHandler) {
            userPreferenceRepository.getOutletByLatLong(
                latitude ?: "",
                longitude ?: ""
            ).also {
                getOutletResponse.postValue(Resource.success(it))
            }
        }
    }

    var isAddressAvailable: Boolean = false
        get() {
            // The comparison with true maps a null stored value to false.
            return runBlocking { dataStoreHelper.getIsAddressAvailable() == true }
        }
        set(value) {
            field = value
            viewModelScope.launch {
                dataStoreHelper.setIsAddressAvailable(value)
            }
        }

    var isAddressServiceable: Boolean = false
        get() {
            // As with isAddressAvailable, a missing stored value reads as false.
            return runBlocking { dataStoreHelper.getIsAddressServiceable() == true }
        }
        set(value) {
            field = value
            viewModelScope.launch {
                dataStoreHelper.setIsAddressServiceable(value)
            }
        }
}
