/*
 * Keeps the state behind the address screens and runs their server requests. Each request method
 * posts a loading state to its own LiveData, then runs the AddressRepository call on the IO
 * dispatcher and posts a success result. Failures go to a handler built from errorData and that
 * same LiveData. Adding, updating and listing addresses also write the outlet id, serviceability
 * and address-availability flags to PreferenceDataStoreHelper. The isAddressAvailable,
 * isAddressServiceable and outletId properties read these flags back from the store on every get.
 * The map and search fields are plain holders that UI code sets and reads.
 */
package com.briberel.android.ui.address.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.address.DeleteAddressResponse
import com.briberel.android.data.model.address.Location
import com.briberel.android.data.model.address.LocationAutoSuggestionResponse
import com.briberel.android.data.model.address.ReverseGeoCodeRequest
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.AddressRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * dataStoreHelper is public, and the same instance is passed to every error handler built below.
 */
class AddressViewModel constructor(
    private val addressRepository: AddressRepository,
    val dataStoreHelper: PreferenceDataStoreHelper,
) : ViewModel() {
    // Reads block on the data store; writes keep a local copy and persist before returning.
    var isAddressAvailable: Boolean = false
        get() = runBlocking { dataStoreHelper.getIsAddressAvailable() == true }
        set(value) {
            field = value
            // This setter blocks until the write completes, while the requests use
            // viewModelScope() with the IO dispatcher.
            runBlocking {
                dataStoreHelper.setIsAddressAvailable(value)
            }
        }

    /**
     * Only a value of true lets getAddressByLatLong send the device coordinates; false or an unset
     * value leaves currentLocation null in the request.
     */
    val isLocationEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var isAddressServiceable: Boolean = false
        get() = runBlocking { dataStoreHelper.getIsAddressServiceable() == true }
        set(value) {
            field = value
            // This setter does not block: the store write runs in a coroutine on the androidx
            // viewModelScope. A get made right after setting reads the store and can still return
            // the earlier value until that write finishes.
            viewModelScope.launch {
                dataStoreHelper.setIsAddressServiceable(value)
            }
        }

    /**
     * Each of these LiveData objects is written only by its matching request method below, and by
     * the error handler created in that method.
     */
    val addressListResponse: MutableLiveData<Resource<AddressListResponse>> = MutableLiveData()
    val addressByIdResponse: MutableLiveData<Resource<Addresses>> = MutableLiveData()
    val updateAddressResponse: MutableLiveData<Resource<Addresses>> = MutableLiveData()
    val addNewAddressResponse: MutableLiveData<Resource<Addresses>> = MutableLiveData()
    val deleteAddressResponse: MutableLiveData<Resource<DeleteAddressResponse>> = MutableLiveData()
    val getAutosuggestionsResponse: MutableLiveData<Resource<LocationAutoSuggestionResponse>> =
        MutableLiveData()
    val getAddressByLatLongResponse: MutableLiveData<Resource<ReverseGeoCodeResponse>> =
        MutableLiveData()
    val getAddressByPlaceIdResponse: MutableLiveData<Resource<ReverseGeoCodeResponse>> =
        MutableLiveData()

    var addresses: MutableList<Addresses>? = mutableListOf()
    val errorData: MutableLiveData<Any?> = MutableLiveData()
    var clickedLocation: String? = null
    var currentLatLng: MutableLiveData<LatLng> = MutableLiveData()
    var currentLocation: MutableLiveData<LatLng> = MutableLiveData()
    var isSavedAddress: MutableLiveData<Boolean> = MutableLiveData(false)
    val placeSearchQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as an empty string, not null.
     */
    var selectedAddressId: String? = ""

    var clickedAddress: Addresses? = null

    fun addNewAddress(request: AddAddressRequest?) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                addNewAddressResponse, dataStoreHelper, autoHandleError = true
            )
        // Posted before launching so observers see the loading state first. If the request
        // finishes before the main thread dispatches, LiveData delivers only the last posted
        // value, so the loading state can be skipped.
        addNewAddressResponse.postValue(addNewAddressResponse.value.toLoading())
        // Combining the handler with the dispatcher means an exception thrown in the block reaches
        // the handler instead of crashing.
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            // A null request makes no call, so response is null and none of the stored flags
            // change.
            val response = request?.let { addressRepository.addNewAddress(it) }
            if (response != null) {
                // Outlet id and serviceability are stored only when the server returns them, but
                // the address flag is set to true for any non-null response.
                response.outletId?.let { dataStoreHelper.setOutletID(it) }
                response.isServiceable?.let { dataStoreHelper.setIsAddressServiceable(it) }
                dataStoreHelper.setIsAddressAvailable(true)
            }
            // Success is posted even when response is null, so observers must handle
            // Resource.success(null).
            addNewAddressResponse.postValue(Resource.success(response))
        }
    }

    fun deleteAddress(addressId: String?) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                deleteAddressResponse, dataStoreHelper, autoHandleError = true
            )
        deleteAddressResponse.postValue(deleteAddressResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            // A null addressId throws inside the coroutine, so the handler posts it as an error on
            // deleteAddressResponse and no request is made.
            val response = addressRepository.deleteAddress(addressId!!)
            deleteAddressResponse.postValue(Resource.success(response))
        }
    }

    fun getAddressById(addressId: String?) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                addressByIdResponse, dataStoreHelper, autoHandleError = true
            )
        addressByIdResponse.postValue(addressByIdResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            // A null or empty id fails the request, and the handler posts the error.
            if (!addressId.isNullOrEmpty()) {
                val response = addressRepository.getAddressById(addressId)
                addressByIdResponse.postValue(Resource.success(response))
            } else {
                throw IllegalArgumentException("Address id is required")
            }
        }
    }

    /**
     * Unwraps the LatLng values into doubles. When currentLatLng is null, both current coordinates
     * are null and the request goes without a currentLocation.
     */
    fun getAddressByLatLong(
        currentLatLng: LatLng? = null,
        latLng: LatLng,
        source: String?,
    ) =
        getAddressByLatLong(
            currentLatLng?.latitude,
            currentLatLng?.longitude,
            latLng.latitude,
            latLng.longitude,
            source
        )

    private fun getAddressByLatLong(
        currentLat: Double? = null,
        currentLong: Double? = null,
        lat: Double?,
        lng: Double?,
        source: String?,
    ) {
        // autoHandleError is false here, so errors from the reverse-geocode lookup are posted
        // without forcing a toast.
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                getAddressByLatLongResponse, dataStoreHelper, autoHandleError = false
            )
        getAddressByLatLongResponse.postValue(getAddressByLatLongResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            val requestData = ReverseGeoCodeRequest(
                currentLocation = when (isLocationEnabled.value == true && currentLat != null && currentLong != null) {
                    true -> Location(currentLat.toString(), currentLong.toString())
                    else -> null
                },
                location = Location(lat.toString(), lng.toString()),
                source = source
            )
            val response = addressRepository.getLocationDetails(requestData)
            getAddressByLatLongResponse.postValue(Resource.success(response))
        }
    }

    fun getAddressByPlaceId(placeId: String? = null, source: String?) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                getAddressByPlaceIdResponse, dataStoreHelper, autoHandleError = false
            )
        // Like the lat/long lookup, this one is built with autoHandleError false.
        getAddressByPlaceIdResponse.postValue(getAddressByPlaceIdResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            // The repository takes non-null values: a null placeId or source fails the request,
            // and the handler posts the error.
            val response = addressRepository.getAddressByPlaceId(
                placeId!!, source!!
            )
            getAddressByPlaceIdResponse.postValue(Resource.success(response))
        }
    }

    fun getAddressList() {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                addressListResponse, dataStoreHelper, autoHandleError = true
            )
        addressListResponse.postValue(addressListResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            val response = addressRepository.getAddressList()
            // An empty list stores false and a list with any entries stores true. The flag is
            // written before the success is posted, so observers reading isAddressAvailable see
            // the new value.
            dataStoreHelper.setIsAddressAvailable(response.isNotEmpty())
            addressListResponse.postValue(Resource.success(response))
        }
    }

    // Reads block on the data store; writes keep a local copy and persist before returning.
    var outletId: String? = ""
        get() = runBlocking {
            dataStoreHelper.getOutletID()
        }
        set(value) {
            field = value
            runBlocking {
                // A null outletId is stored as an empty string.
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    fun searchForPlace(searchQuery: String) {
        // Uses setValue rather than postValue, so it must be called on the main thread. It only
        // updates the query, and observers of placeSearchQuery decide what to do with it.
        placeSearchQuery.value = searchQuery
    }

    /**
     * Unlike searchForPlace, this sends the query to the repository and posts the suggestions to
     * getAutosuggestionsResponse.
     */
    fun searchForPlaceNew(searchQuery: String) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                getAutosuggestionsResponse, dataStoreHelper, autoHandleError = true
            )
        getAutosuggestionsResponse.postValue(getAutosuggestionsResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            val response = addressRepository.getAutosuggestions(searchQuery)
            getAutosuggestionsResponse.postValue(Resource.success(response))
        }
    }

    fun updateAddress(request: AddAddressRequest?, addressId: String?) {
        val coroutineExceptionHandler =
            errorData.coroutineExceptionHandler(
                updateAddressResponse, dataStoreHelper, autoHandleError = true
            )
        updateAddressResponse.postValue(updateAddressResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + coroutineExceptionHandler) {
            // addressId is force-unwrapped only when request is non-null. A null request skips the
            // call and posts success(null), while a null addressId with a request throws and is
            // posted as an error.
            val response =
                request?.let { addressRepository.updateAddress(it, addressId!!) }
            if (response != null) {
                // The stored flags are written the same way as in addNewAddress, so editing an
                // address can change the outlet id and serviceability.
                response.outletId?.let { dataStoreHelper.setOutletID(it) }
                response.isServiceable?.let { dataStoreHelper.setIsAddressServiceable(it) }
                dataStoreHelper.setIsAddressAvailable(true)
            }
            updateAddressResponse.postValue(Resource.success(response))
        }
    }

    /**
     * The shared handler with errorData as receiver; autoHandleError also toasts the server's
     * message.
     */
    private fun <T> MutableLiveData<Any?>.coroutineExceptionHandler(
        liveData: MutableLiveData<Resource<T>>,
        dataStoreHelper: PreferenceDataStoreHelper,
        autoHandleError: Boolean,
    ) = coroutineExceptionHandler(this, liveData, dataStoreHelper, forceToast = autoHandleError)
}
