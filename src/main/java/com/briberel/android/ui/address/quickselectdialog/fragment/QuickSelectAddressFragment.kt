/*
 * Runs a bottom-sheet dialog where the user picks a delivery address from saved ones or from the
 * device's current location. onViewCreated prepares the location client, attaches the address
 * observers, asks for the address list and hosts the Compose view whose callbacks lead here. A
 * location tap checks permission, asks for it if needed, then reads one current fix and opens the
 * map screen with its coordinates. A picked address either refreshes the cart and returns to it,
 * or is sent as an address update whose response navigates, stores the outlet and fetches the
 * cart. The view models are activity-scoped, so their responses outlive this dialog, which is why
 * onPause resets them.
 */
package com.briberel.android.ui.address.quickselectdialog.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.databinding.FragmentLocationBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectAddressView
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.isLocationEnabled
import com.briberel.android.utils.safePopBackStack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.briberel.android.utils.logException
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that a location grant reported through them starts
 * the location search again. The base class supplies getViewBinding, navController,
 * showLoadingDialog and requireMainActivity.
 */
@AndroidEntryPoint
class QuickSelectAddressFragment :
    Hilt_QuickSelectAddressFragment<FragmentLocationBinding>(),
    EasyPermissions.PermissionCallbacks {
    /**
     * Set only in locationServiceInit. searchPlaceByLocation reads its token, and if it was never
     * set that read throws and the inner catch there shows the "Unable to fetch" toast.
     */
    private lateinit var cancellationTokenSource: CancellationTokenSource
    /**
     * Stays null when locationServiceInit could not get a context or the client call threw. The
     * safe call in searchPlaceByLocation then skips the location request entirely.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * All three view models are scoped to the activity, so other screens of the same activity
     * share them and their LiveData values survive this dialog being closed and reopened.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()

    private var hasPermission: MutableState<Boolean>? = null

    override fun setFirebaseLoadTraceName(): String {
        return "QuickSelectAddressFragment-LoadTime"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLocationBinding {
        // attachToParent is false, so the returned root is not added to container here.
        return FragmentLocationBinding.inflate(inflater, container, false)
    }

    /**
     * Both navigations use global actions, so they work from whichever destination currently holds
     * this dialog.
     */
    private fun goToAddressListFragment() {
        navController.navigate(R.id.action_global_to_address_listing_fragment)
    }

    private fun goToSavedAddressFragment() {
        navController.navigate(R.id.action_global_selectAddressFragment)
    }

    /**
     * Picks a context for the location client in order: the main activity, then any host activity,
     * then the fragment context. If all of these throw, it logs and returns, leaving the client
     * null and the token unset.
     */
    private fun locationServiceInit() {
        val context =
            try {
                // requireMainActivity can return null, and in that case the host activity is used;
                // requireActivity throws when the fragment is not attached, which moves on to the
                // inner try.
                requireMainActivity() ?: requireActivity()
            } catch (e: Exception) {
                try {
                    requireContext()
                } catch (e: Exception) {
                    logException("placesError", e)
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
     * Observes get address list response
     */
    private fun observeGetAddress() {
        // The dialog can be dismissed only once a successful list holds at least one address. For
        // example, 0 addresses leaves it not cancelable, so the user must choose or add one, while
        // 3 makes it cancelable. Loading and error results leave the flag as it was.
        addressViewModel.addressListResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == Resource.Status.SUCCESS) {
                    // This can override the value onViewCreated takes from the "is_cancelable"
                    // argument, and whichever of the two runs last decides.
                    isCancelable = (it.data?.size ?: 0) > 0
                }
            }
        }
    }

    /**
     * Observes address update response
     */
    private fun observeUpdateAddress() {
        // Drives the result of updateAddress. LOADING shows the loading dialog, SUCCESS moves on
        // from the preference step and refreshes outlet and cart state, and ERROR shows the
        // message and reports it.
        addressViewModel.updateAddressResponse.observe(viewLifecycleOwner) { it ->
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    try {
                        // runBlocking waits for navigateAfterPreference to finish on this thread
                        // before the outlet id is saved and the cart fetched.
                        lifecycleScope.launch {
                            runBlocking {
                                requireMainActivity()?.navigateAfterPreference()
                            }
                            addressViewModel.dataStoreHelper.setOutletID(
                                it.data?.outletId.toString(),
                            )
                            // In the cart flow, setAddress refreshes the cart itself through
                            // refreshCart, so only the other flow fetches the cart list here.
                            if (!cartViewModel.fromCart) {
                                cartViewModel.fetchUserCartList()
                            }
                            // The status is reset to NULL. When the observer is attached again,
                            // LiveData hands back this value, and the replay then only hides the
                            // dialog instead of navigating and fetching a second time.
                            addressViewModel.updateAddressResponse.value = it.copy(status = Resource.Status.NULL)
                            try {
                                // Builds the profile fields from the response. City takes the zone
                                // short code, and every value goes through toString, so a missing
                                // field is sent as the text "null".
                                val userCityData = HashMap<String, Any>()
                                userCityData["City"] =
                                    it.data?.zoneShortCode.toString()
                                userCityData["Country"] =
                                    it.data?.country?.name.toString()
                                userCityData["State"] =
                                    it.data?.state?.name.toString()
                                userCityData["ZIP"] =
                                    it.data?.postCode.toString()
                                userCityData["outlet_id"] =
                                    it.data?.outletId.toString()
                                // getDefaultInstance can return null, and then the safe call skips
                                // the profile push.
                                CleverTapAPI.getDefaultInstance(requireContext(), null)?.pushProfile(userCityData)
                            } catch (e: Exception) {
                                logException("CleverTap Error", e)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("", e.toString())
                        hideLoadingDialog()
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // A toast appears only for a non-null, non-empty message, but the analytics
                    // error below is sent in every ERROR case.
                    if (it.message != null) {
                        if (it.message?.isNotEmpty() == true) {
                            showToast(it.message, true)
                        }
                    }
                    try {
                        // The offline flag comes from the last cart response and is null when no
                        // cart has been loaded yet.
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * EasyPermissions calls this after a grant and the search is restarted. Any exception goes to
     * Crashlytics instead of crashing the dialog.
     */
    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>,
    ) {
        Log.d("Permission", "Granted")
        try {
            searchPlaceByLocation()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: MutableList<String>,
    ) {
        TODO("Not yet implemented")
    }

    /**
     * super runs first, so any handling in the base classes happens before this check starts the
     * search.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes RC_FINE_LOCATION_PERM and RC_COARSE_LOCATION_PERM are the ones requestPermission
        // uses. The last result is fine location for both, as fine is listed last.
        // searchPlaceByLocation checks fine location again and asks once more if it is still
        // missing.
        if ((requestCode == AppConstants.RC_FINE_LOCATION_PERM || requestCode == AppConstants.RC_COARSE_LOCATION_PERM) &&
            grantResults.lastOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                searchPlaceByLocation()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * EasyPermissions shows the rationale_location text when it needs to explain the request
     * before asking again.
     */
    private fun requestPermission(context: Context) {
        // If fine location is already held, nothing is requested. Code RC_FINE_LOCATION_PERM asks
        // only for fine location when coarse is held. Code RC_COARSE_LOCATION_PERM asks for both
        // when neither is held.
        if (CommonMethods.hasFineLocationPermissions(context)) {
        } else if (CommonMethods.hasCoarseLocationPermissions(context)) {
            EasyPermissions.requestPermissions(
                this,
                context.getString(R.string.rationale_location),
                AppConstants.RC_FINE_LOCATION_PERM,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        } else {
            EasyPermissions.requestPermissions(
                this,
                context.getString(R.string.rationale_location),
                AppConstants.RC_COARSE_LOCATION_PERM,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }

    /**
     * The lint check is suppressed because permission is checked at runtime at the top of the
     * method. With fine location held, it logs the click, requests one balanced-power current fix
     * and either navigates to the map or shows a toast. Without it, the dialog is hidden and
     * permission is requested. The outer catch handles a detached fragment, where requireContext
     * throws.
     */
    @SuppressLint("MissingPermission")
    private fun searchPlaceByLocation() {
        try {
            // Fine location is checked here even when called from a grant callback, because code
            // RC_COARSE_LOCATION_PERM can be reported as granted on coarse location alone.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    // Hides the loading dialog that onLocationClick showed before the location
                    // task runs. The cancel and failure listeners hide it again in case it was
                    // shown in the meantime.
                    hideLoadingDialog()
                    sendAnalytics(null, isLocationClicked = true)
                    fusedLocationClient
                        ?.getCurrentLocation(
                            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                            cancellationTokenSource.token,
                        )?.apply {
                            // Listeners run on the main thread so navigation and toasts are
                            // allowed there. isAdded is checked because the task can finish after
                            // the dialog has been closed.
                            addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
                                if (location != null && isAdded) {
                                    location.longitude
                                    location.latitude
                                    // Both key pairs carry the same fix. For example, lat 12.97
                                    // and long 77.59 give "lat" and "currentLat" 12.97, and "long"
                                    // and "currentLong" 77.59.
                                    navController.navigate(
                                        R.id.action_global_to_maps_fragment,
                                        bundleOf(
                                            "long" to location.longitude,
                                            "lat" to location.latitude,
                                            "currentLat" to location.latitude,
                                            "currentLong" to location.longitude,
                                        ),
                                    )
                                } else {
                                    // getCurrentLocation can succeed with a null location, for
                                    // example when no fix is available, and the user is then asked
                                    // to try again.
                                    if (isAdded) {
                                        showToast("Please Try Again")
                                    }
                                }
                            }
                            addOnCanceledListener(TaskExecutors.MAIN_THREAD) {
                                if (isAdded) {
                                    hideLoadingDialog()
                                }
                            }
                            // Without an executor, the Tasks API runs this listener on the main
                            // thread.
                            addOnFailureListener {
                                if (isAdded) {
                                    hideLoadingDialog()
                                }
                            }
                        }
                } catch (e: Exception) {
                    if (isAdded) {
                        showToast("Unable to fetch your location. Please try again.")
                    }
                }
            } else {
                if (isAdded) {
                    hideLoadingDialog()
                }
                requestPermission(requireContext())
            }
        } catch (e: Exception) {
            Log.e("LocationError", Log.getStackTraceString(e))
            hideLoadingDialog()
            requestPermission(requireContext())
        }
    }

    /**
     * Logs a "location_search" event whose keys come from string resources. keyword_search is true
     * only for a non-empty search string: null and "" give false, while "park" gives true. The
     * inner launch returns early once the fragment is detached, because requireActivity would
     * throw.
     */
    private fun sendAnalytics(
        searchString: String?,
        isLocationClicked: Boolean = false,
    ) {
        lifecycleScope.launch {
            try {
                lifecycleScope.launch {
                    if (!isAdded) {
                        return@launch
                    }
                    AppsEventsForAnalytics.trackEvent(
                        "location_search",
                        bundleOf(
                            (requireMainActivity() ?: requireActivity()).getString(R.string.customer_id) to
                                addressViewModel.dataStoreHelper.getCustomerID(),
                            (requireMainActivity() ?: requireActivity()).getString(R.string.customer_name) to
                                addressViewModel.dataStoreHelper.getFullName(),
                            (requireMainActivity() ?: requireActivity()).getString(R.string.phone_number_analytics) to
                                addressViewModel.dataStoreHelper.getUserPhoneNumber(),
                            (requireMainActivity() ?: requireActivity()).getString(R.string.current_location_clicked) to isLocationClicked,
                            (requireMainActivity() ?: requireActivity()).getString(R.string.keyword_search) to (searchString?.isNotEmpty() == true),
                            (requireMainActivity() ?: requireActivity()).getString(R.string.keyword_text) to searchString,
                        ),
                    )
                }
            } catch (e: Exception) {
                logException("Analytics failed", e)
            }
        }
    }

    /**
     * Only an address with isServiceable true goes on. A null address or one that cannot be served
     * shows the toast. In the cart flow, the cart is refreshed with the address id and the user is
     * returned to the cart. Otherwise, the address becomes the new default through updateAddress.
     */
    private fun setAddress(userSelectedShippingAddress: Addresses?) {
        if (userSelectedShippingAddress?.isServiceable == true) {
            if (cartViewModel.fromCart) {
                val refreshCartRequest =
                    RefreshCartRequest(
                        addressId = userSelectedShippingAddress?.addressId,
                    )
                cartViewModel.refreshCart(
                    refreshCartRequest = refreshCartRequest,
                )
                // Pops any existing cart entry inclusively, then navigates to the cart while
                // popping selectAddressFragment inclusively, so the back stack ends with one cart
                // screen and no address picker.
                navController.safePopBackStack(
                    R.id.newCartFragment,
                    true,
                )
                navController.navigate(
                    R.id.action_global_newCartFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.selectAddressFragment, true)
                        .build(),
                )
            } else {
                // The let adds no extra check here, since the serviceable test above already rules
                // out null.
                userSelectedShippingAddress?.let {
                    updateAddress(userSelectedShippingAddress)
                }
            }
        } else {
            showToast("This address is not serviceable")
        }
    }

    /**
     * Update address
     */
    private fun updateAddress(element: Addresses) {
        // A blank type is sent as "HOME" and a blank third line as null. isDefaultShippingAddress and
        // isDefaultBillingAddress are always true. The default address is updated only outside the cart
        // flow.
        addressViewModel.updateAddress(
            AddAddressRequest(
                type =
                    if (!element.type.isNullOrBlank()) {
                        element.type
                    } else {
                        "HOME"
                    },
                name = element.addressPersonName,
                landmark = element.landmark,
                isDefaultShippingAddress = true,
                isDefaultBillingAddress = true,
                addressLine1 = element.addressLine1,
                addressLine2 = element.addressLine2,
                addressLine3 = if (element.addressLine3.isNullOrBlank()) null else element.addressLine3,
                city = element.city,
                geoInfo = element.geoInfo,
                country = element.country,
                state = element.state,
                postCode = element.postCode,
                phoneNumber = element.phoneNumber,
                updatePreference = !cartViewModel.fromCart,
            ),
            addressId = element.addressId,
        )
    }

    /**
     * Resets both shared responses to NULL so that an observer attached later, such as in a
     * reopened dialog, does not act again on an earlier success or error.
     */
    override fun onPause() {
        super.onPause()
        userPreferenceViewModel.getOutletResponse.value = Resource(Resource.Status.NULL, null)
        addressViewModel.updateAddressResponse.value = Resource(Resource.Status.NULL, null)
    }

    /**
     * Finds the material bottom sheet inside the dialog and opens it fully expanded with an
     * automatic peek height. Its height is set to wrap its content, so the sheet grows only as
     * tall as the Compose view.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheet =
            dialog?.findViewById<View>(com.briberel.android.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)

            // Set the bottom sheet to be expanded by default
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Set the peek height (the height of the visible part of the bottom sheet)
            bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            val layoutParams = it.layoutParams
            layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The window background is made transparent so only the sheet's own content is drawn
        // around it.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onViewCreated(view, savedInstanceState)
        // The location client is prepared only while attached, because locationServiceInit needs
        // an activity or context.
        if (isAdded) {
            locationServiceInit()
        }
        // The observers are attached before getAddressList so its response is delivered to them.
        observeUpdateAddress()
        observeGetAddress()
        addressViewModel.getAddressList()
        // Reads the stored default address off the main thread. Only when none is stored does
        // cancelability come from the "is_cancelable" argument, which defaults to true. The switch
        // to Main is needed because isCancelable acts on the dialog.
        lifecycleScope.launch(Dispatchers.IO) {
            if (addressViewModel.dataStoreHelper.getDefaultAddress().isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    isCancelable = arguments?.getBoolean("is_cancelable", true) ?: true
                }
            }
        }

        binding?.locationView?.setContent {
            hasPermission =
                remember {
                    mutableStateOf(
                        CommonMethods.hasCoarseLocationPermissions(requireContext()) &&
                            CommonMethods.hasFineLocationPermissions(requireContext()),
                    )
                }

            // The Compose view reports user actions through these lambdas: the list and
            // saved-address navigations, the location tap and the picked address for setAddress.
            QuickSelectAddressView(
                goToAddressListFragment = { goToAddressListFragment() },
                goToSavedAddressFragment = { goToSavedAddressFragment() },
                addressViewModel = addressViewModel,
                userPreferenceViewModel = userPreferenceViewModel,
                dialog = dialog,
                onLocationClick = {
                    if (isLocationEnabled(requireContext())) {
                        try {
                            showLoadingDialog()
                            searchPlaceByLocation()
                        } catch (e: Exception) {
                            if (isAdded) {
                                showToast("Please try again, unable to fetch your location")
                            }
                        }
                    } else {
                        showToast("Please turn on your location")
                        CommonMethods.openLocationSettings(requireContext())
                    }
                },
                setAddress = { setAddress(it) },
            )
        }
    }
}
