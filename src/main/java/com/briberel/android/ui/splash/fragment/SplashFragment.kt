/*
 * Splash screen that picks the app's first destination and holds navigation back until the splash
 * animation ends. setUpOnSplash reads stored onboarding and login flags and any "deepLink" intent
 * extra, then puts one navigation step into functionQueue. The network-state collector and the
 * Play update check can later empty that queue and replace its contents with a maintenance or
 * update-page step. When the animation ends, startFunctionQueue runs the queued steps in order on
 * the main thread. Meanwhile observe shows or hides the loading dialog as the home CMS layout
 * loads.
 */
package com.briberel.android.ui.splash.fragment

import android.animation.Animator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.model.CMSData.PAGE
import com.briberel.android.databinding.ActivtySplashBinding
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.ErrorStatus
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.FirebaseHelper
import com.briberel.android.utils.logException
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class SplashFragment : BaseFragment<ActivtySplashBinding>() {

    /**
     * All view models are activity-scoped, so data fetched here, such as the home layout and the
     * last order, stays in the same instances the next screens read.
     */
    private val mainViewModel : MainViewModel by activityViewModels()
    private val onBoardingViewModel : OnBoardingViewModel by activityViewModels()
    private val homeViewModel : HomeViewModel by activityViewModels()
    private val userPreferenceViewModel : UserPreferenceViewModel by activityViewModels()
    private val cartViewModel : NewCartViewModel by activityViewModels()
    private val addressViewModel : AddressViewModel by activityViewModels()

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Computed once, on first use inside the update-check listener, and fixed for the fragment's
     * lifetime. A true force-update flag selects IMMEDIATE, anything else FLEXIBLE.
     */
    private val updateType by lazy {
        if (FirebaseHelper.checkForceUpdateFlag()) {
            AppUpdateType.IMMEDIATE
        } else {
            AppUpdateType.FLEXIBLE
        }

    }
    // Navigation steps that run one after another once the splash animation has ended
    private val functionQueue: LinkedBlockingQueue<suspend () -> Unit> = LinkedBlockingQueue()
    /**
     * Kept so that startFunctionQueue can cancel an earlier drain loop before starting another,
     * leaving only one loop taking from the queue.
     */
    private var functionQueueJob: Job? = null


    /**
     * The result arrives later, through the success listener only; a failed lookup is ignored and
     * the queued steps stay as they were. An available update that allows the chosen type replaces
     * the whole queue with the update page. If the drain loop is already running, that step runs
     * as soon as it is added, because the loop is blocked waiting on the queue.
     */
    private fun checkForAppUpdates() {

        // Create an instance of AppUpdateManager to handle updates
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())

        // Request update information
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Add an onSuccessListener to handle the update information
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo->
            Log.d("checkForAppUpdates",appUpdateInfo.toString())
            // Check if an update is available
            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Check if the selected update type is allowed
            val isUpdateAllowed = when (updateType) {
                AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                AppUpdateType.FLEXIBLE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                else -> false
            }
            Log.d("checkForAppUpdates1","updateType:${updateType==AppUpdateType.IMMEDIATE}"+" isUpdateAvailable:"+appUpdateInfo.updateAvailability()+", isUpdateAllowed:"+isUpdateAllowed)
            if (isUpdateAvailable && isUpdateAllowed) {
                Log.d("checkForAppUpdates2","isUpdateAvailable:"+isUpdateAvailable+", isUpdateAllowed:"+isUpdateAllowed)
                // If an update is available and allowed, show the app update page instead
                functionQueue.clear() // Clear the existing queue
                enqueueFunction {
                    goToAppUpdatePage()
                }

            }
        }
    }

    /**
     * The queue is unbounded, so offer always succeeds; steps run first-in, first-out.
     */
    fun enqueueFunction(function: suspend () -> Unit) {
        functionQueue.offer(function)
    }

    /**
     * Sends APP_FORCE_UPDATE as the error type whether updateType is IMMEDIATE or FLEXIBLE.
     */
    fun goToAppUpdatePage() {
        navController.navigate(R.id.action_global_to_maintenanceFragment,
            bundleOf(getString(R.string.error_type) to ErrorStatus.APP_FORCE_UPDATE), null)
    }


    /**
     * Any exception, including navigate finding no destination for the URI, queues the home step
     * instead, and the running drain loop takes it next. For example, with a queue of [deep link]
     * and a failing link, the loop runs gotoHome right after.
     */
    private fun gotoDeepLink() {
        try {
            val bundle = (requireMainActivity() ?: requireActivity()).intent.extras
            // Opened once: back from the link returns to the splash, which then goes home.
            (requireMainActivity() ?: requireActivity()).intent.removeExtra("deepLink")

            bundle?.let {
                val deepLink = it.getString("deepLink")
                deepLink?.let { link ->
                    val uri = Uri.parse(link)
                    navController.navigate(uri)
                }
            }
        } catch (e: Exception) {
            enqueueFunction { gotoHome() }
            recordExceptionInCrashlytics(e)
        }
    }


    /**
     * Reports the exception without rethrowing, so the caller carries on after the catch.
     */
    private fun recordExceptionInCrashlytics(e: Exception) {
        Firebase.crashlytics.recordException(e)
    }

    private fun gotoHome(){
        navController.navigate(R.id.action_global_to_home_fragment,null,null)
    }

    private fun gotoLogin(){
        navController.navigate(R.id.action_global_to_login_fragment,null,null)
    }

    fun gotoMaintenance(){
        navController.navigate(R.id.action_global_to_maintenanceFragment,
            bundleOf(getString(R.string.error_type) to ErrorStatus.NETWORK_ERROR), null)
    }

    private fun gotoOnBoarding(){
        navController.navigate(R.id.action_global_to_onboardingFragment,null,null)
    }

    /**
     * The observer is tied to the view's lifecycle, so it stops when the splash view is destroyed
     * after navigating away.
     */
    private fun observe() {

        homeViewModel.cmsPageLayoutResponse.observe(viewLifecycleOwner) { data ->
            when (data.status) {

                Resource.Status.SUCCESS -> {
                    // On success the dialog is hidden only after 700 ms. The coroutine belongs to
                    // the fragment's scope and is dropped if the fragment is destroyed first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(700)
                        hideLoadingDialog()
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(data.message)
                    // A failure while sending analytics is only logged, and by then the toast has
                    // already been shown.
                    try {
                        CommonMethods.sendAnalyticsErrorToast(CommonMethods.getCurrentPageName(navController), data.errorCode, data.message, null, cartViewModel.outletID, cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline)
                    }catch (e:Exception){
                        logException("AnalyticsError", e)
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
     * Runs before the animation listener is attached. runBlocking makes sure the first navigation
     * step is queued before the animation can end.
     */
    private fun setUpOnSplash() {

        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.preferenceDataStoreHelper.getConnectedToNetworkAsFlow()
                // A false left by an earlier session is cleared first, so only this start's failures count
                .onStart { withContext(Dispatchers.IO) { mainViewModel.preferenceDataStoreHelper.setConnectedToNetwork(true) } }
                .collect { connected ->
                    if (connected == false) {
                        try {
                            // Instead of the queued steps, as an update page does: leaving the splash ends the queue
                            functionQueue.clear()
                            enqueueFunction {
                                gotoMaintenance()
                            }
                                hideLoadingDialog()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
        }

        lifecycleScope.launch {
            val uuid = mainViewModel.preferenceDataStoreHelper.getUUID()
            Log.d("uuid", uuid.toString())
            // A null or blank stored UUID is replaced with a fresh random one; the inner val
            // shadows the one just read.
            if (uuid == null || uuid.isBlank()) {
                val uuid = UUID.randomUUID().toString()
                mainViewModel.setUUID(uuid)
            }

        }


        lifecycleScope.launch {
            val appToken = mainViewModel.preferenceDataStoreHelper.getAppToken()
            Log.d("app-token", appToken.toString())
            // Same rule for the app token: null or blank is replaced with a random UUID string.
            if (appToken == null || appToken.isBlank()) {
                mainViewModel.preferenceDataStoreHelper.setAppToken(UUID.randomUUID().toString())
            }

        }
        // Blocks the main thread until the preference reads return, so the queue's contents are
        // settled when onViewCreated continues.
        runBlocking {
            // A never-stored flag (null) counts as not onboarded. This path prefetches onboarding
            // data, starts its own update check and returns, skipping the login and home branch.
            if(mainViewModel.preferenceDataStoreHelper.getIsOnBoarder() != true){
                enqueueFunction {
                    gotoOnBoarding()
                }
                onBoardingViewModel.fetchOnBoardingData()
                checkForAppUpdates()
                return@runBlocking
            }
            // Only an explicit false routes to login; true or null take the branch below.
            if(mainViewModel.preferenceDataStoreHelper.getIsLoggedIn() == false){
                enqueueFunction {
                    gotoLogin()
                }
            }else {

                // Prefetches into the shared home view model; the layout request also drives the
                // loading dialog through observe.
                homeViewModel.getLastOrderDetails()
                homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())

                try {
                    val bundle = (requireMainActivity() ?: requireActivity()).intent.extras
                    val deepLink = bundle?.getString("deepLink")
                    // A non-empty "deepLink" extra queues gotoDeepLink, which reads the extra
                    // again when it runs; otherwise home is queued.
                    if (deepLink?.isNotEmpty() == true) {
                        enqueueFunction {
                            gotoDeepLink()
                        }
                    } else {
                        enqueueFunction {
                            gotoHome()
                        }
                    }
                }catch (e:Exception){
                    recordExceptionInCrashlytics(e)
                }
            }
            // Reached by both the login and the home path; the onboarding path has already called
            // it before returning.
            checkForAppUpdates()
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "SplashFragment-LoadTrace"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivtySplashBinding =
        ActivtySplashBinding.inflate(inflater, container, false)

    override fun setToolbar() {
        // no use
    }

    /**
     * Resets cached home CMS data so neither the observer nor the home screen starts from a
     * previous session's results. postValue applies these values on the main thread later, not
     * immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // live data clear
        homeViewModel.cmsPageLayoutResponse.postValue(Resource(Resource.Status.NULL, null))
        homeViewModel.cmsBannersResponse.postValue(mutableMapOf())
        homeViewModel.cmsCategoriesResponse.postValue(mutableMapOf())
        homeViewModel.cmsProductListResponse.postValue(mutableMapOf())
        lifecycleScope.launch {
            val isLoginModel = homeViewModel.dataStoreHelper.getIsLoggedIn()
            // The layout is fetched here only when the user is logged in and isSplashApiCall is
            // true; a null value for either skips the fetch.
            if (isLoginModel == true && homeViewModel.isSplashApiCall.value == true) {
                homeViewModel.getCMSPageLayoutResponse(PAGE.HOME_PAGE_V3.toString())
                Log.d("api","api call from splash "+homeViewModel.isSplashApiCall.value)
            }
        }


    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * setUpOnSplash fills the queue before the listener exists. Only onAnimationEnd starts the
     * drain; the other callbacks do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnSplash()
            hideLoadingDialog()
            binding?.animationView?.visibility = View.VISIBLE
            binding?.animationView?.enableMergePathsForKitKatAndAbove(true)
            binding?.animationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    startFunctionQueue()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }


            })
        lifecycleScope.launch(Dispatchers.Main) {
          if(  homeViewModel.dataStoreHelper.getIsLoggedIn() ==  true){
              homeViewModel.getLastOrderDetails()
          }

        }
        observe()
    }

    /**
     * Waits 100 ms, hides the animation, then loops for the rest of the job. It blocks an IO
     * thread on take and runs each step on the main thread.
     */
    fun startFunctionQueue() {
        functionQueueJob?.cancel()
        functionQueueJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                delay(100)
                withContext(Dispatchers.Main) {
                    binding?.animationView?.visibility = View.GONE
                }
                while (true) {
                    // runInterruptible lets cancelling the job interrupt the blocking take. The
                    // resulting CancellationException, like any exception thrown by a step, ends
                    // the loop through the catch below, and later steps are not run.
                    val function = runInterruptible { functionQueue.take() }
                    withContext(Dispatchers.Main) {
                        function()
                    }
                }
            }catch (e:Exception){
                logException("SplashException",e)
            }
        }
    }

}
