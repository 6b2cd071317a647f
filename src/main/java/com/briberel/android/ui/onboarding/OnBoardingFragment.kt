/*
 * Shows onboarding content, once it loads, as Compose UI inside the view-binding layout, and sends
 * the user to login either from that UI or when loading fails. The shared onboarding view model's
 * response drives a loading dialog, the rendered content and the error handling. Both exits mark
 * onboarding as visited in mainViewModel before navigating. onResume logs a screen-view analytics
 * event.
 */
package com.briberel.android.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.databinding.FragmentOnboardingBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.onboarding.components.OnboardUI
import com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import kotlinx.coroutines.launch

class OnBoardingFragment : Hilt_OnBoardingFragment<FragmentOnboardingBinding>() {

    companion object {
        fun newInstance(): OnBoardingFragment {
            return OnBoardingFragment()
        }
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Activity-scoped, so the onboarding response is shared with the host activity; cartViewModel
     * below is fragment-scoped and is only read to enrich error analytics.
     */
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by viewModels()

    /**
     * Set firebase load trace name.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "OnBoardingFragment-LoadTime"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnboardingBinding {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter;
        // attachToRoot is false because the fragment attaches the view itself.
        return FragmentOnboardingBinding.inflate(layoutInflater, container, false)
    }

    override fun setToolbar() {} // We don't need a toolbar in the Onboarding fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
        // The dialog stays up until the observer receives a status other than LOADING.
        showLoadingDialog()
    }

    private fun observer() {
        onBoardingViewModel.onBoardingResponse.observe(
            viewLifecycleOwner
        ) {
                resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()

                    // Null or empty data renders nothing: the dialog is hidden but no content is
                    // set and no navigation happens.
                    if (resource.data != null && !resource.data.isNullOrEmpty()) {
                        binding?.onBoarding?.setContent {
                                Surface(color = colorResource(R.color.surface)) {
                                    // Passed to OnboardUI as its navigation callback, so the
                                    // visited flag is recorded before leaving for login through
                                    // the global action.
                                    val onboardNavAction: () -> Unit = {
                                        mainViewModel.setOnBoardingScreenVisited(true)
                                        navController.navigate(R.id.action_global_to_login_fragment, null, null)
                                    }

                                    val onBoardingContent = resource.data

                                    OnboardUI(
                                        onboardNavAction,
                                        onBoardingContent,
                                    )
                                }

                            }
                    }
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()

                    // A toast is shown only for a non-empty message.
                    if (resource?.message != null && resource.message.length > 0) {
                        showToast(resource.message, true)
                    }

                    // Analytics failures are only logged, so they never stop the navigation to
                    // login below.
                    try {
                        val currPosition: String? = CommonMethods.getCurrentPageName(navController)
                        CommonMethods.sendAnalyticsErrorToast(
                            currPosition,
                            resource.errorCode,
                            resource.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }

                    // A failed load still counts as visited, so the user goes to login just as
                    // when finishing onboarding.
                    lifecycleScope.launch {
                        mainViewModel.setOnBoardingScreenVisited(true)
                        navController.navigate(R.id.action_global_to_login_fragment, null, null)
                    }
                }
                else -> {
                    // Any other status only clears the dialog.
                    hideLoadingDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Track Screen View Analytics
        val viewItemBundle = Bundle()
        viewItemBundle.putString("page_name", "onboarding_page")
        // The screen-view event is sent only while the fragment has a context.
        if (context != null)
            AppsEventsForAnalytics.trackEvent("on_boarding_view", viewItemBundle)
    }
}
