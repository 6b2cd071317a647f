/*
 * Shows the loyalty points screen. When the view is created, it checks the stored login flag:
 * signed-in users get their loyalty details fetched, and everyone else is sent to login. It then
 * renders a Compose view that shares the same loyalty view model. One observer on the detail
 * response drives the loading dialog and error toasts and reports errors to analytics. A second
 * observer on a separate error stream sends an error bundle, and each resume logs a page-view
 * event.
 */
package com.briberel.android.ui.loyalityPoints.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.databinding.FragmentLoyalityPointsBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.LoyaltyPageToolbar
import com.briberel.android.ui.loyalityPoints.components.LoyaltyPointsView
import com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoyalityPointsFragment :
    Hilt_LoyalityPointsFragment<FragmentLoyalityPointsBinding>() {

    private val loyalityViewModel: LoyalityViewModel by viewModels()
    /**
     * This instance is scoped to this fragment and is read only for outlet fields when reporting
     * error analytics.
     */
    private val cartViewModel: NewCartViewModel by viewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLoyalityPointsBinding {
        // The view is not attached to the container here, because the fragment framework attaches
        // it.
        return FragmentLoyalityPointsBinding.inflate(layoutInflater, container, false)
    }

    override fun setToolbar() {
        // The title is the current destination's label, and a missing label becomes the text
        // "null".
        binding?.toolbarView?.setContent {
            LoyaltyPageToolbar(
                navController.currentDestination?.label.toString(),
                showBack = true,
                showSearch = false,
                navController
            )
        }
    }

    override fun setFirebaseLoadTraceName(): String =
        "FragmentLoyalityPointsBinding-LoadTrace"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            // If the activity, its view model or the preference helper is null, the comparison is
            // false and the user is routed to login.
            val loggedIn =
                requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true
            if (loggedIn) {
                loyalityViewModel.fetchLoyalityDetails()
            } else {
                // Any loading dialog is dismissed before leaving, so it does not outlive this
                // screen.
                hideLoadingDialog()
                // Navigate to login
                navController.navigate(R.id.action_global_to_login_fragment)
            }
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        observe()
        binding?.loyalityPointsView?.setContent {
            LoyaltyPointsView(loyalityViewModel)
        }
    }

    fun observe() {
        loyalityViewModel.loyalityDetailResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    val response = it.data
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // A null or empty message skips the toast, but the analytics report below
                    // still runs.
                    if (it.message?.isNotEmpty() == true)
                        showToast(it.message, true)
                    // Looking up the page name or sending analytics may throw, so any failure is
                    // only logged and the screen stays usable.
                    try {
                        val pageName =
                            com.briberel.android.utils.CommonMethods.getCurrentPageName(navController)
                        CommonMethods.sendAnalyticsErrorToast(
                            pageName,
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel?.outletID,
                            cartViewModel?.fetchCartResponse?.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> hideLoadingDialog()
            }
        }
        loyalityViewModel.errorData.observe(viewLifecycleOwner) {
            try {
                // Only SUCCESS emissions carry error data worth reporting, and null emissions are
                // ignored.
                if (it?.status != null && it?.status == Resource.Status.SUCCESS) {
                    Log.e("loyalty", it.data.toString())
                    analyticsErrorEvent(
                        com.briberel.android.utils.CommonMethods.getErrorBundle(
                            it.data,
                            "loyalty_page"
                        )
                    )
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("page_name", "loyalty_page")
        // The event is sent only while the fragment is attached to a context.
        if (context != null)
            AppsEventsForAnalytics.trackEvent("loyalty_points", bundle)

    }
}
