/*
 * Hosts a Compose map screen where the user picks a spot for a new delivery address, and ties it
 * to three view models scoped to the activity. onViewCreated sets the pin (currentLatLng) from the
 * "lat"/"long" arguments and observes it, so each pin change starts a reverse geocode that also
 * carries the device's own position. saveAddress builds the add-address request from the latest
 * reverse-geocode result, and three observers turn the add-address, reverse-geocode and
 * outlet-lookup responses into loading dialogs, toasts and navigation. Location permission goes
 * through EasyPermissions, and once fine location is held a device fix is written into the view
 * models. onPause resets the shared responses so that observers attached later do not receive
 * stale results.
 */
package com.briberel.android.ui.address.maplocation.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.fullAddress
import com.briberel.android.data.model.common.City
import com.briberel.android.data.model.common.Country
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.common.PhoneNumber
import com.briberel.android.data.model.common.State
import com.briberel.android.databinding.FragmentSelectLocationFromMapBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.maplocationnew.components.screen.MapScreen
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.toGeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.osmdroid.util.GeoPoint
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * Passes itself as the EasyPermissions host in requestPermission, and implements the grant and
 * deny callbacks that library reports to.
 */
class SelectLocationFromMapFragment : BaseFragment<FragmentSelectLocationFromMapBinding>(),
    EasyPermissions.PermissionCallbacks {
    /**
     * All three view models come from activityViewModels, so they belong to the host activity and
     * are shared with its other fragments; values written here, such as currentLatLng, outlive
     * this fragment.
     */
    val addressViewModel: AddressViewModel by activityViewModels()
    val cartViewModel: NewCartViewModel by activityViewModels()
    val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()

    /**
     * Null until a location fetch runs; each fetch replaces it with a new client.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * The device's own position, kept apart from the pin in currentLatLng. It is passed as the
     * first argument of every getAddressByLatLong call and stays null until the arguments or a
     * location fix supply it.
     */
    private var storedCurrentLatLng: LatLng? = null

    /**
     * Set by requestPermission once a request has been made. shouldShowRequestPermissionRationale
     * returns false both before the first request and after a permanent denial, so this flag tells
     * those two cases apart.
     */
    private var locationPermissionRequested = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSelectLocationFromMapBinding.inflate(inflater, container, false)

    /**
     * The activity is needed to ask about rationales, and the context is used to open settings or
     * to request permission. Before any request has been made, the else branch always runs.
     */
    fun checkRequestLocationPermission(activity: Activity, context: Context) {
        // Once asked, no rationale left to show for either permission sends the user to the app's settings page
        if (locationPermissionRequested &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // Opens the system details page for this app's own package, where the user can grant
            // location by hand. The result of that page is not observed.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } else {
            // Does nothing if fine location is already held.
            requestPermission(context)
        }
    }

    /**
     * Needs fine location. It starts two lookups at once: the cached last location, which is quick
     * but may be null, and a fresh fix. Both success listeners write the same fields, so whichever
     * finishes last wins. Only the fresh-fix task closes the loading dialog.
     */
    fun getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog()
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

            // The CancellationTokenSource is not kept, so nothing can cancel this request.
            val locationRequest = CancellationTokenSource().token

            try {
                // Task listeners added without an executor run on the main thread, which allows
                // the direct .value writes below.
                fusedLocationClient?.let {
                    val currentLocationTask = it.lastLocation

                    currentLocationTask?.addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            storedCurrentLatLng = LatLng(location.latitude, location.longitude)

                            // The view models are written only when the pin differs from the fix.
                            // For example, a pin already at the fix's coordinates is left alone,
                            // so the observer in onViewCreated does not start a second identical
                            // reverse geocode. A null pin always counts as different.
                            if (addressViewModel.currentLatLng.value?.toGeoPoint() != GeoPoint(
                                    location.latitude,
                                    location.longitude
                                )
                            ) {
                                // The pin, the view model's currentLocation and the cart's copy
                                // all get the same fix, so the map and the cart agree on the
                                // position.
                                addressViewModel.currentLatLng.value =
                                    LatLng(location.latitude, location.longitude)

                                addressViewModel.currentLocation.value =
                                    LatLng(location.latitude, location.longitude)

                                cartViewModel.currentLatLng.value =
                                    LatLng(location.latitude, location.longitude)
                            }
                        }
                    }

                    // The first argument is the request priority, and the token comes from the
                    // source above. The dialog shown at the start is hidden in all three outcomes:
                    // success, cancel and failure.
                    it.getCurrentLocation(100, locationRequest)?.addOnSuccessListener { location: Location? ->
                        hideLoadingDialog()

                        if (location != null) {
                            storedCurrentLatLng = LatLng(location.latitude, location.longitude)

                            if (addressViewModel.currentLatLng.value?.toGeoPoint() != GeoPoint(
                                    location.latitude,
                                    location.longitude
                                )
                            ) {
                                addressViewModel.currentLatLng.value =
                                    LatLng(location.latitude, location.longitude)

                                addressViewModel.currentLocation.value =
                                    LatLng(location.latitude, location.longitude)

                                cartViewModel.currentLatLng.value =
                                    LatLng(location.latitude, location.longitude)
                            }
                        } else {
                            // A null fresh fix leaves every stored position unchanged and only
                            // asks the user to retry.
                            showToast("Please Try Again")
                        }
                    }?.addOnCanceledListener {
                        hideLoadingDialog()
                    }?.addOnFailureListener {
                        hideLoadingDialog()
                    }
                }

            } catch (exception: Exception) {
                // An exception thrown while the tasks are set up, such as a permission check
                // failing at the call, leads to a new permission request as well as the toast.
                Log.e("CurrentLocationError", exception.message.toString())
                requestPermission(requireContext())
                showToast("Please Try Again")
            }

        } else {
            hideLoadingDialog()
            requestPermission(requireContext())
        }
    }

    /**
     * Runs the same two lookups as getCurrentLocation, but the fix goes only into
     * storedCurrentLatLng. When the pin differs from the fix, the pin is reset to the position
     * from the arguments, not to the fix. No permission is requested when fine location is
     * missing.
     */
    private fun storeCurrentLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog()
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(
                requireContext()
            )

            val locationRequest = CancellationTokenSource().token

            try {
                fusedLocationClient?.let {
                    val currentLocationTask = it.lastLocation

                    currentLocationTask?.addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            storedCurrentLatLng = LatLng(location.latitude, location.longitude)

                            if (addressViewModel.currentLatLng.value?.toGeoPoint() != GeoPoint(
                                    location.latitude,
                                    location.longitude
                                )
                            ) {
                                // Bundle.getDouble returns 0.0 for a missing key, so the ?: 0.0
                                // only covers a null arguments bundle. A bundle without "lat"
                                // still gives latitude 0.0.
                                addressViewModel.currentLatLng.value =
                                    LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)
                                cartViewModel.currentLatLng.value =
                                    LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)
                            }
                        }
                    }

                    it.getCurrentLocation(100, locationRequest)?.addOnSuccessListener { location: Location? ->
                        hideLoadingDialog()

                        if (location != null) {
                            storedCurrentLatLng = LatLng(location.latitude, location.longitude)

                            if (addressViewModel.currentLatLng.value?.toGeoPoint() != GeoPoint(
                                    location.latitude,
                                    location.longitude
                                )
                            ) {
                                addressViewModel.currentLatLng.value =
                                    LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)
                                cartViewModel.currentLatLng.value =
                                    LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)
                            }
                        } else {
                            showToast("Please Try Again")
                        }
                    }?.addOnCanceledListener {
                        hideLoadingDialog()
                    }?.addOnFailureListener {
                        hideLoadingDialog()
                    }
                }

            } catch (exception: Exception) {
                // Unlike getCurrentLocation, a failure here is only logged and shown as a toast.
                // It does not trigger a new permission request.
                logException("CurrentLocationError", exception)
                showToast("Please Try Again")
            }
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * Both branches only log. isLocationEnabled is then rebuilt from the current permission state,
     * so after a denial of fine location alone, a coarse grant that is still held keeps it true.
     */
    override fun onPermissionsDenied(
        requestCode: Int,
        perms: MutableList<String>
    ) {
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            Log.d("Permission", "Denied Permanantly")
        } else {
            Log.d("Permission", "Denied")
        }
        // postValue sets the value on the main thread later, so a reader right after this call may
        // still see the old state.
        addressViewModel.isLocationEnabled.postValue(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    /**
     * The same check as elsewhere: either permission counts as enabled. getCurrentLocation then
     * checks fine location again. With only coarse granted, it falls into its else branch and
     * requestPermission asks for fine location by itself.
     */
    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>
    ) {
        Log.d("Permission", "Granted")
        addressViewModel.isLocationEnabled.postValue(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
        getCurrentLocation()
    }

    /**
     * Recomputes isLocationEnabled from the real permission state instead of trusting
     * grantResults, so the flag is correct whatever the request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        addressViewModel.isLocationEnabled.postValue(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
        // RC_FINE_LOCATION_PERM and RC_COARSE_LOCATION_PERM are the request codes used in
        // requestPermission. Only the first grant result is checked. For RC_COARSE_LOCATION_PERM
        // that entry is coarse location, and getCurrentLocation checks fine location again before
        // it fetches anything.
        when (requestCode) {
            AppConstants.RC_FINE_LOCATION_PERM, AppConstants.RC_COARSE_LOCATION_PERM -> {
                // The system gives empty result arrays when the request is interrupted, so the
                // size check comes before indexing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation()
                }
            }
        }
    }

    override fun setToolbar() {

    }

    /**
     * Order matters. The pin is set before the observer below is registered, so that observer's
     * first delivery reverse-geocodes the position from the arguments.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireMainActivity()?.hideSoftKeyboard()
        // A missing "lat" or "long" becomes 0.0, so with no arguments the pin starts at (0.0, 0.0)
        // and that point is geocoded.
        addressViewModel.currentLatLng.value =
            LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)
        cartViewModel.currentLatLng.value =
            LatLng(arguments?.getDouble("lat") ?: 0.0, arguments?.getDouble("long", 0.0) ?: 0.0)

        // The stored device position is taken from the arguments only when both are given (a
        // caller with no fix passes null). Otherwise it stays null until a location fix arrives.
        if (arguments?.get("currentLat") != null && arguments?.get("currentLong") != null) {
            storedCurrentLatLng = LatLng(
                arguments?.getDouble("currentLat") ?: 0.0,
                arguments?.getDouble("currentLong") ?: 0.0
            )
        }

        // Every observer here is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and is added again if the view is recreated.
        observeAddAddress()

        // Sets the first isLocationEnabled value before the map screen reads it, using the same
        // rule of fine or coarse.
        addressViewModel.isLocationEnabled.postValue(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )

        // MapScreen gets the shared view models, the navController and wrappers that each receive
        // this fragment. Its getAddress callback passes a null source, unlike the observer below.
        binding?.mapView?.setContent {
            MapScreen(
                addressViewModel = addressViewModel,
                getAddress = { latitude, longitude -> getAddress(LatLng(latitude, longitude), null) },
                navController = navController,
                getCurrentLocation = GetCurrentLocationLambda(this),
                saveAddress = SaveAddressLambda(this),
                checkLatLongServicable = OutletsByLatLngLambda(this),
                cartViewModel = cartViewModel,
                requestLocationPermission = LocationPermissionLambda(this),
                requestDeviceGps = LocationSettingsLambda(this)
            )
        }

        // Fires on every pin change, whether from the arguments, a location fix or the map. A
        // stored device position is sent along with the pin.
        addressViewModel.currentLatLng.observe(viewLifecycleOwner) { info ->

            var source =
                addressViewModel.getAutosuggestionsResponse.value?.data?.source

            // The source is taken from the autosuggestion response when it has one. Otherwise the
            // last reverse-geocode response supplies it. For example, with autosuggestion data
            // whose source is null, the reverse-geocode source is used, and if neither has one,
            // null is sent.
            if (addressViewModel.getAutosuggestionsResponse.value == null || addressViewModel.getAutosuggestionsResponse.value?.data == null || source == null) {
                source =
                    addressViewModel.getAddressByLatLongResponse.value?.data?.source
            }

            // Sends the new pin and the chosen source to getAddress.
            getAddress(info!!, source)
        }

        observeReverseGeoCode()

        observeGetOutletResponse()
    }

    /**
     * The request is built from the last reverse-geocode response. When no response exists, the
     * address fields are null. A missing latitude or longitude stays null.
     */
    fun saveAddress(type: String?,name:String?, housenumber: String?, landmark: String?) {

        // Reads whatever reverse-geocode result was last posted, so the saved coordinates and
        // address lines belong to the most recently geocoded pin, not to the arguments.
        val reverseGeoCodeResponse =
            addressViewModel.getAddressByLatLongResponse.value?.data
        // Fixed values: both default flags are true, addressLine2 is empty and state is all null.
        // updatePreference is false when the flow started from the cart.
        addressViewModel.addNewAddress(
            AddAddressRequest(
                type = type,
                name = name,
                landmark = landmark ?: "-",
                isDefaultShippingAddress = true,
                isDefaultBillingAddress = true,
                addressLine1 = housenumber,
                addressLine2 = "",
                addressLine3 = reverseGeoCodeResponse?.fullAddress(),
                city = City(null, reverseGeoCodeResponse?.address?.city),
                geoInfo = GeoInfo(
                    latitude = reverseGeoCodeResponse?.address?.geoLocation?.latitude?.toString(),
                    longitude = reverseGeoCodeResponse?.address?.geoLocation?.longitude?.toString()
                ),
                country = Country(
                    code = reverseGeoCodeResponse?.address?.countryCode,
                    name = reverseGeoCodeResponse?.address?.country
                ),
                state = State(null, null),
                postCode = reverseGeoCodeResponse?.address?.postCode,
                phoneNumber = PhoneNumber(
                    number = runBlocking {
                        // runBlocking blocks the calling thread until the stored phone number is
                        // read. The country code is always +91.
                        addressViewModel.dataStoreHelper.getUserPhoneNumber()
                    },
                    countryCode = "+91"
                ),
                updatePreference = !cartViewModel.fromCart
            )
        )
    }


    /**
     * Reads the customer ID, the name and the phone number inside a coroutine on lifecycleScope,
     * which is cancelled when the fragment is destroyed. The serviceable field is always sent as
     * true.
     */
    fun sendAnalyticsSaveAddress(areaName: String?, pincode: String?,outletID:String?) {
        try {
            lifecycleScope.launch {
                AppsEventsForAnalytics.trackEvent(
                    "save_address", bundleOf(
                        Pair(
                            getString(R.string.customer_id),
                            addressViewModel.dataStoreHelper.getCustomerID()
                        ),
                        Pair(
                            getString(R.string.customer_name),
                            addressViewModel.dataStoreHelper.getFullName()
                        ),
                        Pair(
                            getString(R.string.phone_number_analytics),
                            addressViewModel.dataStoreHelper.getUserPhoneNumber()

                        ),
                        Pair(
                            getString(R.string.address_servicesable),
                            true
                        ),
                        Pair(
                            getString(R.string.area_name),
                            areaName
                        ),
                        Pair(
                            getString(R.string.pincode),
                            pincode
                        ),
                        Pair(
                            "assigned_store",
                            outletID
                        ),
                    )
                )
            }
        } catch (exception: Exception) {
            Log.d("Address", exception.toString())
        }
    }

    /**
     * Sends the same three profile values as the save-address event, plus where the lookup was
     * opened from.
     */
    fun sendCurrentLocationFetchAnalytics(from: String?) {
        lifecycleScope.launch {
            AppsEventsForAnalytics.trackEvent(
                "current_location", bundleOf(
                    Pair(
                        getString(R.string.customer_id),
                        addressViewModel.dataStoreHelper.getCustomerID()
                    ),
                    Pair(
                        getString(R.string.customer_name),
                        addressViewModel.dataStoreHelper.getFullName()
                    ),
                    Pair(
                        getString(R.string.phone_number_analytics),
                        addressViewModel.dataStoreHelper.getUserPhoneNumber()

                    ),
                    Pair(
                        getString(R.string.open_from),
                        from
                    ),
                )
            )
        }
    }

    /**
     * SUCCESS hands the response and this fragment to AddAddressSave on the main dispatcher. ERROR
     * shows the server message and records an analytics error. The NULL status posted by onPause
     * lands in else and only hides the dialog.
     */
    private fun observeAddAddress() {
        addressViewModel.addNewAddressResponse.observe(
            viewLifecycleOwner
        ) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    try {
                        lifecycleScope.launch(Dispatchers.Main) {
                            AddAddressSave(
                                response,
                                this@SelectLocationFromMapFragment
                            ).save()
                        }
                    } catch (e: Exception) {
                        Log.d("Address", e.stackTraceToString())
                    }
                }

                Resource.Status.ERROR -> {
                    showToast(response.message)
                    hideLoadingDialog()
                    try {
                        // The analytics call is wrapped in its own try, so a failure there is only
                        // logged and the toast is already shown.
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(
                                navController = navController
                            ),
                            response.errorCode,
                            response.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (exception: Exception) {
                        logException("AnalyticsError", exception)
                    }
                }

                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Only ERROR leads to any action. LOADING and SUCCESS are ignored here, and any exception
     * inside the handler is dropped.
     */
    private fun observeReverseGeoCode() {
        addressViewModel.getAddressByLatLongResponse.observe(
            viewLifecycleOwner
        ) { response ->
            try {
                when (response.status) {

                    Resource.Status.LOADING -> {
                    }

                    Resource.Status.SUCCESS -> {

                    }

                    Resource.Status.ERROR -> {
                        Log.d(
                            "errorCode",
                            response.message + " " + response.errorCode + " " + response.errorTitle
                        )

                        // Matches a substring of the server message. An error with other wording
                        // is only logged.
                        if (response.message?.contains("Location is not serviceable") == true) {
                            navController.navigate(R.id.action_global_to_address_not_servicable_dialog)
                        }
                    }

                    else -> {}
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Turns the outlet lookup for a point into isSavedAddress and into navigation to the far-away
     * or not-serviceable dialogs.
     */
    private fun observeGetOutletResponse() {
        userPreferenceViewModel.getOutletResponse.observe(
            viewLifecycleOwner
        ) { response ->
            when (response.status) {

                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // When outlets are returned, any non-null distanceFromCurrentLocation,
                    // including zero, opens the far-away dialog. A null or empty outlet list means
                    // the place is not served.
                    if (!response.data.isNullOrEmpty()) {
                        val isNotServiceable =
                            addressViewModel.getAddressByLatLongResponse.value?.data?.distanceFromCurrentLocation

                        if (isNotServiceable != null) {
                            navController.navigate(R.id.action_global_to_detected_far_away_location_dialog)
                        } else {
                            addressViewModel.isSavedAddress.postValue(true)
                        }
                    } else {
                        // MainActivity's observer of the same outlets opens the not-serviceable sheet.
                        addressViewModel.isSavedAddress.postValue(false)
                    }
                }

                // Unlike an empty success, a failed lookup opens the not-serviceable dialog here.
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    addressViewModel.isSavedAddress.postValue(false)
                    navController.navigate(R.id.action_global_to_address_not_servicable_dialog)
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Uses the fragment as the EasyPermissions host. The rationale string is shown if the system
     * says a rationale is due.
     */
    private fun requestPermission(context: Context) {

        // No request is made when fine location is already held. With only coarse held, just fine
        // location is asked for (RC_FINE_LOCATION_PERM). With neither held, both are asked for
        // (RC_COARSE_LOCATION_PERM).
        if (CommonMethods.hasFineLocationPermissions(context)) {
            return
        }
        // Set before the request is made, so the next checkRequestLocationPermission call can tell
        // a permanent denial apart.
        locationPermissionRequested = true

        if (CommonMethods.hasCoarseLocationPermissions(context)) {
            EasyPermissions.requestPermissions(
                this,
                context.getString(R.string.rationale_location),
                AppConstants.RC_FINE_LOCATION_PERM,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            EasyPermissions.requestPermissions(
                this,
                context.getString(R.string.rationale_location),
                AppConstants.RC_COARSE_LOCATION_PERM,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Sends the device position (which may be null), the pin and the source together. The
     * reverse-geocode result comes back through getAddressByLatLongResponse, which the observers
     * in this fragment watch.
     */
    fun getAddress(latLng: LatLng, source: String?) {
        addressViewModel.getAddressByLatLong(storedCurrentLatLng, latLng, source)
    }


    /**
     * Coordinates are sent as Double.toString strings. For example, latitude 12.5 becomes "12.5".
     * The result arrives in getOutletResponse.
     */
    fun getOutletsByLatLong(latLng: LatLng) {
        userPreferenceViewModel.getOutletByLatLong(
            latitude = latLng.latitude.toString(),
            longitude = latLng.longitude.toString()
        )
    }

    override fun setFirebaseLoadTraceName() = "SelectLocationFromMapFragment-LoadTrace"

    /**
     * LiveData gives its last value to new observers, so these resets keep an old add-address or
     * outlet result from firing dialogs or navigation when the screen returns. Observers that are
     * still attached get the NULL status and only hide the loading dialog.
     */
    override fun onPause() {
        super.onPause()
        addressViewModel.isSavedAddress.postValue(false)
        userPreferenceViewModel.getOutletResponse.postValue(Resource(Resource.Status.NULL, null))
        addressViewModel.addNewAddressResponse.postValue(Resource(Resource.Status.NULL, null))
    }
}
