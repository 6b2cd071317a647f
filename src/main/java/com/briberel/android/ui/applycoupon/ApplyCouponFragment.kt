/*
 * Hosts the coupon screen for the cart and reacts to the cart view model's coupon results. The
 * Compose screen sends apply clicks to the activity-scoped NewCartViewModel, and two LiveData
 * observers handle what comes back. Loading states show a dialog, errors show a toast, and
 * successes either navigate to the applied-coupon destination or log analytics. Because the view
 * model is shared with the activity, its results outlive this fragment's view, so the apply result
 * is tracked to avoid handling it twice.
 */
package com.briberel.android.ui.applycoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentApplyCouponBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.applycoupon.components.screen.ApplyCouponScreen
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.safeNavigateUp
import kotlinx.coroutines.launch
import com.briberel.android.utils.logException

class ApplyCouponFragment : BaseFragment<FragmentApplyCouponBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentApplyCouponBinding.inflate(inflater, container, false)

    /**
     * Scoped to the host activity, so cart and coupon state survive this fragment being destroyed
     * and recreated.
     */
    private val cartViewModel : NewCartViewModel by activityViewModels()

    /**
     * The last apply result this fragment acted on, kept across view recreation.
     */
    private var handledApplyCouponEvent: Any? = null

    /**
     * Logs two analytics events for one apply attempt, reading the customer fields in coroutines
     * on the fragment's lifecycle scope, which are cancelled once that lifecycle is destroyed.
     */
    private fun applyCouponEvent(eligible: Boolean?, referralCode: String?) {
        try {
            lifecycleScope.launch {
                val params = Bundle().apply {
                    // A null eligibility is stored as false, so only an explicit true counts as
                    // applied.
                    putBoolean("apply_code",eligible==true)
                    putString("customer_id", cartViewModel.dataStoreHelper.getCustomerID())
                    putString("customer_name", cartViewModel.dataStoreHelper.getFullName())
                    putString("phone_number", cartViewModel.dataStoreHelper.getUserPhoneNumber())
                    putString("assigned_store", cartViewModel.dataStoreHelper.getOutletID())
                    putString("activation_code", referralCode)
                    putString("activation_type", "Referral")
                }
                AppsEventsForAnalytics.trackEvent("apply_activation", params)
            }
            // Carries the same customer fields as the first event, with the code and status under
            // different keys.
            lifecycleScope.launch {
                val params = Bundle().apply {
                    putString("customer_id", cartViewModel.dataStoreHelper.getCustomerID())
                    putString("customer_name", cartViewModel.dataStoreHelper.getFullName())
                    putString("phone_number", cartViewModel.dataStoreHelper.getUserPhoneNumber())
                    putString("assigned_store", cartViewModel.dataStoreHelper.getOutletID())
                    putString("code_applied", referralCode)
                    putBoolean("coupon_status", eligible==true)

                }
                AppsEventsForAnalytics.trackEvent("coupon_apply", params)
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns the name used for this screen's load trace.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "ApplyCouponFragment-Loadtrace"
    }

    /**
     * No toolbar is set up here; back navigation comes from the screen's onBackClick.
     */
    override fun setToolbar() {}

    private fun observeApplyCoupon() {
        // LiveData hands a new observer its latest value, so a recreated view gets the last result
        // again. A result this fragment has already handled is skipped.
        cartViewModel.applyCouponInCartResponse.observe(viewLifecycleOwner) { event ->
            if (event === handledApplyCouponEvent) return@observe
            // Stored before handling, so a redelivery after navigating away and back does not
            // navigate or log again.
            handledApplyCouponEvent = event
            when (event.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // Only an eligible result navigates; an ineligible one still falls through to
                    // the analytics call below.
                    if (event.data?.isEligible == true) {
                        val desc = event.data?.description
                        val title = event.data?.message
                        navController.navigate(
                            R.id.action_apply_coupons, bundleOf(
                                "description" to desc,
                                "title" to title
                            )
                        )
                    }
                    // Runs for eligible and ineligible results alike, so both outcomes are logged.
                    applyCouponEvent(event.data?.isEligible, event.data?.couponCode ?: null)

                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(event.message)

                }

                Resource.Status.LOADING -> {
                    showLoadingDialog()

                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }

        // Unlike the apply result, list results are not deduplicated, so each delivery, including
        // one to a recreated view, runs these branches again.
        cartViewModel.getCouponsListResponse.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    lifecycleScope.launch {
                        try {
                            val params = Bundle().apply {
                                putString("page_name", "coupon_list_page")
                                // Holds the count as text, e.g. 3 coupons gives "3"; null data
                                // gives "null".
                                putString("coupon_available", it.data?.size.toString())
                                // Stored as the list's text form, e.g. "[A1, B2]", with a missing
                                // id shown as null.
                                putString("coupons_ids", it.data?.map { myCoupon-> myCoupon?.couponId }?.toList().toString())
                                putString("customer_id", cartViewModel.dataStoreHelper.getCustomerID())
                                putString("customer_name", cartViewModel.dataStoreHelper.getFullName())
                                putString("phone_number", cartViewModel.dataStoreHelper.getUserPhoneNumber())
                                // Takes the outlet from the view model, while the apply events
                                // read it from the data store.
                                putString("assigned_store", cartViewModel.outletID)

                            }
                            // Skips the event if the fragment is no longer attached to a context
                            // by the time the coroutine runs.
                            if (context!=null) {
                                AppsEventsForAnalytics.trackEvent("coupon_list_view", params)
                            }
                        } catch (e: Exception) {
                            logException("trackeventhome", e)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(it.message)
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


    override fun onResume() {
        super.onResume()
        try {
            // Any failure while hiding the keyboard is logged instead of crashing the resume.
            requireMainActivity()?.hideSoftKeyboard()
        }catch (e:Exception){
            logException("Exception", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeApplyCoupon()
        // Requests the list on every view creation, so returning to this screen fetches it again.
        cartViewModel.getCouponsList()

        binding?.mainComposeView?.setContent {
            // The entered code goes to the view model, and its result comes back through the apply
            // observer above.
            ApplyCouponScreen(
                onApplyClick= { cartViewModel.applyCouponInCart(couponCode = it)},
                cartViewModel = cartViewModel,
                onBackClick = { navController.safeNavigateUp()}
            )
        }
    }

}
