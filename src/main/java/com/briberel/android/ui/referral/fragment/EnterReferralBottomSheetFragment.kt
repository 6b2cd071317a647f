/*
 * Shows a bottom sheet where the user can enter a referral code or skip. The Compose content
 * passes the entered code to the activity-scoped view model, and this fragment observes the view
 * model's apply response. While the request runs, a loading dialog is shown. On success it logs an
 * analytics event and always clears the new-user flag. An eligible code closes the sheet, while an
 * ineligible one posts an error flag and message to the shared view model. A failed request shows
 * a toast and keeps the sheet open.
 */
package com.briberel.android.ui.referral.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.databinding.FragmentApplyReferralBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.referral.composable.EnterReferralBottomSheet
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class EnterReferralBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentApplyReferralBinding>() {

    /**
     * Scoped to the host activity, so flags posted here, such as showSnackbar or
     * applyReferralError, outlive this sheet and can be read by other screens.
     */
    private val referralViewModel: ReferralViewModel by activityViewModels()
    /**
     * Holds the last code passed to onReferralApply and is read when the analytics bundle is
     * built; it stays empty until the first apply.
     */
    var referralCode: String = ""

    private fun applyCouponEvent(eligible: Boolean?) {
        try {
            lifecycleScope.launch {

                val bundle = Bundle().apply {
                    // A null eligibility, for example when the response has no data, is recorded
                    // as false.
                    putBoolean("apply_code", eligible == true)
                    putString(
                        "customer_id",
                        referralViewModel.preferenceDataStoreHelper.getCustomerID()
                    )
                    putString(
                        "customer_name",
                        referralViewModel.preferenceDataStoreHelper.getFullName()
                    )
                    putString(
                        "phone_number",
                        referralViewModel.preferenceDataStoreHelper.getUserPhoneNumber()
                    )
                    putString(
                        "assigned_store",
                        referralViewModel.preferenceDataStoreHelper.getOutletID()
                    )
                    // Read when the coroutine runs, so it carries the code most recently applied.
                    putString("activation_code", referralCode)
                    putString(
                        "activation_type",
                        "Referral"
                    )
                }
                AppsEventsForAnalytics.trackEvent(
                    "apply_referral",
                    bundle
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun observeReferralResponse() {
        // Bound to viewLifecycleOwner, so updates stop once the sheet's view is destroyed.
        referralViewModel.applyCouponResponse.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    lifecycleScope.launch {
                        applyCouponEvent(it.data?.isEligible)
                        // Both false and null count as ineligible; the error is handed to the
                        // shared view model instead of being shown here, and the sheet stays open.
                        if (it.data?.isEligible != true) {
                            referralViewModel.applyReferralError.postValue(true)
                            referralViewModel.applyReferralErrorMessage.postValue(it.data?.campaignsMessage)
                            referralViewModel.preferenceDataStoreHelper.setIsNewUser(false)
                        } else {
                            referralViewModel.showSnackbar.postValue(true)
                            referralViewModel.preferenceDataStoreHelper.setIsNewUser(false)
                            // Only an eligible code closes the sheet, after the snackbar flag is
                            // posted.
                            dismiss()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // A network or server error leaves the sheet open so the user can retry or
                    // skip.
                    showToast(it.message)
                }
                else -> hideLoadingDialog()
            }
        })
    }

    private fun onSkipClick() {
        // The flag write is launched and is not awaited; dismiss runs straight after.
        lifecycleScope.launch {
            referralViewModel.preferenceDataStoreHelper.setIsNewUser(false)
        }
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("EnterReferral", "onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("EnterReferral", "EnterReferralBottomSheetFragment")
        // Back press and outside taps close the sheet only when the previous back stack entry is
        // referAndEarnFragment.
        isCancelable = navController.previousBackStackEntry?.destination?.id == R.id.referAndEarnFragment
        // Cleared as soon as the sheet is shown, so the flag ends up false whether the user
        // applies, skips or leaves.
        lifecycleScope.launch {
            referralViewModel.preferenceDataStoreHelper.setIsNewUser(false)
        }
        binding?.apply {
            referralView?.setContent {
                // The entered code goes first to applyCoupon and is then stored for the analytics
                // event.
                EnterReferralBottomSheet(onReferralApply = {
                    referralViewModel.applyCoupon(it)
                    referralCode = it
                }, onSkipClick = {
                    onSkipClick()
                }, referralViewModel = referralViewModel)
            }
        }
        // Registered on each view creation, and it follows the view's lifecycle.
        observeReferralResponse()
    }

    override fun setFirebaseLoadTraceName(): String {
        return "EnterReferralBottomSheetFragment"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentApplyReferralBinding {
        // Passes false for attaching so that inflation does not add the view to the container.
        return FragmentApplyReferralBinding.inflate(inflater, container, false)
    }
}
