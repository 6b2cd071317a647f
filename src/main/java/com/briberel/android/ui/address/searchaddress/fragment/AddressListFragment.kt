/*
 * Fragment where the user picks a delivery location by typed search, by the device's current
 * position or from a list of saved addresses. The Compose PlaceView and the search toolbar feed
 * the activity-scoped AddressViewModel. LiveData observers registered in onViewCreated show or
 * hide the loading dialog and open the maps fragment with target and current coordinates. The
 * location button first checks fine-location permission; if it is missing, a request goes out
 * through EasyPermissions, and onRequestPermissionsResult calls searchPlaceByLocation again once
 * the permission is granted. A serviceable saved address either refreshes the cart and returns to
 * it, or is sent as an update whose success continues navigation.
 */
package com.briberel.android.ui.address.searchaddress.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.databinding.FragmentAddressListBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.searchaddress.components.PlaceView
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.toolbars.SearchToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.isLocationEnabled
import com.briberel.android.utils.logException
import com.briberel.android.utils.safePopBackStack
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class AddressListFragment : BaseFragment<FragmentAddressListBinding>(), EasyPermissions.PermissionCallbacks {
    /**
     * Stays null until locationServiceInit succeeds; searchPlaceByLocation calls it through safe
     * calls, so without a client no location request is made.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Assigned in the same try block as the client in locationServiceInit; its token is passed to
     * every getCurrentLocation call.
     */
    private lateinit var cancellationTokenSource: CancellationTokenSource


    /**
     * Activity-scoped, so the search query, the responses and currentLatLng are the same instance
     * for every fragment of this activity that asks for it.
     */
    private val addressViewModel by activityViewModels<AddressViewModel>()
    /**
     * Its fromCart flag picks the branch after a saved address is chosen and whether a successful
     * update refetches the cart.
     */
    private val cartViewModel by activityViewModels<NewCartViewModel>()


    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddressListBinding {
        return FragmentAddressListBinding.inflate(inflater, container, false)
    }

    /**
     * Creates the fused location client and a fresh cancellation source; any failure is logged and
     * leaves the client null rather than crashing the view setup.
     */
    private fun locationServiceInit() {
        // Prefer the hosting activity, fall back to the plain context
        val context: Context = try {
            requireMainActivity() ?: requireActivity()
        } catch (e: Exception) {
            try {
                requireContext()
            } catch (e2: Exception) {
                logException("placesError", e2)
                return
            }
        }
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            cancellationTokenSource = CancellationTokenSource()
        } catch (e: Exception) {
            logException("placesError", e)
        }
    }

    /**
     * With both coordinates the maps fragment opens at once; otherwise the place is looked up by
     * placeId and the result arrives in observeGetAddressByLatLongResponse, which then navigates.
     * The current position keys come from currentLatLng and are null if it was never set.
     */
    private fun navigateToAddress(
        placeId: String?,
        latitude: Double?,
        longitude: Double?,
        address: String?,
    ) {
        try {
            if (latitude != null && longitude != null) {
                navController
                    .navigate(R.id.action_global_to_maps_fragment,
                        bundleOf(
                            "long" to longitude,
                            "lat" to latitude,
                            "currentLat" to addressViewModel.currentLatLng.value?.latitude,
                            "currentLong" to addressViewModel.currentLatLng.value?.longitude,
                        )
                    )
            } else {
                addressViewModel.getAddressByPlaceId(
                    placeId,
                    address
                )
            }
        } catch (e: Exception) {
            logException("", e)
        }


        // Runs after either branch, even after a caught exception, so a dialog left from the
        // search is always dismissed here.
        hideLoadingDialog()
    }

    /**
     * LOADING shows the dialog and SUCCESS opens the maps fragment. Every other status, including
     * the NULL one posted in onPause, only hides the dialog, so an old result does not navigate
     * twice.
     */
    private fun observeGetAddressByLatLongResponse() {
        addressViewModel.getAddressByPlaceIdResponse.observe(viewLifecycleOwner)
        { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // If the response has no geoLocation, lat and long go into the bundle as null.
                    navController
                        .navigate(
                            R.id.action_global_to_maps_fragment,
                            bundleOf(
                                "long" to resource.data?.address?.geoLocation?.longitude,
                                "lat" to resource.data?.address?.geoLocation?.latitude,
                                "currentLat" to addressViewModel.currentLatLng.value?.latitude,
                                "currentLong" to addressViewModel.currentLatLng.value?.longitude,
                            )
                        )
                }
                else -> {
                    hideLoadingDialog()
                }
            }

        }
    }

    /**
     * Null or blank queries, such as the empty string written in onPause, neither start a search
     * nor send analytics; any other text triggers searchForPlaceNew plus a location_search event.
     */
    private fun observeSearchString() {
        addressViewModel.placeSearchQuery.observe(viewLifecycleOwner) { searchString ->
            searchString?.let {
                if (!searchString.isBlank()) {
                    addressViewModel.searchForPlaceNew(it)
                    sendAnalytics(searchString)
                }

            }

        }
        // This observer only drives the loading dialog; the results themselves are rendered by
        // PlaceView from the same view model.
        addressViewModel.addressListResponse.observe(viewLifecycleOwner) {
            when (it.status) {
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
     * On SUCCESS the navigation and cart work run in a coroutine, then the LiveData is set to a
     * copy with status NULL. That re-fires this observer into the else branch, so a later
     * re-observe does not repeat the success handling.
     */
    private fun observeUpdateAddress() {
        addressViewModel.updateAddressResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    lifecycleScope.launch {
                        // runBlocking waits for its block, so navigateAfterPreference finishes
                        // before the cart check and the status reset run.
                        runBlocking {
                            requireMainActivity()?.navigateAfterPreference()
                        }

                        // The cart is refetched only when the selection did not start from the
                        // cart, matching updatePreference = !fromCart in updateAddress.
                        if (!cartViewModel.fromCart) {
                            cartViewModel.fetchUserCartList()
                        }

                        addressViewModel.updateAddressResponse.value =
                            it.copy(status = Resource.Status.NULL)
                    }
                    try {
                        // Each value is toString of a nullable chain, so a missing field is pushed
                        // as the text "null"; failures from the SDK are only logged.
                        val clevertapMap = hashMapOf<String, Any>()
                        clevertapMap["City"] =
                            it.data?.zoneShortCode.toString()
                        clevertapMap["Country"] =
                            it.data?.country?.name.toString()
                        clevertapMap["State"] = it.data?.state?.name.toString()
                        clevertapMap["ZIP"] = it.data?.postCode.toString()
                        clevertapMap["outlet_id"] = it.data?.outletId.toString()
                        CleverTapAPI.getDefaultInstance(requireContext(), null)
                            ?.pushProfile(clevertapMap)
                    } catch (e: Exception) {
                        logException("CleverTap Error", e)
                    }

                }
                else -> hideLoadingDialog()
            }
        }
    }

    /**
     * With fine location granted, one balanced-power fix is requested, and a non-null fix opens
     * the maps fragment with the same point as both target and current position. A null fix shows
     * a toast, while cancel or failure just hide the dialog. Without the permission,
     * requestPermission runs, and its result re-enters here through onRequestPermissionsResult.
     */
    private fun searchPlaceByLocation() {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    hideLoadingDialog()
                    sendAnalytics(isLocationClicked = true)
                    fusedLocationClient?.getCurrentLocation(
                        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                        cancellationTokenSource.token
                    )?.addOnSuccessListener { location: Location? ->
                        if (!isAdded || view == null) return@addOnSuccessListener
                        if (location != null) {
                            val currentLng = location.longitude
                            val currentLat = location.latitude
                            navController
                                .navigate(
                                    R.id.action_global_to_maps_fragment,
                                    bundleOf(
                                        "long" to location.longitude,
                                        "lat" to location.latitude,
                                        "currentLat" to location.latitude,
                                        "currentLong" to location.longitude,
                                    )
                                )
                        } else {
                            if (isAdded) showToast("Please Try Again")
                        }
                    }
                        ?.addOnCanceledListener {
                            if (isAdded) hideLoadingDialog()
                        }
                        ?.addOnFailureListener {
                            if (isAdded) hideLoadingDialog()
                        }
                } catch (e: Exception) {
                    if (isAdded) showToast("Unable to fetch your location. Please try again.")
                }


            } else {
                // Dialog is hidden before the system permission prompt appears.
                if (isAdded) hideLoadingDialog()
                requestPermission(requireContext())
            }
        } catch (e: Exception) {
            Log.e("LocationError", Log.getStackTraceString(e))
            if (isAdded) showToast("Please Try Again")
        }
    }

    /**
     * Sends one location_search event. For example, sendAnalytics("park") records location clicked
     * false, keyword search true and keyword text "park", while sendAnalytics(isLocationClicked =
     * true) records true, false and null.
     */
    private fun sendAnalytics(
        searchString: String? = null,
        isLocationClicked: Boolean = false
    ) {
        lifecycleScope.launch {
            try {
                lifecycleScope.launch {
                    // getString below needs an attached activity, so a launch that runs after
                    // detach sends nothing.
                    if (!isAdded) return@launch

                    // bundleOf takes a vararg of pairs, hence the list is turned into an array and
                    // spread with the star.
                    val keyVal: Array<out Pair<String, Any?>> = ArrayList<Pair<String, Any?>>().apply {
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.customer_id) to addressViewModel.dataStoreHelper.getCustomerID())
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.customer_name) to addressViewModel.dataStoreHelper.getFullName())
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.phone_number_analytics) to addressViewModel.dataStoreHelper.getUserPhoneNumber())
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.current_location_clicked) to isLocationClicked)
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.keyword_search) to !searchString.isNullOrEmpty())
                        add((requireMainActivity() ?: requireActivity())!!.getString(R.string.keyword_text) to searchString)
                    }.toTypedArray()

                    AppsEventsForAnalytics.trackEvent(
                        "location_search",
                        bundleOf(*keyVal)
                    )
                }

            } catch (e: Exception) {
                logException(
                    "Analytics failed",
                    e
                )
            }
        }
    }

    /**
     * Resends a saved address as the default shipping and billing address. A blank or null type
     * becomes "HOME", and a blank addressLine3 such as "  " becomes null while null stays null.
     * The result arrives in observeUpdateAddress.
     */
    private fun updateAddress(item: Addresses) {
        item.apply {
            addressViewModel.updateAddress(
                AddAddressRequest(
                    type = if (item.type.isNullOrBlank()) "HOME" else item.type,
                    name = addressPersonName,
                    addressLine1 = addressLine1,
                    addressLine2 = addressLine2,
                    addressLine3 = if (addressLine3?.isBlank() == true) null else addressLine3,
                    city = city,
                    geoInfo = geoInfo,
                    state = state,
                    postCode = postCode,
                    phoneNumber = phoneNumber,
                    landmark = landmark,
                    country = country,
                    isDefaultShippingAddress = true,
                    isDefaultBillingAddress = true,
                    updatePreference = !cartViewModel.fromCart
                ),
                addressId
            )
        }

    }

    /**
     * Clears the search state so that returning to this screen starts empty. The empty query is
     * ignored by the blank check, and the NULL status on the place-id response falls into the
     * observer's else branch instead of navigating again.
     */
    override fun onPause() {
        super.onPause()
        addressViewModel.placeSearchQuery.value = ""
        addressViewModel.getAutosuggestionsResponse.postValue(null)
        addressViewModel.getAddressByPlaceIdResponse.postValue(Resource(Resource.Status.NULL, null))
    }

    /**
     * Only logs the denial and does not retry; the user must tap the location button again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Handle permission denials
        if (PermissionHelper.newInstance(this@AddressListFragment)
                .somePermissionPermanentlyDenied(perms)
        ) {
            Log.d("Permission", "Denied Permanantly")
        } else {
            Log.d("Permission", "Denied")
        }
    }

    /**
     * searchPlaceByLocation checks the permission again itself, so reaching it from here is
     * harmless even if the grant was partial.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("Permission", "Granted")
        searchPlaceByLocation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            AppConstants.RC_FINE_LOCATION_PERM -> {
                // For RC_FINE_LOCATION_PERM only fine location was requested. For
                // RC_COARSE_LOCATION_PERM fine is the second result, because coarse is listed
                // first in that request.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    searchPlaceByLocation()
                }
            }

            AppConstants.RC_COARSE_LOCATION_PERM -> {
                // grantResults follows the request order [coarse, fine]: [GRANTED, DENIED] starts
                // no search, [GRANTED, GRANTED] does, and a single-element result is skipped by
                // the size check.
                if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    searchPlaceByLocation()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume; any exception, for example when the
        // host is not the main activity, is swallowed so resume continues.
        try {
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded)
            // The client must exist before the location button can be used, so it is created
            // before the composable content is set.
            locationServiceInit()

        binding?.placeComponent?.setContent {
            PlaceView(
                onLocationClick = {
                    if (isLocationEnabled(requireContext())) {
                        try {
                            searchPlaceByLocation()
                        } catch (e: Exception) {
                            if (isAdded) showToast("Please try again, unable to fetch your location")
                        }
                    } else {
                        showToast("Please turn on your location")
                        CommonMethods.openLocationSettings(requireContext())
                    }
                }, addressViewModel = addressViewModel, navigateToAddresses = { placeId, latitude, longitude, address ->
                    navigateToAddress(placeId, latitude, longitude, address)
                }, updateAddress = {
                    if (it != null && it.isServiceable == true) {
                        // A fresh cart screen is opened for the chosen addressId. Any existing
                        // newCartFragment is popped first, and selectAddressFragment is popped
                        // inclusively, so Back from the cart skips the address screens.
                        if (cartViewModel.fromCart) {
                            cartViewModel.refreshCart(refreshCartRequest = RefreshCartRequest(addressId = it.addressId))
                            navController.safePopBackStack(
                                R.id.newCartFragment,
                                true
                            )
                            navController.navigate(
                                R.id.action_global_newCartFragment,
                                null,
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.selectAddressFragment, true)
                                    .build()
                            )

                        } else
                            updateAddress(it)
                    } else {
                        showToast("This address is not serviceable")
                    }
                }
            )

        }


        // Observers are tied to viewLifecycleOwner, so each recreated view registers its own set
        // and the old ones stop with the old view.
        observeSearchString()
        observeUpdateAddress()
        observeGetAddressByLatLongResponse()
    }

    /**
     * Returns at once when fine location is already granted, so no prompt is shown twice.
     */
    fun requestPermission(context: Context) {
        if (CommonMethods.hasFineLocationPermissions(context)) {
            return
        }
        // With coarse access already granted only fine location is asked for
        if (CommonMethods.hasCoarseLocationPermissions(context)) {
            // RC_FINE_LOCATION_PERM requests fine location only. onRequestPermissionsResult handles
            // this code.
            EasyPermissions.requestPermissions(
                this,
                context.getString(R.string.rationale_location),
                AppConstants.RC_FINE_LOCATION_PERM,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            // RC_COARSE_LOCATION_PERM requests both, coarse first, which decides which result comes
            // first in grantResults.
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
     * Trace name reported to Firebase for this screen's load time.
     */
    override fun setFirebaseLoadTraceName(): String = "SelectAddressFragment-LoadTrace"

    /**
     * Every change of the toolbar text is logged and passed to searchForPlace; the query observer
     * above calls searchForPlaceNew instead.
     */
    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            val searchHint = getString(R.string.search_placeholder_search_location)
            SearchToolbar(
                onValueChangeCallback = { term, _ ->
                    Log.d("term", term)
                    addressViewModel.searchForPlace(term)
                },
                navController = navController,
                hintText = searchHint
            )
        }

    }
}
