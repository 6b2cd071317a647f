/*
 * Hosts the app's navigation graph and ties the output of several activity-scoped view models to
 * shared screen chrome: the bottom navigation, the view-cart bar, the order-tracking banner, its
 * shadow, the no-network notice and a progress dialog. onCreate inflates the binding, starts the
 * network collector, then runs setupBottomNavigation, which assigns navController, before
 * registering the cart, address, outlet, order and logout observers that all read navController.
 * On each navigation, a destination listener recomputes which chrome is visible, and the response
 * observers later toggle the same views and may navigate further. It also receives checkout
 * results, turning a payment success into a place-order request and a failure into a return to the
 * cart. Local broadcast receivers for token and order-status messages are registered only between
 * onResume and onPause.
 */
package com.briberel.android

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.briberel.android.application.KPNApplication
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.address.toAddAddressRequest
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.login.VerifyOTPResponse
import com.briberel.android.data.model.payments.PlaceOrderRequest
import com.briberel.android.databinding.ActivityMainBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.home.components.CouponAppliedLottieView
import com.briberel.android.ui.home.components.CouponAppliedView
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.CustomProgressDialog
import com.briberel.android.utils.FirstDrawListener
import com.briberel.android.utils.logException
import com.briberel.android.utils.safePopBackStack
import com.briberel.android.utils.setSystemBarIconToDark
import com.razorpay.ExternalWalletListener
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the payment-result, permission and external-wallet callback interfaces, so the
 * Razorpay checkout and EasyPermissions report back to this activity rather than to a fragment.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PaymentResultWithDataListener, EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks, ExternalWalletListener {

    /**
     * Null until onCreate inflates the layout. getBinding throws if it is read earlier, while the
     * network collector uses safe calls on this field instead.
     */
    private var _binding: ActivityMainBinding? = null
    /**
     * Assigned in setupBottomNavigation from the inflated layout. It is read only there, when it
     * is wired to navController.
     */
    private lateinit var bottomNavigationView: BottomNavigationView
    lateinit var appWindow: Window
    /**
     * Assigned in setupBottomNavigation. Most methods here read it without a guard, so they throw
     * UninitializedPropertyAccessException if they run before that call. onBackPressed is the one
     * place that checks isInitialized first.
     */
    lateinit var navController: NavController
    /**
     * Time in milliseconds of the last back press on a root destination. onBackPressed compares it
     * with the current time to decide between exiting and warning.
     */
    private var pressedTime: Long = 0
    /**
     * Created in onCreate with this activity as its context. showLoadingDialog and
     * hideLoadingDialog are the only places that show or dismiss it.
     */
    var customProgressDialog: CustomProgressDialog? = null
    /**
     * The viewModels() delegate scopes these to the activity, so each keeps its state across
     * configuration changes and is created on first access.
     */
    val mainViewModel: MainViewModel by viewModels()
    val cartViewModel: NewCartViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    internal val addressViewModel: AddressViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    private val referralViewModel: ReferralViewModel by viewModels()

    /**
     * Lazy, so the same receiver object is passed to both registerReceiver in onResume and
     * unregisterReceiver in onPause. Each broadcast is handled by a new
     * MainActivityOrderUpdateReceiver built around this activity.
     */
    private val firebaseNotificationOrderUpdateDataReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                MainActivityOrderUpdateReceiver(this@MainActivity).onReceive(context, intent)
            }
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. A denial only produces a toast and is not retried.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Log.d("MainActivity", "permission granted for notification")
            } else {
                showToast(
                    "Please provide push notification permission to enjoy offers"
                )
            }
        }

    /**
     * On API levels below 33 the method does nothing. Whether or not a rationale would be shown,
     * the same system request is launched, so no custom explanation appears before the prompt.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("MainActivity", "permission granted for notification")
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Lazy for the same reason as the order-update receiver: one instance is registered in
     * onResume and removed in onPause. Each message is delegated to a new
     * MainActivityNewTokenMessageReceiver.
     */
    private val newTokenMessageReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                MainActivityNewTokenMessageReceiver(this@MainActivity).onReceive(context, intent)
            }
        }
    }

    /**
     * Force-unwraps the binding, so calling it before onCreate, or after the field is cleared,
     * throws NullPointerException.
     */
    private fun getBinding(): ActivityMainBinding {
        return _binding!!
    }

    /**
     * Only logs each value of the saved-address LiveData. The observer is bound to this activity's
     * lifecycle, so it stops when the activity is destroyed.
     */
    private fun isSavedAddress() {
        val isSavedAddress = addressViewModel.isSavedAddress

        isSavedAddress.observe(this) { response ->
            Log.d("isSavedAddress", response.toString())
        }
    }

    /**
     * The order of the steps matters: the binding and dialog must exist before anything calls
     * getBinding or showLoadingDialog, and setupBottomNavigation must run before every observe*
     * call that reads navController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is laid out edge to edge from the first
        // frame. The system-bar padding is then handled by the insets listener that showBottomNav
        // installs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        customProgressDialog = CustomProgressDialog(this)
        setContentView(
            getBinding().root
        )
        // Started outside the try below. A failure in navigation setup therefore still leaves the
        // no-network notice working.
        checkNetworkConnection()

        isSavedAddress()
        appWindow = window
        appWindow.addFlags(Integer.MIN_VALUE)
        // Both referral views are Compose hosts inside the home component. Their content reads
        // referralViewModel and cartViewModel directly.
        getBinding().componentHome.referralSuccess.setContent {
            CouponAppliedView(referralViewModel)
        }
        getBinding().componentHome.referralSuccessLottie.setContent {
            CouponAppliedLottieView(cartViewModel)
        }
        // The success message follows the showSnackbar flag, and the animation view is forced
        // hidden on every emission. A null emission throws because of the non-null assertion.
        referralViewModel.showSnackbar.observe(this) {
            getBinding().componentHome.referralSuccess.visibility =
                if (it!!) View.VISIBLE else View.GONE
            getBinding().componentHome.referralSuccessLottie.visibility = View.GONE

        }
        // If any step inside this block throws, every later step is skipped and the exception is
        // only logged. For example, a failure in setupBottomNavigation leaves none of the response
        // observers registered and no notification prompt shown.
        try {
            logRegToken()
            // Log every extra the activity was started with
            intent.extras?.let { extras ->
                for (key in extras.keySet()) {
                    Log.d("MainActivity", "Key: $key Value: ${intent.extras?.getString(key)}")
                }
            }
            // Must come first in this block because it assigns navController, which setupToolbar
            // and every observer below read.
            setupBottomNavigation()
            setupTracing()
            setupToolbar()

            observeCartCount()

            observeGetAddressByID()

            observeChangeInAddress()

            observerOutletResponse()
            observeOrderTrack()
            observeLogoutResponse()
            observeLogoutFlow()
            askNotificationPermission()
        } catch (e: Exception) {
            logException("Error", e)
        }

    }

    /**
     * On failure nothing is stored or uploaded. On success the token is stored, and uploaded from
     * lifecycleScope whenever a session token is present, so both are dropped if the activity is
     * destroyed first.
     */
    private fun logRegToken() {
        // The token arrives asynchronously, after onCreate has returned. A failed task is only
        // logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            val token = task.result
            // Launched in lifecycleScope, so the token is stored first and only then passed to
            // MainActivityLogRegToken in the same coroutine.
            lifecycleScope.launch {
                mainViewModel.preferenceDataStoreHelper.setFcmToken(token.toString())
                MainActivityLogRegToken(this@MainActivity, token.toString())()
            }
        }
    }

    /**
     * Drives the view-cart bar and part of the track-order banner from each cart fetch. It also
     * writes the cart id, the totals and, for recycled carts, the outlet and address ids back into
     * the view models.
     */
    private fun observeCartCount() {
        // This try only covers registering the observer. Exceptions thrown later inside the
        // callback are not caught here.
        try {
            cartViewModel.fetchCartResponse.observe(this) {
                Log.d("totals", it.toString())
                when (it.status) {
                    // While a fetch is running, the bar is hidden on the product list, search and
                    // product detail screens and shown everywhere else. The success branch then
                    // decides again from the cart contents.
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                        val currentDestinationId = navController.currentDestination?.id
                        val shouldHide = currentDestinationId == R.id.PLPFragment ||
                                currentDestinationId == R.id.searchFragment ||
                                currentDestinationId == R.id.pdpFragment
                        showViewCartBar(!shouldHide)
                    }
                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        it.data?.let { cartData ->
                            cartViewModel.cartId = cartData.cartId
                            // Example: the cart has no alerts and currentCartLine is "L1". The
                            // line with id "L1" is found and its alerts replace the empty list,
                            // unless its first alert status is one of the two excluded values, in
                            // which case alerts becomes null. Non-matching lines never reach
                            // first(), because of the short-circuit. If the matching line has an
                            // empty alert list, first() throws and alerts becomes an empty list.
                            var alerts = cartData.alerts
                            if (cartViewModel.currentCartLine.isNotBlank() && alerts?.isEmpty() == true) {
                                // Fall back to the alerts of the current cart line when the cart has none
                                alerts = try {
                                    cartData.cartLines?.find {
                                        cartViewModel.currentCartLine == it?.cartLineId
                                                && it?.cartLineAlerts?.first()?.status != "STOCK_NOT_AVAILABLE"
                                                && it?.cartLineAlerts?.first()?.status != "ITEM_NOT_AVAILABLE"
                                    }?.cartLineAlerts
                                } catch (e: Exception) {
                                    logException("dint find cart line", e)
                                    emptyList()
                                }
                            }

                            // Only the ITEM_TOTAL and SAVINGS_TOTAL entries are read. A cart
                            // missing one of them leaves that view-model value as it was after the
                            // previous fetch.
                            cartData.totals?.forEach {
                                when (it?.type) {
                                    "ITEM_TOTAL" -> {
                                        cartViewModel.totalAmount.value =
                                            it.price?.actualPrice
                                    }

                                    "SAVINGS_TOTAL" -> {
                                        cartViewModel.savedAmount.value =
                                            it.price?.actualPrice
                                    }

                                }
                            }

                            // A cart without totalUnits is treated as having no units here.
                            if (cartData.totalUnits?.let { units -> units > 0 } == true) {
                                // True only when the SHIPPING_TOTAL price parses as the integer 0.
                                // For example, "0" gives true and "40" gives false. "0.00", a
                                // non-numeric price or a missing shipping total all give null,
                                // because toIntOrNull or find returns null.
                                val isFreeDelivery =
                                    cartData.totals?.find { total ->
                                        total?.type == "SHIPPING_TOTAL"
                                    }
                                        ?.price?.actualPrice?.toIntOrNull()?.let { amount -> amount == 0 }
                                try {
                                    // The bar's content is rebuilt on every successful fetch,
                                    // except on the product list and search screens. There the
                                    // previous content stays in place, and the bar is hidden
                                    // anyway.
                                    if (navController.currentDestination?.id != R.id.PLPFragment &&
                                        navController.currentDestination?.id != R.id.searchFragment
                                    ) {
                                        getBinding().componentHome.viewCartButton.setContent {
                                            MainActivityCartCountContent(
                                                it, this,
                                                isFreeDelivery,
                                                alerts
                                            )
                                        }


                                    }
                                } catch (e: Exception) {
                                    Firebase.crashlytics.recordException(e)
                                }
                            }
                            // This overrides the choice made while loading. The bar stays visible
                            // only when the cart has lines and the current destination is one of
                            // the five tab screens, so a fetch finishing on the cart screen hides
                            // it.
                            showViewCartBar(
                                !cartData.cartLines.isNullOrEmpty() && navController.currentDestination?.id in listOf(
                                    R.id.homeFragment,
                                    R.id.categoriesFragment,
                                    R.id.fruitsFragment,
                                    R.id.hotDealsFragment,
                                    R.id.reorderFragment,
                                )
                            )

                            // When the cart was recycled, keep the stored outlet and address ids in sync with it
                            if (it.data?.recycleCache == true) {
                                // Outlet and address ids are written only when the new value
                                // differs, which avoids setting the preference properties again
                                // with the same value.
                                it.data?.outletId?.let { incomingOutletId ->
                                    if (userPreferenceViewModel.outletID != incomingOutletId) {
                                        userPreferenceViewModel.outletID = incomingOutletId
                                        homeViewModel.outletId = incomingOutletId
                                    }
                                }
                                it.data?.addressId?.let { incomingAddressId ->
                                    if (userPreferenceViewModel.addressId != incomingAddressId) {
                                        userPreferenceViewModel.addressId = incomingAddressId
                                    }
                                }

                            }
                            // On the home screen, a cart with zero units leaves the banner
                            // untouched so order tracking can show. Any other unit count,
                            // including a null cart, hides the banner.
                            if (navController.currentDestination?.id == R.id.homeFragment) {
                                if (cartViewModel.fetchCartResponse.value?.data?.totalUnits == 0) {
                                    return@observe
                                }

                                showTrackOrder(false)
                            }
                        }

                    }
                    // A failed fetch always hides the bar. The analytics call is wrapped
                    // separately, so a failure there cannot escape the observer.
                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        showViewCartBar(false)
                        try {
                            CommonMethods.sendAnalyticsErrorToast(
                                CommonMethods.getCurrentPageName(navController),
                                it.errorCode,
                                it.message,
                                null,
                                cartViewModel.outletID,
                                cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                            )
                        } catch (e: Exception) {
                            logException("AnalyticsError", e)
                        }
                    }
                    else -> {
                        hideLoadingDialog()
                        showViewCartBar(cartViewModel.fetchCartResponse.value?.data?.totalUnits != 0)
                    }

                }
            }
        } catch (e: Exception) {
            logException("ErrorCartResponse", e)
        }

    }

    /**
     * Collection lasts until the activity is destroyed and does not pause while stopped. The
     * no-network notice shows while the flag is false; the safe calls cope with a null binding.
     */
    fun checkNetworkConnection() {
        // A null flag is treated as connected, because only an explicit false shows the notice.
        lifecycleScope.launch {
            mainViewModel.preferenceDataStoreHelper.getConnectedToNetworkAsFlow().collect { isNetWorkConnected ->
                if (isNetWorkConnected != false) {
                    _binding?.componentHome?.noNetwork?.visibility = View.GONE
                } else {
                    _binding?.componentHome?.noNetwork?.visibility = View.VISIBLE
                }


            }
        }

    }

    /**
     * Writes the flag on the IO dispatcher. checkNetworkConnection's collector then receives the
     * new value and toggles the notice, with no direct view access here.
     */
    fun setNetWorkState(isConnected: Boolean = true) {
        lifecycleScope.launch(Dispatchers.IO) {
            mainViewModel.preferenceDataStoreHelper.setConnectedToNetwork(isConnected)
        }
    }

    /**
     * flowWithLifecycle stops collection while the activity is below STARTED and restarts it on
     * return. collectLatest cancels a still-running collector call when a newer id arrives. The
     * collector block runs on the IO dispatcher, not on the main thread.
     */
    private fun observeChangeInAddress() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                mainViewModel.defaultAddressId.flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                ).collectLatest { newAddressId ->
                    MainActivityAddressChangeCollector(this@MainActivity)(newAddressId)
                }
            } catch (e: Exception) {
                logException("AddressChangeError", e)
            }
        }
    }

    /**
     * Reacts to a single-address lookup by updating the header text, pushing location data to
     * CleverTap and, on most screens, refetching the cart.
     */
    private fun observeGetAddressByID() {
        addressViewModel.addressByIdResponse.observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    if (it.data != null) {
                        // The title is set synchronously, while the subtitle is posted, so the
                        // subtitle reaches observers on a later main-thread pass.
                        mainViewModel.addressTitle.value = it.data!!.type ?: ""
                        mainViewModel.addressSubTitle.postValue("${it.data!!.fullAddress}")
                        try {
                            val cleverTapInstance = CleverTapAPI.getDefaultInstance(this)
                            if (cleverTapInstance != null) {
                                val userLocation = Location("dummy")

                                userLocation.latitude =
                                    it.data?.geoInfo?.latitude?.toDouble() ?: 0.0
                                userLocation.longitude =
                                    it.data?.geoInfo?.longitude?.toDouble() ?: 0.0
                                val map = HashMap<String, Any>()
                                map["City"] = it.data?.zoneShortCode.toString()
                                map["Country"] = it.data?.country?.name.toString()
                                map["State"] = it.data?.state?.name.toString()
                                map["ZIP"] = it.data?.postCode.toString()
                                map["outlet_id"] = it.data?.outletId.toString()
                                CleverTapAPI.getDefaultInstance(this)?.pushProfile(map)
                                cleverTapInstance.setLocation(userLocation)
                            }
                        } catch (e: Exception) {
                            logException("CleverTap Error", e)
                        }
                        // The cart is refetched unless the user is on the cart, home or
                        // product-unavailable screen, or the flow started from the cart, which
                        // refreshes the cart elsewhere.
                        if (navController.currentDestination?.id !in listOf(
                                R.id.newCartFragment,
                                R.id.homeFragment,
                                R.id.productUnavailableBottomSheetFragment
                            )
                            && !cartViewModel.fromCart
                        ) {
                            cartViewModel.fetchUserCartList()
                        }
                    } else {
                        showToast("Sorry we are unable to fetch your address")
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // Not fetched: the same id is fetched again when the address collector next sees it
                    addressViewModel.selectedAddressId = null
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                    if (it.message != null)
                        showToast(it.message)
                    // Logs and hides the dialog again in a coroutine on the main dispatcher, after
                    // the synchronous hide above.
                    lifecycleScope.launch(Dispatchers.Main) {
                        Log.e("AddressById", "${it.errorCode} ${it.message}")
                        hideLoadingDialog()
                    }
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Collected in lifecycleScope, so it keeps running while the activity is stopped and ends only
     * when it is destroyed. collectLatest cancels an unfinished emit when the login flag changes
     * again.
     */
    private fun observeLogoutFlow() {
        lifecycleScope.launch {
            try {
                mainViewModel.preferenceDataStoreHelper.getIsLoggedInAsFlow().collectLatest { isLoggedIn ->
                    Log.d("MainViewModel", "isLoggedIn: $isLoggedIn")
                    MainActivityLogoutFlowCollector(this@MainActivity).emit(isLoggedIn)
                }
            } catch (e: Exception) {
                logException("MainViewModelError", e)
            }
        }
    }

    /**
     * Shows progress during logout. On success it hands over to LogoutResponseHandler in a
     * coroutine. On error it reports analytics and shows the server message.
     */
    private fun observeLogoutResponse() {
        loginViewModel.logOutResponse.observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                // LogoutResponseHandler clears the stored data and restarts the app on the login screen.
                Resource.Status.SUCCESS -> {
                    // The dialog is hidden and the toast shown before the handler runs, because
                    // the handler runs later in a coroutine.
                    hideLoadingDialog()
                    showToast("Logout successfully", true)
                    lifecycleScope.launch {
                        LogoutResponseHandler(this@MainActivity)()
                    }
                }

                // Unlike the other error branches, no toast appears when the message is null or
                // empty.
                Resource.Status.ERROR -> {
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty())
                        showToast(it.message, true)
                }

                else -> {
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty())
                        showToast(it.message, true)
                }
            }
        }
    }

    /**
     * Observes the outlet lookup for the selected location or address.
     */
    private fun observerOutletResponse() {
        userPreferenceViewModel.getOutletResponse.observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                // A non-empty outlet list means the location is served. An empty list opens the
                // not-serviceable dialog, and a null list does nothing beyond hiding the dialog.
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    if (it.data != null) {
                        if (it.data.size > 0) {
                            // When a lookup by coordinates has produced a value, the flow moves on
                            // only from the location dialog, the address selection screen or the
                            // address list. On any other screen it stays where it is.
                            if (addressViewModel.getAddressByLatLongResponse.value != null) {
                                if (navController.currentDestination?.id in listOf(
                                        R.id.locationDialog,
                                        R.id.selectAddressFragment,
                                        R.id.addressListingFragment
                                    )
                                ) {
                                    // navigateAfterPreference uses runOnUiThread, which runs the
                                    // block immediately when the caller is already on the main
                                    // thread, as LiveData observers are.
                                    runBlocking {
                                        navigateAfterPreference()
                                    }
                                }
                            } else {
                                // Blocks the main thread until the stored login flag has been
                                // read, only to log it.
                                runBlocking {
                                    Log.d(
                                        "Outlet",
                                        "isLoggedIn: ${mainViewModel.preferenceDataStoreHelper.getIsLoggedIn()}"
                                    )
                                }
                                // Coming from the cart, refresh it for the selected address
                                if (cartViewModel.fromCart) {
                                    cartViewModel.refreshCart(
                                        refreshCartRequest = RefreshCartRequest(addressId = userPreferenceViewModel.addressId)
                                    )
                                } else {
                                    // The tapped address is sent as an update and then cleared, so
                                    // a later outlet response does not send it a second time.
                                    if (addressViewModel.clickedAddress != null) {
                                        addressViewModel.updateAddress(
                                            addressViewModel.clickedAddress?.toAddAddressRequest(
                                                !cartViewModel.fromCart
                                            ),
                                            addressViewModel.clickedAddress?.addressId
                                        )
                                        addressViewModel.clickedAddress = null
                                    }
                                }
                            }
                        } else {
                            navController.navigate(
                                R.id.action_global_to_address_not_servicable_dialog,
                                null, null
                            )
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    if (it.message != null)
                        showToast(it.message)
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }

                    // An outlet lookup failure always sends the user back to the quick location
                    // picker, after the toast and the analytics event.
                    navController.navigate(
                        R.id.action_global_to_quick_slelect_location_dialog,
                        null, null
                    )

                }

                else -> hideLoadingDialog()
            }
        }
    }

    /**
     * The cast and the NavHostFragment lookup throw if the layout lacks either view. The catch in
     * onCreate would then skip all later setup.
     */
    private fun setupBottomNavigation() {

        bottomNavigationView = findViewById<View>(R.id.bottom_navigation_view) as BottomNavigationView
        // A null tint list makes the menu icons draw in their own colors instead of a tint.
        bottomNavigationView.itemIconTintList = null
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_home_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        bottomNavigationView.setupWithNavController(navController)

        // The Navigation library calls a newly added listener right away for the current
        // destination if one exists, so the chrome is set up without waiting for a navigation.
        navController.addOnDestinationChangedListener(onDestinationChangedListener)
        // Only the "deepLink" extra of the launch intent is passed in. navigateToDeeplink also
        // requires the intent to carry data.
        navigateToDeeplink(intent.extras?.getString("deepLink"))
    }

    private fun setupTracing() {
        // The trace starts here. It is handed to SetupTracingDrawCallback, which is registered for
        // the root view's first draw.
        val trace = FirebasePerformance.startTrace("MainActivity-LoadTime")
        FirstDrawListener.registerFirstDrawListener(getBinding().root, SetupTracingDrawCallback(trace))
    }

    /**
     * Hides the action bar, then gathers the ids of fragment destinations directly inside the
     * graph. Iterating a NavGraph yields only its direct children, so destinations inside nested
     * graphs are not included.
     */
    private fun setupToolbar() {
        supportActionBar?.hide()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val topLevelDestinationIds = mutableListOf<Int>()
        for (destination in navController.graph) {
            if (destination is FragmentNavigator.Destination) {
                topLevelDestinationIds.add(destination.id)
            }
        }
    }

    /**
     * Does nothing when no view has focus. A failure is logged instead of thrown.
     */
    fun hideSoftKeyboard() {
        try {
            val inputMethodManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            val currentFocusedView = this.currentFocus
            if (currentFocusedView != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    currentFocusedView.windowToken,
                    0
                )
            }
        } catch (e: Exception) {
            logException("hideSoftKeyboard", e)
        }
    }

    /**
     * Nothing is shown while the activity is finishing. A null message is shown as the text
     * "null", so callers check for null first.
     */
    fun showToast(message: String?, shouldShow: Boolean = true, duration: Int = Toast.LENGTH_SHORT) {
        if (this.isFinishing)
            return
        if (shouldShow)
            Toast.makeText(applicationContext, message.toString(), duration).show()
    }

    /**
     * Suppressed on the splash screen and while finishing. On the order confirmation screen and
     * the location dialog, an open dialog is closed instead, so those screens never show progress.
     */
    fun showLoadingDialog() {
        if (navController.currentDestination?.id == R.id.splashFragment || this.isFinishing
        ) {
            return
        }

        if (navController.currentDestination?.id == R.id.orderConfirmationFragment ||
            navController.currentDestination?.id == R.id.locationDialog
        ) {
            hideLoadingDialog()
            return
        }

        customProgressDialog?.showProgress()
    }

    /**
     * The dialog stays up while an order placement is loading, even when other responses finish
     * and ask to hide it. This keeps progress visible through checkout.
     */
    fun hideLoadingDialog() {
        try {
            if (paymentViewModel.placeOrderResponse.value?.status != Resource.Status.LOADING) {
                if (customProgressDialog?.isShowing == true)
                    customProgressDialog?.dismiss()
            }
        } catch (e: Exception) {
            Log.e("hideLoadingDialog", Log.getStackTraceString(e))
        }
    }


    /**
     * Acts only when the launch intent has data and a non-blank deepLink extra. The login flag is
     * read in a coroutine, so navigation happens after onCreate has returned.
     */
    @SuppressLint("UnsafeIntentLaunch")
    private fun navigateToDeeplink(deepLink: String? = null) {
        if (intent != null
            && intent.data != null
            && !deepLink.isNullOrBlank()
        ) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    val isLoggedin =
                        mainViewModel.preferenceDataStoreHelper.getIsLoggedIn()
                    if (isLoggedin == true) {
                        try {
                            // The navigation library opened the launch intent's link when the graph
                            // was set; once handled, the splash under it does not open it again.
                            if (navController.handleDeepLink(intent)) intent.removeExtra("deepLink")
                        } catch (e: Exception) {
                            Firebase.crashlytics.recordException(e)
                            navigateToHome()
                        }
                    } else
                        navigateToHome(R.id.action_global_to_login_fragment)
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                navigateToHome()
            }
        }
    }


    /**
     * Navigates by the link text itself rather than by an intent. A user who is not logged in goes
     * to the login screen, and a failure to navigate falls back to home.
     */
    private fun navigateToDeeplinkWhenAppOpen(deepLink: String? = null, intent: Intent) {

        if (!deepLink.isNullOrBlank()) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    val isLoggedin =
                        mainViewModel.preferenceDataStoreHelper.getIsLoggedIn()
                    if (isLoggedin == true) {
                        try {
                            navController.navigate(Uri.parse(deepLink))
                        } catch (e: Exception) {
                            Firebase.crashlytics.recordException(e)
                            navigateToHome()
                        }
                    } else
                        navigateToHome(R.id.action_global_to_login_fragment)
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                navigateToHome()
            }
        }

    }

    /**
     * Navigation failures are only logged, so the dialog is hidden only when the navigation
     * succeeded.
     */
    private fun navigateToHome(action: Int = R.id.action_global_to_home_fragment) {
        try {
            navController.navigate(
                action,
                null, null
            )
            hideLoadingDialog()
        } catch (e: Exception) {
            Log.e("error", e.toString())
        }
    }

    /**
     * On the start, home and login destinations, a second press within 2000 ms exits. For example,
     * a press at 10000 warns and stores 10000; a press at 11500 exits because 12000 > 11500; a
     * press at 12500 would warn again. Elsewhere the press goes to the default handling. Before
     * navController exists, presses do nothing.
     */
    override fun onBackPressed() {
        try {
            if (::navController.isInitialized) {
                if (navController.currentDestination?.id in listOf(
                        navController.graph.startDestinationId,
                        R.id.homeFragment,
                        R.id.loginFragment
                    )
                ) {
                    if (pressedTime + 2000 > System.currentTimeMillis()) {
                        super.onBackPressed()
                        finish()
                    } else {
                        Toast.makeText(
                            this@MainActivity, getString(
                                R.string.text_press_back_again_to_exit
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                    pressedTime = System.currentTimeMillis()
                } else {
                    super.onBackPressed()
                }
            }
        } catch (e: Exception) {
            Log.e("onBackPressed", e.toString())
        }

    }

    /**
     * The activity's intent property is not replaced here, so navigateToDeeplink would still see
     * the original launch intent. The work is posted to the main looper and runs after the current
     * message has finished. A deepLink extra takes priority over the intent data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("intent", intent.data.toString())
        val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
        Handler(Looper.getMainLooper()).post {
            if (intent.extras?.getString("deepLink") != null) {
                Log.d(
                    "intent",
                    "Call 2 action:" + intent.action + " data:" + intent.extras?.getString("deepLink")
                )
                navigateToDeeplinkWhenAppOpen(intent.extras?.getString("deepLink").toString(), intent)
                // The notification-click event is reported to CleverTap only on API 31 and above,
                // and only for intents carrying a deepLink extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && cleverTapDefaultInstance != null) {
                    cleverTapDefaultInstance.pushNotificationClickedEvent(intent.extras)
                }
            } else if (intent.data != null) {
                Log.d("intent", "Call 2 action:" + intent.action + " data:" + intent.data)
                navigateToDeeplinkWhenAppOpen(intent.data.toString(), intent)
            }
        }
    }

    /**
     * The shadow is visible exactly when both the track banner and the view-cart bar are hidden.
     * showViewCartBar applies the same rule, so either call keeps the three views consistent.
     */
    private fun showTrackOrder(value: Boolean) {
        getBinding().componentHome.trackOrder.visibility = if (value) View.VISIBLE else View.GONE
        if (getBinding().componentHome.trackOrder.visibility != View.VISIBLE && getBinding().componentHome.viewCartButton.visibility != View.VISIBLE) {
            getBinding().componentHome.shadowView.visibility = View.VISIBLE
        } else
            getBinding().componentHome.shadowView.visibility = View.GONE
    }

    fun showViewCartBar(show: Boolean) {
        getBinding().componentHome.viewCartButton.visibility =
            if (show) View.VISIBLE else View.GONE
        if (getBinding().componentHome.trackOrder.visibility != View.VISIBLE
            && getBinding().componentHome.viewCartButton.visibility != View.VISIBLE
        )
            getBinding().componentHome.shadowView.visibility = View.VISIBLE
        else
            getBinding().componentHome.shadowView.visibility = View.GONE
    }

    /**
     * Only the first order in the response is considered. It is shown only when it has tracking
     * enabled with processing info, the user is on home, and the cart is missing or has zero
     * units.
     */
    private fun observeOrderTrack() {
        homeViewModel.lastOrderResponse.observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                    showTrackOrder(false)
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    try {
                        if (it.data?.isNotEmpty() == true) {
                            val orderResponse = it.data!!.first()
                            if (orderResponse?.showTracking == true && orderResponse.orderProcessingInfo != null) {
                                if (navController.currentDestination?.id != R.id.homeFragment) return@observe
                                // Returns whenever cart data exists with a unit count other than
                                // zero. Null cart data therefore still allows the banner.
                                if (cartViewModel.fetchCartResponse.value?.data?.totalUnits != 0 &&
                                    cartViewModel.fetchCartResponse.value?.data != null
                                ) {
                                    return@observe
                                }
                                showTrackOrder(true)
                                getBinding().componentHome.trackOrder.setContent {
                                    MainActivityOrderTrackBanner(it, this)()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Errors while building the banner are only logged, and the banner keeps
                        // whatever visibility it had.
                        Log.d("", e.stackTraceToString())
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    if (it.message != null)
                        showToast(it.message)
                    showTrackOrder(false)
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> {
                    hideLoadingDialog()
                    if (it.message != null)
                        showToast(it.message)
                }
            }
        }
    }

    /**
     * With null data, the location picker opens and cannot be dismissed. Otherwise it acts only on
     * the login screen, moving home once the stored flag says the user is logged in.
     */
    fun setPreference(data: VerifyOTPResponse?) {
        if (data != null) {
            Log.d("Pref", data.toString())
            // Blocks the calling thread while the login flag is read, so the navigation completes
            // before this method returns.
            runBlocking {
                if (navController.currentDestination?.id != R.id.loginFragment) {
                    return@runBlocking
                }
                if (mainViewModel.preferenceDataStoreHelper.getIsLoggedIn() == true)
                    navController.navigate(R.id.action_global_to_home_fragment, null, null)
            }
        } else {
            navController.navigate(
                R.id.action_global_to_quick_slelect_location_dialog,
                bundleOf("is_cancelable" to false), null
            )
        }
    }

    /**
     * Decides where to go once an outlet and address are settled. Coming from the cart reopens the
     * cart, coming from address selection reopens that screen, and anything else goes home.
     */
    fun navigateAfterPreference() {
        runOnUiThread {
            try {
                Log.d("MainActivityFrom", cartViewModel.fromCart.toString())
                if (cartViewModel.fromCart) {
                    // The refresh uses the address id from the last update-address response, which
                    // is null if no update has completed yet.
                    cartViewModel.refreshCart(
                        refreshCartRequest = RefreshCartRequest(
                            addressId = addressViewModel.updateAddressResponse.value?.data?.addressId
                        )
                    )
                    // The existing cart entry is popped first, and the navigation also pops up to
                    // the address selection screen inclusive, so going back does not return to the
                    // address flow.
                    navController.safePopBackStack(R.id.newCartFragment, true)
                    navController.navigate(
                        R.id.action_global_newCartFragment, null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.selectAddressFragment, true)
                            .build()
                    )
                } else if (cartViewModel.fromAddress) {
                    try {
                        navController.safePopBackStack(R.id.selectAddressFragment, true)
                        navController.navigate(
                            R.id.action_global_selectAddressFragment, null,
                            NavOptions.Builder()
                                .setPopUpTo(R.id.selectAddressFragment, true)
                                .build()
                        )
                    } catch (e: Exception) {
                        Log.e("", e.message.toString())
                    }
                } else {
                    navController.navigate(R.id.action_global_to_home_fragment, null, null)
                }
            } catch (e: Exception) {
                logException("", e)
            }
        }
    }


    /**
     * Each receiver is registered on resume and removed on pause. Local broadcasts sent while the
     * activity is paused reach neither receiver.
     */
    override fun onResume() {
        super.onResume()
        // Reports app activation to the Facebook SDK using the application instance, not this
        // activity.
        AppEventsLogger.activateApp(KPNApplication.INSTANCE)
        try {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(newTokenMessageReceiver, IntentFilter("com.briberel.android.fcm.token"))
        } catch (e: Exception) {
            Log.e("broadcast exception", e.toString())
        }
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                firebaseNotificationOrderUpdateDataReceiver,
                IntentFilter("com.briberel.android.order.status.updated")
            )
        } catch (e: Exception) {
            Log.e("broadcast exception", e.toString())
        }

    }

    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(newTokenMessageReceiver)
        } catch (e: Exception) {
            Log.d("", e.toString())
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(firebaseNotificationOrderUpdateDataReceiver)
        } catch (e: Exception) {
            Log.d("", e.toString())
        }
    }

    /**
     * Example: when lastOrderID is "A1", that is the base number; otherwise the last successful
     * charge's number is used. Either is replaced by the current charges response's number when
     * one exists. The charges response is reset before the order is placed, so a repeated callback
     * falls back to the base number.
     */
    override fun onPaymentSuccess(razorPayID: String?, paymentData: PaymentData?) {
        try {
            paymentViewModel.paymentData = paymentData
            val orderNumber =
                if (!cartViewModel.lastOrderID.isNullOrEmpty()) cartViewModel.lastOrderID else paymentViewModel.successCharge?.orderNumber

            // Prefer the order number of the latest charge when there is one
            val updatedOrderNumber = paymentViewModel.chargesResponse.value?.data?.orderNumber ?: orderNumber

            val placeOrderRequest = PlaceOrderRequest(updatedOrderNumber)
            paymentViewModel.chargesResponse.value =
                Resource(Resource.Status.NULL, null)
            paymentViewModel.placeOrder(placeOrderRequest)

            // The analytics bundle records the checkout's order and payment ids, with empty
            // strings when the payment data lacks them.
            with(Bundle())
            {
                this.putString("page_name", "main_activity")
                this.putString("order_id", paymentData?.orderId ?: "")
                this.putString("payment_id", paymentData?.paymentId ?: "")
                KPNApplication.INSTANCE.applicationContext
                AppsEventsForAnalytics.trackEvent("payment_success", this)
            }
            Log.d(
                "Payment",
                "onPaymentSuccess ${razorPayID} $paymentData $paymentData " +
                        "${paymentData?.paymentId} ${paymentData?.orderId} ${paymentData?.externalWallet}"
            )
        } catch (e: Exception) {
            showToast(
                e.message.toString()
            )
            logException("paymentSuccessError", e)
        }
    }

    /**
     * A failed payment clears the stored payment data, reports analytics, reopens the cart with
     * the address screens popped, and resets the charges response so a later attempt starts
     * without a stale order number.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        Log.d("Payment", "onPaymentError $code $response $paymentData")
        showToast("Payment Not successful")
        onPostResume()
        hideLoadingDialog()
        paymentViewModel.paymentData = null
        with(Bundle())
        {
            this.putString("page_name", "main_activity")
            KPNApplication.INSTANCE.applicationContext
            AppsEventsForAnalytics.trackEvent("payment_failure", this)
        }
        navController.safePopBackStack(R.id.newCartFragment, true)
        navController.navigate(
            R.id.action_global_newCartFragment, null,
            NavOptions.Builder()
                .setPopUpTo(R.id.selectAddressFragment, true)
                .build()
        )
        paymentViewModel.chargesResponse.value =
            Resource(Resource.Status.NULL, null)
    }

    override fun onExternalWalletSelected(walletName: String?, paymentData: PaymentData?) {}


    /**
     * The orderId argument is only used for analytics. The order request uses lastOrderID, or else
     * the last successful charge's number.
     */
    fun placeOrder(orderId: String?) {
        try {
            val paymentSuccess =
                cartViewModel.fetchCartDetailsResponse.value?.data?.paymentModes?.paymentOptions?.find {
                    it?.code == paymentViewModel.paymentMethod?.code
                }
            val orderNumber =
                if (!cartViewModel.lastOrderID.isNullOrEmpty()) cartViewModel.lastOrderID else paymentViewModel.successCharge?.orderNumber
            paymentViewModel.placeOrder(PlaceOrderRequest(orderNumber))
            with(Bundle())
            {
                this.putString("page_name", "main_activity")
                this.putString("order_id", orderId)
                // payment_id is the transaction id of the cart's payment option whose code matches
                // the chosen payment method, and an empty string when there is no match or no id.
                this.putString(
                    "payment_id",
                    if (paymentSuccess != null && paymentSuccess.paymentAttribute != null && paymentSuccess.paymentAttribute?.pspTransactionId != null) paymentSuccess.paymentAttribute?.pspTransactionId else ""
                )
                KPNApplication.INSTANCE.applicationContext
                AppsEventsForAnalytics.trackEvent("payment_success", this)
            }
        } catch (e: Exception) {
            showToast(
                e.message.toString()
            )
            logException("paymentSuccessError", e)
        }

    }

    /**
     * NEW_TASK with CLEAR_TASK starts the activity as the only one in a fresh task. finishAffinity
     * then closes this activity and those below it that share its affinity.
     */
    fun restartApp() {
        try {
            val intent = Intent(this, MainActivity::class.java)
            // Start the activity in a fresh task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // Finish every activity of the current task
            finishAffinity()
        } catch (e: Exception) {
            Log.e("Error", e.toString())
        }
    }

    /**
     * The rationale and granted callbacks only log. No follow-up action starts from them.
     */
    override fun onRationaleAccepted(requestCode: Int) {
        Log.d("Permission", "onRationaleAccepted:$requestCode")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.d("Permission", "onRationaleDenied:$requestCode")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("Permission", "onPermissionsGranted:$requestCode:${perms.size}")
    }

    /**
     * A permanently denied permission and an ordinary denial both lead to the app settings dialog,
     * so any denial in these callbacks sends the user there.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else if (EasyPermissions.somePermissionDenied(this, *perms.toTypedArray())) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Each call replaces the insets listener with one that captures the new flag. The bottom
     * padding changes only when insets are next dispatched to the root view, not at the moment of
     * this call.
     */
    fun showBottomNav(show: Boolean) {
        getBinding().componentHome.bottomNavigationView.visibility =
            if (show) View.VISIBLE else View.GONE
        val root = getBinding().root
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pad the bottom for the system bars only while the bottom navigation is hidden
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, if (show) 0 else systemWindowInsets.bottom)
            insets
        }
    }

    /**
     * With coarse access already granted, only fine location is requested (RC_FINE_LOCATION_PERM).
     * With neither, both are requested (RC_COARSE_LOCATION_PERM).
     */
    private fun requestLocationPermission(context: Context) {
        if (CommonMethods.hasFineLocationPermissions(context)) {
            // Permissions already granted.
            return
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
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }


    /**
     * Runs for every destination change, including the immediate call when the listener is added.
     * The later blocks override the earlier ones, so the per-destination branch at the end has the
     * final say on bottom navigation and the cart bar.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        setSystemBarIconToDark(this)
        Log.d(
            "OnDestinationChanged",
            destination.toString()
        )
        // The toolbar flag is posted, so observers see it on a later main-thread pass.
        mainViewModel.showToolBar.postValue(
            destination.id == R.id.homeFragment ||
                    destination.id == R.id.locationDialog ||
                    destination.id == R.id.storeClosedDialog ||
                    destination.id == R.id.applyCouponFragment ||
                    destination.id == R.id.enterReferralBottomSheetFragment
        )

        Log.d("api", "destination:  " + destination.navigatorName)

        // The splash flag is true only on the splash screen. Because it is posted, each log line
        // here still prints the value from before this change.
        when (destination.id) {
            R.id.splashFragment -> {
                homeViewModel.isSplashApiCall.postValue(true)
                Log.d("api", "mainActivity [R.id.splashFragment] ${homeViewModel.isSplashApiCall.value}")
            }
            R.id.homeFragment -> {
                homeViewModel.isSplashApiCall.postValue(false)
                Log.d("api", "mainActivity [R.id.homeFragment] ${homeViewModel.isSplashApiCall.value}")
            }
            R.id.selectLocationFromMapFragment -> {
                homeViewModel.isSplashApiCall.postValue(false)
                Log.d("api", "mainActivity [R.id.selectLocationFromMapFragment] ${homeViewModel.isSplashApiCall.value}")
            }
            else -> {
                homeViewModel.isSplashApiCall.postValue(false)
                Log.d("api", "mainActivity  [Default] ${homeViewModel.isSplashApiCall.value}")
            }
        }


        // A null cart counts as not zero, so on the tab screens the bar shows before the first
        // cart fetch has finished. The track banner needs a known zero unit count, so a null cart
        // hides it.
        val isViewCartButtonVisible =
            destination.id in listOf(
                R.id.homeFragment,
                R.id.categoriesFragment,
                R.id.fruitsFragment,
                R.id.hotDealsFragment,
                R.id.reorderFragment,
            ) && cartViewModel.fetchCartResponse.value?.data?.totalUnits != 0
        showViewCartBar(isViewCartButtonVisible)
        getBinding().componentHome.trackOrder.isVisible =
            destination.id == R.id.homeFragment && cartViewModel.fetchCartResponse.value?.data?.totalUnits == 0

        when (destination.id) {
            R.id.applyCouponFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }

            R.id.addressListingFragment -> {
                showBottomNav(false)
            }
            R.id.addressNotServicableDialog -> {
                showBottomNav(false)
            }
            R.id.webPageFragment -> {
                showBottomNav(false)
            }
            R.id.newCartFragment -> {
                showBottomNav(false)
            }
            R.id.hotDealsFragment -> {
                showBottomNav(true)
            }
            R.id.select_payment_Dialog -> {
                showBottomNav(false)
            }
            // The cart bar is forced visible on this screen, whatever the cart holds.
            R.id.CLPFragment -> {
                showBottomNav(false)
                showViewCartBar(true)
            }
            R.id.walletFragment -> {
                showBottomNav(false)
            }
            R.id.productVariantDialog,
            R.id.pdpFragment, R.id.productImageGalleryFragment,
            -> {
                showBottomNav(false)
                showViewCartBar(false)
            }

            R.id.locationPermissionNotEnabledFragment -> {
                showBottomNav(false)
            }
            R.id.enterReferralBottomSheetFragment -> {
                showBottomNav(false)
            }

            // The bottom navigation stays only when this dialog was opened from the hot deals
            // screen. With no previous entry, the current visibility is left as it is.
            R.id.categorySelectDialogFragment -> {
                try
                {
                    if (navController.previousBackStackEntry != null) {
                    val bottomNavIndex =
                        navController.previousBackStackEntry?.destination?.id == R.id.hotDealsFragment
                    showBottomNav(bottomNavIndex)
                    }
                }
                catch (e:Exception){
                    Log.d("",e.stackTraceToString())
                }
            }

            R.id.common_price_info_dialog -> {
                showBottomNav(false)
            }

            R.id.loyalityPointsView -> {
                showBottomNav(false)
            }

            R.id.productUnavailableBottomSheetFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }

            R.id.profileView -> {
                showBottomNav(false)
            }

            R.id.orderStatusFragment -> {
                showBottomNav(false)
            }

            R.id.AllCategoriesFragment -> {
                showBottomNav(false)
            }
            R.id.PLPFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }
            R.id.OrderDetailsFragment -> {
                showBottomNav(false)
            }
            R.id.orderConfirmationFragment -> {
                showBottomNav(false)
            }
            R.id.searchFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }
            R.id.paymentFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }
            R.id.myOrdersFragment -> {
                showBottomNav(false)
            }

            R.id.apply_coupon_success_dialog-> {
                showBottomNav(false)
            }
            R.id.myAccountView -> {
                showBottomNav(false)
            }
            R.id.onboardingFragment,
            R.id.loginFragment,
            R.id.maintenanceFragment -> {
                showBottomNav(false)
            }

            R.id.referAndEarnFragment -> {
                showBottomNav(false)
                showViewCartBar(false)
            }
            R.id.orderCancelFragment,
            R.id.orderCancelConfirmFragment -> {
                showBottomNav(false)
            }

            R.id.selectAddressFragment -> {
                showBottomNav(false)
            }

            R.id.selectLocationFromMapFragment -> {
                showBottomNav(false)
            }

            R.id.splashFragment -> {
                showBottomNav(false)
            }

            R.id.saveAddress,
            -> {
                showBottomNav(false)
            }
            else -> {
                // For unlisted destinations, the bottom navigation follows the stored login flag.
                // The flag is read asynchronously, so the bar updates shortly after the
                // navigation.
                lifecycleScope.launch {
                    showBottomNav(mainViewModel.preferenceDataStoreHelper.getIsLoggedIn() == true)
                }
            }
        }
    }
}
