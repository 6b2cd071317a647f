/*
 * Shows the account screen and routes its actions. When the view is created, it asks for the
 * profile and hosts a Compose `MyAccountView`, whose row indices map to navigation destinations,
 * with callbacks for logout and edit. It also watches `errorData` to send analytics. On each
 * resume it swaps in one observer on the profile LiveData, which shows or hides a loading dialog
 * and shows a toast on errors. Both view models are activity scoped, so their state, such as
 * `cartViewModel.fromCart`, is shared with other fragments of the same activity.
 */
package com.briberel.android.ui.myaccount.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.myprofile.MyProfileResponse
import com.briberel.android.databinding.FragmentMyAccountBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.ui.myaccount.components.MyAccountView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.FirebaseHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyAccountFragment :
    Hilt_MyAccountFragment<FragmentMyAccountBinding>() {

    /**
     * Activity scoped, so the profile LiveData, `errorData` and `dataStoreHelper` are the same
     * instances that other fragments in this activity use.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Used here to set `fromCart` before opening address selection and to read customer details
     * for the edit-profile analytics event.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMyAccountBinding = FragmentMyAccountBinding.inflate(layoutInflater, container, false)

    override fun setFirebaseLoadTraceName(): String =
        "FragmentMyAccountBinding-LoadTrace"

    override fun setToolbar() {
        // If the binding is null, no toolbar content is set; the title comes from the label of the
        // current navigation destination.
        binding?.toolbarView?.setContent {
            TextToolbar(
                title = navController.currentDestination?.label.toString(),
                showBack = true,
                showSearch = false,
                navController = navController
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The profile observer is registered on every resume, not once in `onViewCreated`;
        // `observeMyProfileResponse` removes the previous one so that copies never pile up.
        observeMyProfileResponse()
    }

    // The observer added on the last resume; the next resume replaces it instead of adding another.
    private var profileObserver: Observer<Resource<MyProfileResponse>>? = null

    private fun observeMyProfileResponse() {
        loginViewModel.apply {
            // LiveData keeps every observer it is given, so without this removal each pause and
            // resume would add another copy, and each status would run the dialog calls once per
            // copy.
            profileObserver?.let { myProfileResponse.removeObserver(it) }
            // A new observer receives the latest value as soon as the view lifecycle is active, so
            // after a resume the dialog matches the most recent status.
            profileObserver = Observer<Resource<MyProfileResponse>> {
                when(it.status){
                    Resource.Status.SUCCESS -> {
                        try {
                            hideLoadingDialog()
                        }catch (e: Exception) {
                            hideLoadingDialog()
                            Log.d("account", e.stackTraceToString())
                        }
                    }
                    // On an error, the dialog is closed first and then the message from the
                    // `Resource` is shown as a toast.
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
            }.also { myProfileResponse.observe(viewLifecycleOwner, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read once per view creation and captured by the Compose lambdas, so a change
        // to it shows only after the view is created again.
        val isReferAndEarnEnabled = FirebaseHelper.checkEnableReferAndEarnFlag()
        Log.d("isReferAndEarnEnabled", isReferAndEarnEnabled.toString())

        // The profile is requested on every view creation; the result reaches the observer that
        // `onResume` registers.
        loginViewModel.getProfile()

        // `selectIndex` receives a row index; indices 0 to 7 navigate, and any other index does
        // nothing.
        binding?.myAccountView?.setContent {
            MyAccountView(loginViewModel = loginViewModel,
                showReferAndEarn = isReferAndEarnEnabled,
                selectIndex = { count->
                    Log.d("count",count.toString())
                    when (count) {

                        //My orders
                        0 -> {
                            navController.navigate(R.id.action_global_to_myOrders, null, null)
                        }

                        //My Wallet
                        1 -> {
                            navController.navigate(R.id.action_global_to_wallet_fragment, null, null)
                        }

                        2 -> {
                            navController.navigate(R.id.action_global_to_loyality_points_view, null, null)
                        }
                        //change address
                        3 -> {
                            // For example, tapping row 3 stores `fromCart = false` in the shared
                            // cart view model before address selection opens, so that screen can
                            // see it was not opened from the cart.
                            cartViewModel.fromCart = false
                            navController.navigate(R.id.action_global_selectAddressFragment, null, null)
                        }

                        //refer and earn
                        4 -> {
                            // Index 4 navigates only while the flag is on, even if the view
                            // reports that index.
                            if (isReferAndEarnEnabled) {
                                navController.navigate(R.id.action_global_to_refer_and_earn_fragment, null, null)
                            }
                        }

                        //faq
                        5 -> {
                            // Rows 5, 6 and 7 all open the same web page fragment with "url" and
                            // "title" bundle keys; they differ only in the address and the title
                            // string resource.
                            val bundle = bundleOf(
                                "url" to "https://www.grocer.example/faq?hideHeaderFooter=true",
                                "title" to getString(R.string.faq_s_text)
                            )

                            navController.navigate(
                                R.id.action_global_webPageFragment,
                                bundle,
                                null
                            )
                        }

                        //TOU
                        6 -> {
                            val bundle = bundleOf(
                                "url" to "https://www.grocer.example/terms-and-conditions?hideHeaderFooter=true",
                                "title" to getString(R.string.terms_of_use_text)
                            )

                            navController.navigate(
                                R.id.action_global_webPageFragment,
                                bundle,
                                null
                            )
                        }

                        //ppv
                        7 -> {
                            val bundle = bundleOf(
                                "url" to "https://www.grocer.example/privacy-policy?hideHeaderFooter=true",
                                "title" to getString(R.string.privacy_policy_text)
                            )

                            navController.navigate(
                                R.id.action_global_webPageFragment,
                                bundle,
                                null
                            )
                        }

                        else -> {

                        }
                    }

                },
                actionLogOut = {
                    lifecycleScope.launch {
                        // Logout only writes the logged-in flag as false in the data store;
                        // nothing here navigates away.
                        loginViewModel.dataStoreHelper.setIsLoggedIn(false)
                    }
                },
                actionEdit = {
                    try {
                        // Navigation happens first, and the analytics event is sent afterwards in
                        // a coroutine; the surrounding try covers the navigate call and the
                        // launch, but not exceptions thrown later inside the coroutine.
                        navController.navigate(R.id.action_global_to_edit_profile, null, null)

                        lifecycleScope.launch {
                            // The customer id, name, phone number and outlet id are all read
                            // inside the coroutine from the cart view model's data store helper
                            // and sent with the "edit_profile" event.
                            AppsEventsForAnalytics.trackEvent(
                                "edit_profile", bundleOf(
                                    "customer_id" to cartViewModel.dataStoreHelper.getCustomerID(),
                                    "customer_name" to cartViewModel.dataStoreHelper.getFullName(),
                                    "customer_number" to cartViewModel.dataStoreHelper.getUserPhoneNumber(),
                                    "assigned_store" to cartViewModel.dataStoreHelper.getOutletID()
                                )
                            )
                        }
                    } catch (ex: java.lang.Exception) {
                        Log.e("", ex.stackTraceToString())
                    }
                })
        }

        loginViewModel.apply {
            errorData.observe(viewLifecycleOwner) {
                try {
                    // Only emissions with SUCCESS status reach analytics, tagged "account_page";
                    // null values and other statuses are ignored, and exceptions are only logged.
                    if (it?.status == Resource.Status.SUCCESS) {
                        analyticsErrorEvent(CommonMethods.getErrorBundle(it.data, "account_page"))
                    }
                } catch (e: Exception) {
                    Log.e("observer", e.toString())
                }
            }
        }


    }

}
