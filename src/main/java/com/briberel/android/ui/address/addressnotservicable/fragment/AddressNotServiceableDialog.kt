/*
 * Shows a bottom-sheet dialog for an address that cannot be served, and renders a Compose widget
 * in it whose change action dismisses the dialog and whose logout action clears the logged-in
 * flag. The address comes from the reverse-geocoded result already held in the activity-scoped
 * AddressViewModel when there is one. Otherwise the dialog requests the saved address by the id in
 * UserPreferenceViewModel and observes the response. On either path an "enter_address" analytics
 * event records the area name and pincode with serviceability set to false.
 */
package com.briberel.android.ui.address.addressnotservicable.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.address.fullAddress
import com.briberel.android.databinding.FragmentAddressNotServicableDialogBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.addressnotservicable.component.NotServiceableWidgetNew
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import dagger.hilt.android.AndroidEntryPoint
import com.briberel.android.utils.logException
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddressNotServiceableDialog : Hilt_AddressNotServiceableDialog<FragmentAddressNotServicableDialogBinding>() {
    /**
     * Activity-scoped view models share state with the host activity, which is how a geocoding
     * result fetched by another screen is visible here.
     */
    private val addressViewModel by activityViewModels<AddressViewModel>()
    private val cartViewModel by activityViewModels<NewCartViewModel>()
    private val userPreferenceViewModel by activityViewModels<UserPreferenceViewModel>()
    val loginViewModel by activityViewModels<LoginViewModel>()

    /**
     * Builds the bundle inside a coroutine on the fragment's lifecycle scope, so the event is
     * dropped if the fragment is destroyed first. Customer id, name and phone are read from the
     * data store helper.
     */
    private fun sendAnalytics(areaName: String?, pincode: String) {
        lifecycleScope.launch {
            val bundle = bundleOf(
                getString(R.string.customer_id) to addressViewModel.dataStoreHelper.getCustomerID(),
                getString(R.string.customer_name) to addressViewModel.dataStoreHelper.getFullName(),
                getString(R.string.phone_number_analytics) to addressViewModel.dataStoreHelper.getUserPhoneNumber(),
                getString(R.string.address_servicesable) to false,
                getString(R.string.area_name) to areaName,
                getString(R.string.pincode) to pincode
            )
            AppsEventsForAnalytics.trackEvent(
                "enter_address",
                bundle
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null geocoding result selects the direct path; a null value or null data
        // falls through to fetching the saved address.
        if (addressViewModel.getAddressByLatLongResponse.value?.data != null) {
            addressViewModel.getAddressByLatLongResponse.value?.data?.address?.let {
                // The event is sent only when a postcode exists. The area name passed with it may
                // still be null.
                it.postCode?.let {
                    sendAnalytics(addressViewModel.getAddressByLatLongResponse.value?.data?.fullAddress(), it)
                }
            }
            // With a null binding the widget is not rendered, and nothing else reports it.
            binding?.addressNotServicableCompose?.setContent {
                NotServiceableWidgetNew(
                    onChangeClick = {
                        dismiss()
                    },
                    onLogout = {
                        lifecycleScope.launch {
                            // Logout only writes the flag. The dialog itself stays open.
                            loginViewModel.dataStoreHelper.setIsLoggedIn(false)
                        }
                    }
                )
            }
        }
        else{
            // No reverse-geocoded address available: load the saved address instead
            addressViewModel.getAddressById(userPreferenceViewModel.addressId)
            val addressByIdResponse = addressViewModel.addressByIdResponse
            // Observing with viewLifecycleOwner stops delivery once the dialog's view is
            // destroyed.
            addressByIdResponse.observe(viewLifecycleOwner) { addressResponse ->
                when (addressResponse.status) {
                    // Analytics needs both fullAddress and postCode, but the widget is rendered on
                    // success even when data is null.
                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        addressResponse.data?.let {
                            it.fullAddress?.let { fullAddress ->
                                addressResponse.data.postCode?.let {
                                    sendAnalytics(fullAddress, it)

                                }
                            }
                        }
                        binding?.addressNotServicableCompose?.setContent {
                            NotServiceableWidgetNew(
                                onChangeClick = {
                                    dismiss()
                                },
                                onLogout = {
                                    lifecycleScope.launch {
                                        loginViewModel.dataStoreHelper.setIsLoggedIn(false)
                                    }
                                }
                            )
                        }
                    }
                    // The error path shows the server message as a toast and then reports it to
                    // analytics with the current page, outlet id and offline flag.
                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        showToast(addressResponse.message)
                        // Any exception from building the analytics report is logged instead of
                        // rethrown, so a missing cart response or navigation state cannot crash
                        // the dialog.
                        try {
                            CommonMethods.sendAnalyticsErrorToast(
                                CommonMethods.getCurrentPageName(navController),
                                addressResponse.errorCode,
                                addressResponse.message,
                                null,
                                cartViewModel.outletID,
                                cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                            )
                        } catch (ex: Exception) {
                            logException("AnalyticsError", ex)
                        }
                    }
                    // A lost connection only removes the loader. No message is shown and the
                    // widget is not rendered.
                    Resource.Status.NETWORK_DISCONNECTED -> {
                        hideLoadingDialog()
                    }
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }
                    // The NULL status is treated like a finished load, so the loader started by
                    // LOADING does not stay visible.
                    Resource.Status.NULL -> {
                        hideLoadingDialog()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "AddressNotServicableDialog-LoadTrace"
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAddressNotServicableDialogBinding {
        // Passing false leaves attaching the inflated view to the dialog framework.
        return FragmentAddressNotServicableDialogBinding.inflate(inflater, container, false)
    }
}
