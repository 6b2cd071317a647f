/*
 * Runs the phone-number-and-OTP login screen, showing first a phone dialog and then an OTP dialog
 * inside one Compose host in the bottom sheet. LoginViewModel holds the phone number, the OTP text
 * and the two request results, and the fragment observes those results to switch dialogs, show
 * toasts and send analytics. In parallel, the screen asks for location permission and writes the
 * device position into the address and cart view models. It also listens for an incoming SMS
 * through the Play services consent flow, which leads to onActivityResult and fills in the OTP
 * automatically.
 */
package com.briberel.android.ui.login.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.login.VerifyOTPResponse
import com.briberel.android.databinding.FragmentLoginBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.login.components.OTPDialog
import com.briberel.android.ui.login.components.PhoneDialog
import com.briberel.android.ui.login.utils.SmsBroadcastReceiver
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.slideDown

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * The SMS receiver is registered in onStart and unregistered in onStop, so it only listens while
 * the fragment is visible.
 */
class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    /**
     * Activity-scoped view model, so the phone number and OTP state are the same instance the
     * dialogs and any other fragment of this activity see.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    /**
     * Request code passed to startActivityForResult when the SMS consent screen is launched.
     */
    private val REQ_USER_CONSENT = 200
    /**
     * Recreated on every getCurrentLocation call from the hosting activity.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Created fresh in each registerBroadcastReceiver call; onStop unregisters whatever instance
     * is held here.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Receives the device position so address screens in the same activity can reuse it.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()
    /**
     * Filled in onViewCreated; the login profile push in observeVerifyOTPResponse fetches its own
     * default instance instead of using this one.
     */
    private var cleverTapDefaultInstance: CleverTapAPI? = null

    /**
     * Called from both observeOTPResponse and observeVerifyOTPResponse, so it first drops every
     * observer this view owns on errorData; otherwise the second call would add a duplicate
     * observer and each error would be reported twice.
     */
    private fun errorEventObserve() {
        loginViewModel.errorData.removeObservers(viewLifecycleOwner)
        loginViewModel.errorData.observe(viewLifecycleOwner) {
            try {
                if (it?.status != null) {
                    // An error payload counts as ready only when its wrapper status is SUCCESS; it
                    // is then turned into an analytics bundle tagged with the "login_page" page
                    // name.
                    if (it.status == Resource.Status.SUCCESS) {
                        analyticsErrorEvent(CommonMethods.getErrorBundle(it.data, "login_page"))
                    }
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
    }

    /**
     * Issues two location requests: the cached last location, which may arrive quickly or be null,
     * and a fresh current-location request whose result overwrites the first. Both write the same
     * LatLng into the address and cart view models. The loading dialog is shown only when fine
     * location is already granted, and it is closed by the current-location success listener or
     * the cancel and failure handlers.
     */
    private fun getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog()
            try {
                // Fused location client bound to the hosting activity
                fusedLocationClient = (requireMainActivity() ?: requireActivity()).let {
                    LocationServices.getFusedLocationProviderClient(it)
                }
                val locationRequest = CancellationTokenSource().token

                // The cached fix only updates the view models; it neither closes the loading
                // dialog nor reports a null result.
                fusedLocationClient?.lastLocation?.addOnSuccessListener(OnSuccessListener { location: Location? ->
                    location?.let {
                        it.latitude
                        it.longitude
                        addressViewModel.currentLatLng.value = LatLng(it.latitude, it.longitude)
                        cartViewModel.currentLatLng.value = LatLng(it.latitude, it.longitude)
                    }
                })

                // 100 = high accuracy priority
                fusedLocationClient?.getCurrentLocation(100, locationRequest)?.apply {
                    // The callback runs on the main thread and may arrive after the fragment has
                    // been detached, so isAdded guards the dialog and toast calls that need an
                    // attached fragment.
                    addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { location: Location? ->

                        if (isAdded) {
                            hideLoadingDialog()
                            location?.let {
                                it.latitude
                                it.longitude
                                addressViewModel.currentLatLng.value = LatLng(it.latitude, it.longitude)
                                cartViewModel.currentLatLng.value = LatLng(it.latitude, it.longitude)

                            } ?: run {
                                showToast("Please Try Again")
                            }
                        }
                    })


                    addOnCanceledListener(TaskExecutors.MAIN_THREAD, LoginFragmentCallbacks(this@LoginFragment))
                    addOnFailureListener(LoginFragmentCallbacks(this@LoginFragment))
                }
            } catch (e: Exception) {
                // Setup errors such as a missing Play services client are logged and shown as the
                // same retry toast.
                logException("CurrentLocationError", e)
                showToast("Please Try Again")
            }
        } else {
            hideLoadingDialog()
        }
    }


    /**
     * The empty-or-start alternation lets the pattern match anywhere, so find() takes the first
     * four consecutive digits; for "OTP 1234 for login" the match is "1234", and for "482913" it
     * is "4829".
     */
    private fun getOtpFromMessage(message: String) {
        val otpPattern: Pattern = Pattern.compile("(|^)\\d{4}")
        val matcher: Matcher = otpPattern.matcher(message)
        if (matcher.find()) {
            // group(0) is the whole match; it becomes the OTP text that verifyOTP later sends.
            matcher.group(0)?.let { loginViewModel.setOtpText(it) }
        }
    }

    /**
     * Opens the shared web page destination with a URL and a title; the query flag asks the site
     * to hide its header and footer.
     */
    private fun navToPPWebView() {
        val url =
            "https://www.shop.example/privacy-policy?hideHeaderFooter=true"
        val bundle = bundleOf("url" to url, "title" to getString(R.string.privacy_policy_text))
        navController.navigate(R.id.action_global_webPageFragment, bundle, null)
    }

    /**
     * Same web page destination as the privacy policy, with the terms URL and title.
     */
    private fun navToTCWebView() {
        val url =
            "https://www.shop.example/terms-and-conditions?hideHeaderFooter=true"
        val bundle = bundleOf("url" to url, "title" to getString(R.string.terms_of_use_text))
        navController.navigate(R.id.action_global_webPageFragment, bundle, null)
    }

    /**
     * Maps each state of the OTP request to the UI. LOADING shows the spinner. SUCCESS swaps the
     * phone dialog for the OTP dialog and logs a login attempt. ERROR marks the phone field as
     * invalid with the server message.
     */
    private fun observeOTPResponse() {
        loginViewModel.otpGenerateResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    showOTPDialog()
                    // The number is shown with a fixed +91 prefix, e.g. 9876543210 becomes
                    // "+919876543210".
                    showToast("An otp has been sent to this number +91" + loginViewModel.phoneNumber.value, true)
                    try {
                        AppsEventsForAnalytics.trackEvent(
                            "login_attempt",
                            bundleOf(
                                "source" to if (requireMainActivity()?.intent?.extras?.getString("deepLink")
                                        .isNullOrEmpty()
                                ) "Organic" else "Deeplink",
                                getString(R.string.phone_number_analytics) to loginViewModel.phoneNumber.value
                            )
                        )
                    } catch (e: Exception) {
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // The error flag and text are kept in the view model so the phone dialog can
                    // render them.
                    loginViewModel.setIsPhoneError(true)
                    loginViewModel.phoneErrorText.value = it.message
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                    // Analytics failures are caught so they cannot interrupt the error handling
                    // above.
                    try {
                        // fetchCartResponse is null if the cart has not been fetched yet, and then
                        // isOutletOffline is null too.
                        val result =
                            cartViewModel.fetchCartResponse.value
                        val isOutletOffline = result?.data?.outletInfo?.isOffline
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            isOutletOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> {}
            }
        }

        // Registered after the response observer so the error observer exists whenever these
        // requests run.
        errorEventObserve()
    }

    /**
     * Handles the OTP verification result. On success it stores the phone number, applies the
     * returned preferences, logs login events and sends the user profile to CleverTap; on error it
     * flags the OTP field.
     */
    private fun observeVerifyOTPResponse() {
        loginViewModel.verifyOTPResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    showToast("LoggedIn successfully", true)
                    // Runs in lifecycleScope, so the phone number is stored before the keyboard is
                    // hidden and the response is handed to the activity. All of this stops if the
                    // fragment's lifecycle is destroyed first.
                    lifecycleScope.launch {
                        loginViewModel.phoneNumber.value?.let { phoneNumber ->
                            loginViewModel.dataStoreHelper.setUserPhoneNumber(
                                phoneNumber
                            )
                        }
                        requireMainActivity()?.hideSoftKeyboard()
                        requireMainActivity()?.setPreference(it.data)

                    }
                    try {
                        // Computed once and shared by both the login_success and new_user events.
                        val deepLinkSource =
                            if (requireMainActivity()?.intent?.extras?.getString("deepLink")
                                    .isNullOrEmpty()
                            ) "Organic" else "Deeplink"
                        AppsEventsForAnalytics.trackEvent(
                            "login_success",
                            bundleOf(
                                "customer_id" to it.data?.cId,
                                "customer_name" to it.data?.fullName,
                                "source" to deepLinkSource,
                                getString(R.string.phone_number_analytics) to loginViewModel.phoneNumber.value,
                                getString(R.string.assigned_store) to it.data?.outLetId
                            )
                        )
                        // Sent only for accounts the server marks as new, on top of login_success.
                        // Its own try keeps a failure here from reaching the outer catch.
                        if (it.data?.isNewCustomer == true) {
                            try {
                                AppsEventsForAnalytics.trackEvent(
                                    "new_user",
                                    bundleOf(
                                        "customer_id" to it.data?.cId,
                                        "customer_name" to it.data?.fullName,
                                        "source" to deepLinkSource,
                                        getString(R.string.phone_number_analytics) to loginViewModel.phoneNumber.value,
                                        getString(R.string.assigned_store) to it.data?.outLetId
                                    )
                                )
                            } catch (e: Exception) {
                                Log.e("", e.stackTraceToString())
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("", e.stackTraceToString())
                    }
                    // Runs only when the response carries data; errors while building or sending
                    // the profile are swallowed.
                    it.data?.let { response: VerifyOTPResponse ->
                        try {
                            val properties = HashMap<String, Any?>()
                            // Without a full name, first and last names are joined with no space,
                            // e.g. "A" and "B" give "AB"; a null part is written as "null" by the
                            // string template.
                            properties["Name"] =
                                if (!response.fullName.isNullOrEmpty()) response.fullName.toString()
                                else "${response.firstName}${response.lastName}"

                            // Identity is the bare number, while Phone gets the +91 prefix, e.g.
                            // "9876543210" and "+919876543210".
                            properties["Identity"] = "${loginViewModel.phoneNumber.value}"
                            properties["Email"] = "${response.email}"
                            properties["Phone"] = "+91${loginViewModel.phoneNumber.value}"
                            properties["customer_id"] = "${response.cId}"
                            // Messaging opt-ins are set only for new customers; existing users
                            // keep whatever the profile already holds.
                            if (response.isNewCustomer == true) {
                                properties["MSG-push"] = true
                                properties["MSG-sms"] = true
                                properties["MSG-whatsapp"] = true
                            }
                            CleverTapAPI.getDefaultInstance(requireMainActivity() ?: requireActivity())?.onUserLogin(properties)
                        } catch (exception: Exception) {
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    // Set before the dialog is hidden so the OTP dialog shows its error state with
                    // the toast.
                    loginViewModel.isOTPError.value = true
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                    try {
                        val result =
                            cartViewModel.fetchCartResponse.value
                        val isOutletOffline = result?.data?.outletInfo?.isOffline
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            isOutletOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> {}
            }
        }
        errorEventObserve()
    }

    /**
     * Builds a new receiver whose listener launches the consent intent delivered with the SMS
     * broadcast; its result comes back through onActivityResult.
     */
    private fun registerBroadcastReceiver() {
        try {
            smsBroadcastReceiver = SmsBroadcastReceiver()
            smsBroadcastReceiver?.setSmsBroadcastReceiverListener(
                object :
                    SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                    override fun onSuccess(intent: Intent?) {
                        intent?.let {
                            // The intent is started only when it resolves to an activity in the
                            // Play services package and carries neither URI grant flag.
                            val target = it.resolveActivity(requireActivity().packageManager)
                            val grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            if (target != null &&
                                target.packageName == "com.google.android.gms" &&
                                (it.flags and grantFlags) == 0
                            ) {
                                startActivityForResult(it, REQ_USER_CONSENT)
                            }
                        }
                    }

                    override fun onFailure() {}
                })

            // This action string is the one the SmsRetriever API broadcasts when a matching SMS
            // arrives.
            val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // Flag 2: receiver is exported
            ContextCompat.registerReceiver(
                requireContext(),
                smsBroadcastReceiver,
                intentFilter,
                2)

        } catch (e: Exception) {
            Log.d("", e.stackTraceToString())
        }
    }

    private fun requestLocationPermission(context: Context) {
        // Nothing is requested once fine location is held.
        if (CommonMethods.hasFineLocationPermissions(context)) {
            return
        }
        // With coarse location already granted only fine is asked for (request code
        // RC_FINE_LOCATION_PERM). With neither granted, both are asked for under request code
        // RC_COARSE_LOCATION_PERM.
        if (CommonMethods.hasCoarseLocationPermissions(context)) {
            EasyPermissions.requestPermissions(this, context.getString(R.string.rationale_location), AppConstants.RC_FINE_LOCATION_PERM, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            EasyPermissions.requestPermissions(this, context.getString(R.string.rationale_location), AppConstants.RC_COARSE_LOCATION_PERM, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * The phone and OTP dialogs share the same phoneView host, so setting content here replaces
     * whichever dialog was shown. The view is hidden first and then brought back by
     * slideDown(300).
     */
    private fun showPhoneDialog(
        onClickPrivacyPolicy: () -> Unit,
        onClickTermsConditions: () -> Unit
    ) {
        binding?.bottomSheet?.phoneView?.visibility = View.GONE
        binding?.bottomSheet?.phoneView?.slideDown(300)
        binding?.bottomSheet?.phoneView?.setContent {
            PhoneDialog(loginViewModel, onClickPrivacyPolicy, onClickTermsConditions)
        }
    }

    private fun showOTPDialog() {
        binding?.bottomSheet?.phoneView?.visibility = View.GONE
        binding?.bottomSheet?.phoneView?.slideDown(300)
        binding?.bottomSheet?.phoneView?.setContent {
            // The second argument returns to the phone dialog and resets the OTP text and both
            // error flags, so an edited number starts clean. The third argument submits the OTP.
            OTPDialog(loginViewModel, { showPhoneDialog({ navToPPWebView() }, {navToTCWebView()})
                loginViewModel.setOtpText("")
                loginViewModel.setIsOTPError(false)
                loginViewModel.setIsPhoneError(false)
            }, { verifyOTP() })
        }
    }

    /**
     * A null sender lets the consent prompt match an SMS from any sender. The listeners only log,
     * and the actual message arrives later through the registered receiver.
     */
    private fun startSmsUserConsent() {
        try {
            requireActivity().let {
                SmsRetriever.getClient(it)
            }.startSmsUserConsent(null).apply {
                addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { _: Void? ->
                    Log.d("startSmsUserConsent", "On Success")
                })
                addOnFailureListener { Log.d("startSmsUserConsent", "On Failure") }
            }
        } catch (e: Exception) {
            Log.d("error", e.stackTraceToString())
        }
    }

    private fun verifyOTP() {
        // Verification is sent only when both the OTP text and the phone number are non-null;
        // otherwise the tap does nothing.
        loginViewModel.otpText.value?.let { otpTextLiveData ->
            loginViewModel.phoneNumber.value?.let { phoneNumberLiveData ->
                loginViewModel.verifyOTP(otpTextLiveData, phoneNumberLiveData)
            }
        }
    }

    /**
     * Any RESULT_OK with data is handled, whatever the request code. The extra key is the
     * SmsRetriever message extra; the full text is toasted and then searched for the OTP.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                val message: String? =
                    data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                message?.let { getOtpFromMessage(it) }
            } catch (e: Exception) {
                Log.e("", e.stackTraceToString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize mode keeps the bottom-sheet dialogs above the keyboard, and the visible state
        // opens the keyboard when the screen starts.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A login_view event is sent on every resume, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("page_name", "login_page")
        context?.let { AppsEventsForAnalytics.trackEvent("login_view", bundle) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so each start registers a new receiver.
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        try {
            // The catch absorbs the IllegalArgumentException that unregisterReceiver throws when
            // the receiver is not registered, e.g. if registration failed in onStart.
            requireActivity().unregisterReceiver(smsBroadcastReceiver)
        } catch (e: Exception) {
            Log.d("", e.stackTraceToString())
        }
    }

    /**
     * Order matters: the observers are attached before the phone dialog is shown, so the first OTP
     * request's state changes are seen. The permission request and location lookup are wrapped so
     * failures there do not block the rest of setup.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try {
            requestLocationPermission(requireContext())
            // Accessing these delegated properties forces each activity-scoped view model to be
            // created now.
            addressViewModel
            loginViewModel
            cartViewModel
            userPreferenceViewModel
            // Runs right after the permission request, so on a first launch fine location is
            // usually not yet granted and only the else branch runs.
            getCurrentLocation()
        } catch (e: Exception) {
        }

        try {
            cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(requireMainActivity() ?: requireActivity())
            // The background drawable is loaded from the host activity's resources and applied to
            // the binding root.
            binding?.root?.background = (requireMainActivity() ?: requireActivity()).getDrawable(R.drawable.login_background_new)
        } catch (e: Exception) {
            logException("LoginBackgroundError", e)
        }
        // Started once per view creation, while the receiver is registered in onStart.
        startSmsUserConsent()
        observeOTPResponse()
        observeVerifyOTPResponse()
        showPhoneDialog({ navToPPWebView() }, { navToTCWebView() })
    }

    /**
     * Left empty, so this screen adds no toolbar setup of its own.
     */
    override fun setToolbar() {

    }

    /**
     * Name used for this screen's load trace.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "LoginFragment-LoadTrace"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        // attachToParent is false so the fragment framework adds the view itself.
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    /**
     * Static entry points that take the fragment as a parameter; each checks isAdded before
     * touching the UI.
     */
    companion object {
        // A cancelled current-location request only closes the loading dialog.
        @JvmStatic
        fun onLocationComplete(loginFragment: LoginFragment) {
            if (loginFragment.isAdded) loginFragment.hideLoadingDialog()
        }

        // A failed request closes the dialog and asks the user to try again, like a null location.
        @JvmStatic
        fun onLocationFailure(loginFragment: LoginFragment, e: Exception) {
            logException("CurrentLocationError", e)
            if (loginFragment.isAdded) {
                loginFragment.hideLoadingDialog()
                loginFragment.showToast("Please Try Again")
            }
        }
    }
}
