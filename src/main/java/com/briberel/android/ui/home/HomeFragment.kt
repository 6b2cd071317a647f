/*
 * Home screen fragment: for a signed-in user it loads the home CMS layout, finds the device
 * location and sends the user on to the map picker, address selection, location-permission, login
 * or referral screens, depending on state in four activity-scoped view models. Because those view
 * models are shared with the host activity, values such as currentLatLng and outletID written here
 * are seen by other fragments, and values they write decide the routing here. onCreate and
 * onResume start CMS fetches. onViewCreated wires the observers, then checks login and starts the
 * location lookup and routing checks. The permission callbacks feed back into getCurrentLocation,
 * and observe drives the loading dialog from the CMS response status.
 */
package com.briberel.android.ui.home

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.CMSData.PAGE
import com.briberel.android.databinding.FragmentHomeBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.home.components.HomeCMS
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.isLocationEnabled
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * Hilt entry point; implementing EasyPermissions.PermissionCallbacks is how the results of
 * requestPermission reach onPermissionsGranted and onPermissionsDenied.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Stays null until the first getCurrentLocation call, which creates a new client on every run.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * activityViewModels scopes these to the host activity, so their state outlives this
     * fragment's view and is shared with other fragments of the same activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val addressViewModel: AddressViewModel by activityViewModels()

    /**
     * Coroutine that watches the new-user flag; it is cancelled and replaced on every subtitle
     * change, so at most one collector runs.
     */
    private var referralJob: Job? = null
    /**
     * Last subtitle observer registered by setAddressData, kept so it can be removed before the
     * observer for the next title is attached.
     */
    private var addressSubTitleObserver: Observer<String>? = null

    /**
     * Inflates with attachToParent false, because the fragment framework adds the returned view to
     * the container itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The comparison with true treats a null login flag as logged out, so nothing is
            // fetched.
            if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                homeViewModel.getWalletBalance()
                // The two checks are independent, so while the current destination is the map
                // picker and the splash flag is false, both can request the CMS layout in one
                // pass.
                if (navController.currentDestination?.id == R.id.selectLocationFromMapFragment) {
                    homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())
                    Log.d("api", "api call from home- selectLocationFromMapFragment ${homeViewModel.isSplashApiCall.value}")
                }

                // False means the splash screen did not already request the layout; a null value
                // skips this branch as well.
                if (homeViewModel.isSplashApiCall.value == false){
                    homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())
                    Log.d("api", "api call from home ${homeViewModel.isSplashApiCall.value}")
                }
            }
        }
    }

    /**
     * The lint suppression relies on the manual checkSelfPermission test below, where 0 is
     * PackageManager.PERMISSION_GRANTED. The cached last location fills currentLatLng quickly,
     * then a fresh high-accuracy fix overwrites it and may open the map picker.
     */
    @SuppressLint("MissingPermission")
    internal fun getCurrentLocation() {

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == 0
        ) {
            // Only the listeners on the getCurrentLocation task hide this dialog (success, cancel
            // or failure); the lastLocation listener does not.
            showLoadingDialog()
            try {
                // Falls back to requireActivity when requireMainActivity returns null.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireMainActivity() ?: requireActivity())
                // Token that is never cancelled
                val cancellationToken = object : CancellationToken() {
                    // Returns a new, unrelated token and never keeps the listener, so no cancel
                    // callback can fire for this request.
                    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                        CancellationTokenSource().token

                    override fun isCancellationRequested(): Boolean = false
                }

                // The last known location can be stale or null; a null one leaves earlier values
                // in both view models unchanged.
                fusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        // The same LatLng goes to the address and cart view models so both screens
                        // see one position.
                        addressViewModel.currentLatLng.value = LatLng(location.latitude, location.longitude)
                        cartViewModel.currentLatLng.value = LatLng(location.latitude, location.longitude)
                    }
                }

                // The fresh fix replaces whatever the lastLocation listener wrote, because it is
                // assigned again below.
                fusedLocationClient?.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationToken)
                    ?.addOnSuccessListener { location: Location? ->
                        hideLoadingDialog()
                        if (location != null) {

                            addressViewModel.currentLatLng.value = LatLng(location.latitude, location.longitude)
                            cartViewModel.currentLatLng.value = LatLng(location.latitude, location.longitude)
                            lifecycleScope.launch {
                                // Navigation needs all of these: logged in, no outlet in either
                                // view model, no saved address, and a stored LatLng. For example,
                                // a new user with no address whose fix arrives is sent to the map
                                // picker.
                                if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true && homeViewModel.outletId.isEmpty()) {
                                    if (userPreferenceViewModel.outletID.isNullOrEmpty() && !userPreferenceViewModel.isAddressAvailable && addressViewModel.currentLatLng.value != null) {
                                        if (addressViewModel.currentLatLng.value?.longitude != null && addressViewModel.currentLatLng.value?.latitude != null) {
                                            // The lat/long and currentLat/currentLong pairs both
                                            // carry the same fix, so the picker starts at the
                                            // device position.
                                            navController.navigate(
                                                R.id.action_global_to_maps_fragment,
                                                bundleOf(
                                                    "long" to location.longitude,
                                                    "lat" to location.latitude,
                                                    "currentLat" to location.latitude,
                                                    "currentLong" to location.longitude
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // The dialog is already hidden above, so a null fix only logs and does
                            // not navigate.
                            Log.d("location is null", "Please Try Again")
                        }
                    }
                    ?.addOnCanceledListener { hideLoadingDialog() }
                    ?.addOnFailureListener { hideLoadingDialog() }
            } catch (e: Exception) {
                // After any exception the code asks for permission; requestPermission returns at
                // once if fine location is already granted.
                Log.e("CurrentLocationError", e.message.toString())
                requestPermission(requireContext())
            }

        } else {
            // Without fine location permission this only hides the dialog; no permission request
            // is made from this branch.
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
    }

    /**
     * Refetches the CMS layout when there is no response yet, or when the last response carried
     * null data. For example, an ERROR resource with null data is retried on every resume.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (homeViewModel.cmsPageLayoutResponse.value == null) {
                homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())
            } else {
                if (homeViewModel.cmsPageLayoutResponse.value != null && homeViewModel.cmsPageLayoutResponse.value!!.data == null) {
                    homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())
                }
            }
            // The cart list is refreshed only once an outlet is known.
            if (!cartViewModel.outletID.isNullOrEmpty()) {
                cartViewModel.fetchUserCartList()
            }

            try {
                // Analytics bundle for the home view. The ETA is sent as "title eta" only when
                // deliveryEtaDetail exists, and store status treats missing cart details as not
                // offline.
                val data = Bundle().apply {
                    putString("page_name", "home_page")
                    putString("customer_id", userPreferenceViewModel.dataStoreHelper.getCustomerID())
                    putString("customer_name", userPreferenceViewModel.dataStoreHelper.getFullName())
                    putString("phone_number", userPreferenceViewModel.dataStoreHelper.getUserPhoneNumber())
                    putString("assigned_store", userPreferenceViewModel.outletID)
                    if (cartViewModel.fetchCartResponse.value != null) {
                        if (cartViewModel.fetchCartResponse.value?.data?.deliveryEtaDetail != null) {
                            putString("delivery_eta", "${cartViewModel.fetchCartResponse.value?.data?.deliveryEtaDetail?.title} ${cartViewModel.fetchCartResponse.value?.data?.deliveryEtaDetail?.eta}")
                        }
                    }
                    putString(
                        "store_status",CommonMethods.getStoreStatus(cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline ?: false))
                }

                // The coroutine can resume after the fragment detaches, leaving context null; in
                // that case the event is skipped.
                if (context != null) {
                    AppsEventsForAnalytics.trackEvent("home_view", data)
                }
            }catch (e:Exception){
                Log.d("trackeventhome",e.toString())
            }
        }
        // Any failure while hiding the keyboard is logged and ignored, so onResume still
        // completes.
        try {
            requireMainActivity()?.hideSoftKeyboard()
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers observers on viewLifecycleOwner, so it must run after the view exists, as it
        // does here.
        setAddressData()
        try{
            // Touches the shared address view model so it is created here
            addressViewModel
        }
        catch (e:Exception){
            Log.d("exception",e.toString())
        }
        // The CMS observer is attached before the fetches below, so their LOADING, SUCCESS and
        // ERROR states drive the dialog.
        observe()

        lifecycleScope.launch(Dispatchers.Main) {

            // Login is read through the main activity's data store helper; a null activity or view
            // model counts as logged out and leads to the login screen.
            val isLoggedIn = requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true
            if(isLoggedIn) {

                lifecycleScope.launch {
                    try {
                        // getCurrentLocation returns as soon as it has started its async tasks, so
                        // the routing check below may run before the fix arrives and see only the
                        // currentLatLng stored earlier.
                        getCurrentLocation()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                lifecycleScope.launch {
                    if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                        if (homeViewModel.outletId.isEmpty()) {
                            if (userPreferenceViewModel.outletID.isNullOrEmpty()) {
                                // Order of routes: with no saved address and a stored position, go
                                // to the map picker; with an address that is not serviceable, go
                                // to address selection; otherwise a missing fine or coarse
                                // permission, or location services switched off, leads to the
                                // permission-not-available screen.
                                if (!userPreferenceViewModel.isAddressAvailable && addressViewModel.currentLatLng.value != null &&
                                    addressViewModel.currentLatLng.value?.longitude != null && addressViewModel.currentLatLng.value?.latitude != null
                                ) {
                                    navController.navigate(
                                        R.id.action_global_to_maps_fragment,
                                        bundleOf(
                                            "long" to addressViewModel.currentLatLng.value?.longitude,
                                            "lat" to addressViewModel.currentLatLng.value?.latitude,
                                            "currentLat" to addressViewModel.currentLatLng.value?.latitude,
                                            "currentLong" to addressViewModel.currentLatLng.value?.longitude
                                        )
                                    )
                                } else if (!userPreferenceViewModel.isAddressServiceable && userPreferenceViewModel.isAddressAvailable) {
                                    navController.navigate(R.id.action_global_selectAddressFragment)
                                } else if (!CommonMethods.hasFineLocationPermissions(requireContext()) ||
                                    !CommonMethods.hasCoarseLocationPermissions(requireContext()) || !isLocationEnabled(
                                        requireContext()
                                    )
                                ) {
                                    navController.navigate(R.id.action_global_location_perm_not_available)
                                }
                            }
                        }
                    }
                    // Last order details are fetched for every logged-in user, whichever branch
                    // above ran.
                    if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                        homeViewModel.getLastOrderDetails()
                    }
                }
                // The Compose home content is set only for logged-in users; category taps in it go
                // through navigateToPLP.
                binding?.cmsView?.setContent {
                    HomeCMS(homeViewModel, cartViewModel, { catID, title -> navigateToPLP(catID, title) }, navController, requireMainActivity()?.mainViewModel)
                }
            }else{
                // Not logged in: any loading dialog is hidden before moving to the login screen.
                hideLoadingDialog()
                navController.navigate(R.id.action_global_to_login_fragment)
            }
        }
        requireMainActivity()?.hideSoftKeyboard()

    }

    /**
     * A null title becomes an empty string, so the PLP screen always receives a toolbar_title.
     */
    internal fun navigateToPLP(categoryID: String, title: String?) {
        navController.navigate(
            R.id.action_global_to_PLPFragment, bundleOf(
                "category_id_l1" to categoryID,
                "toolbar_title" to title.orEmpty()
            )
        )
    }

    private fun observe() {
        homeViewModel.cmsPageLayoutResponse.observe(viewLifecycleOwner) {
            // Maps the resource status to the loading dialog; any status not listed also hides it.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Runs on the fragment's lifecycleScope rather than the view's, so the
                        // delayed hide still happens if the view is destroyed while the fragment
                        // lives.
                        delay(700L)
                        hideLoadingDialog()
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(it.message)
                    try {
                        // Sends the error to analytics together with the current page name and
                        // outlet; failures here are logged so the toast above still shows.
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode, it.message,
                            ksin = null, isOnline =  cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                            outletID = cartViewModel.outletID
                        )
                    }catch (e:Exception){
                        Log.d("AnalyticsError",e.toString())
                    }
                }

                Resource.Status.LOADING -> showLoadingDialog()
                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // RC_FINE_LOCATION_PERM and RC_COARSE_LOCATION_PERM are the codes sent by
            // requestPermission. Only the first result is checked, which for
            // RC_COARSE_LOCATION_PERM is coarse location; getCurrentLocation then re-checks fine
            // location itself.
            AppConstants.RC_FINE_LOCATION_PERM, AppConstants.RC_COARSE_LOCATION_PERM -> if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                try {
                    getCurrentLocation()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Name returned for this screen's load-time trace.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "HomeFragment-LoadTime"
    }

    /**
     * Left empty, so no toolbar setup runs for this screen.
     */
    override fun setToolbar() {
    }

    /**
     * Does nothing when fine location is granted. With coarse already granted only fine is
     * requested (RC_FINE_LOCATION_PERM); otherwise both are requested (RC_COARSE_LOCATION_PERM).
     */
    fun requestPermission(context: Context) {

        if (CommonMethods.hasFineLocationPermissions(context)) return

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
     * When both permissions were requested, this can fire with only coarse granted;
     * getCurrentLocation then just hides the dialog, because it checks fine location.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("Permission", "Granted")
        try {
            getCurrentLocation()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Both branches act the same apart from the log text. For example, a logged-in user with no
     * outlet in either view model who denies location is taken to the permission-not-available
     * screen.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("Permission", "Denied Permanantly")
            lifecycleScope.launch {
                if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                    if (homeViewModel.outletId.isEmpty()) {
                        if (userPreferenceViewModel.outletID.isNullOrEmpty()) {
                            navController.navigate(R.id.action_global_location_perm_not_available)
                        }
                    }
                }
            }
        } else {
            Log.d("Permission", "Denied")
            lifecycleScope.launch {
                if (homeViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                    if (homeViewModel.outletId.isEmpty()) {
                        if (userPreferenceViewModel.outletID.isNullOrEmpty()) {
                            navController.navigate(R.id.action_global_location_perm_not_available)
                        }
                    }
                }
            }
        }
    }


    /**
     * Pairs the main view model's address title with its subtitle. Once either is non-empty, a
     * true new-user flag opens the referral sheet, and collectLatest navigates again on every
     * later true emission until the job is cancelled.
     */
    private fun setAddressData(){

        requireMainActivity()?.mainViewModel?.addressTitle?.observe(viewLifecycleOwner){ addTitle ->
            addressSubTitleObserver?.let { requireMainActivity()?.mainViewModel?.addressSubTitle?.removeObserver(it) }
            // Captures the current addTitle, so each observer checks the title it was created for.
            val subTitleObserver = Observer<String> { addSubtitle ->
                referralJob?.cancel()
                referralJob = lifecycleScope.launch {
                    // When both the title and the subtitle are empty, nothing is collected and no
                    // referral sheet can open.
                    if (addTitle.isNotEmpty() || addSubtitle.isNotEmpty()) {
                        userPreferenceViewModel.dataStoreHelper.getIsNewUserAsFlow().collectLatest { isNewUser ->
                            if (isNewUser == true) {
                                navController.navigate(R.id.action_global_to_enter_referral_bottom_sheet_dialog)
                            }
                        }
                    }
                }
            }
            addressSubTitleObserver = subTitleObserver
            // LiveData delivers its current value to a newly added observer, so an existing
            // subtitle is checked as soon as the title arrives.
            requireMainActivity()?.mainViewModel?.addressSubTitle?.observe(viewLifecycleOwner, subTitleObserver)
        }

    }
}
