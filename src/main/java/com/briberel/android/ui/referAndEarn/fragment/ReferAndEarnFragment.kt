/*
 * Shows the refer-and-earn screen. When the view is created, it asks the activity-scoped
 * ReferralViewModel to load the user's campaign. It observes that LiveData to show or hide a
 * loading dialog and toast errors, and passes the same LiveData to a Compose screen. The screen's
 * two callbacks either log a share analytics event with the coupon and customer details, or
 * navigate to the enter-referral bottom sheet.
 */
package com.briberel.android.ui.referAndEarn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentReferAndEarnBinding
import com.briberel.android.domain.Resource.Status
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.referAndEarn.components.ReferAndEarnScreen
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.launch

class ReferAndEarnFragment : BaseFragment<FragmentReferAndEarnBinding>() {
    val referralViewModel by activityViewModels<ReferralViewModel>()

    private fun observeUserCampaignResponse() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // dialog and toast calls only run while the view exists.
        referralViewModel.getUserCampaignsResponse.observe(viewLifecycleOwner) { resource ->
            when(resource.status) {
                Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(resource.message)
                }
                Status.SUCCESS -> {
                    hideLoadingDialog()
                }
                Status.LOADING -> {
                    showLoadingDialog()
                }
                else -> hideLoadingDialog()
            }
        }
    }

    internal fun shareEvent() {
        try {
            lifecycleScope.launch {
                val bundle = Bundle().apply {
                    // The coupon is read from the latest campaign value at share time, so it is
                    // null if no successful response with a coupon has arrived yet.
                    putString("share_code", referralViewModel.getUserCampaignsResponse.value?.data?.coupon?.couponCode)
                    referralViewModel.preferenceDataStoreHelper.apply {
                        putString("customer_id", getCustomerID())
                        putString("customer_name", getFullName())
                        putString("phone_number", getUserPhoneNumber())
                        // The source is always the fixed "organic", whatever path led to the
                        // share.
                        putString("source", "organic")
                        putString("assigned_store", getOutletID())
                    }

                }
                AppsEventsForAnalytics.trackEvent("share_referral", bundle)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before the observer attaches, but LiveData delivers its latest value on
        // attach, so the current status still reaches the observer.
        referralViewModel.getUserCampaignResponse()
        observeUserCampaignResponse()
        binding?.mainComposeView?.setContent {
            // The middle lambda runs when the user shares. The trailing lambda opens the bottom
            // sheet for entering someone else's referral code.
            ReferAndEarnScreen(referralViewModel.getUserCampaignsResponse, { shareEvent() }) {
              navController.navigate(R.id.action_global_to_enter_referral_bottom_sheet_dialog)
            }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "WalletFragment-LoadTrace"
    }

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            // The title is the current navigation destination's label.
            TextToolbar(
                navController.currentDestination?.label.toString(),
                true, false, navController
            )
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReferAndEarnBinding =
        FragmentReferAndEarnBinding.inflate(inflater, container, false)
}
