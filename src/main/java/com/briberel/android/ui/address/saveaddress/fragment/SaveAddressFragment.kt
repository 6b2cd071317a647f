/*
 * Lets the user fill in and submit a delivery address, either a new one built from a
 * reverse-geocoded location or an edit of an already saved address, both passed in as fragment
 * arguments. onViewCreated reads those arguments, registers LiveData observers on the shared
 * AddressViewModel and composes a SaveAddressView whose save callback calls saveAddress (add) or
 * updateAddress (update). Those methods hand requests to the view model, and the observers react
 * to the resulting Resource status. On success the handlers show or hide the loading dialog,
 * update user preferences, navigate, optionally refresh the cart and push analytics and CleverTap
 * profile data. Both paths clear getAddressByLatLongResponse, as onDestroy also does.
 */
package com.briberel.android.ui.address.saveaddress.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.data.model.address.fullAddress
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.common.City
import com.briberel.android.data.model.common.Country
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.common.PhoneNumber
import com.briberel.android.data.model.common.State
import com.briberel.android.databinding.FragmentAddressBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.saveaddress.components.SaveAddressView
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.clevertap.android.sdk.CleverTapAPI
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class SaveAddressFragment : Hilt_SaveAddressFragment<FragmentAddressBinding>() {

    /**
     * Scoped to the host activity, so the address, preference and cart state is shared with the
     * other fragments of that activity rather than recreated for this screen.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()
    /**
     * Filled from the "saved_address" argument in onViewCreated and read later inside the update
     * callback, so an edit always copies the address as it was when the view was created.
     */
    private var selectedSavedAddress: Addresses? = null

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(navController.currentDestination?.label.toString(), true, false, navController)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressBinding =
        FragmentAddressBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading the address list; observeAddressListResponse only uses its status to show
        // or hide the loading dialog.
        addressViewModel.getAddressList()
        observeAddressListResponse()

        val selectedAddress = when {
            // On API 33 and above the typed getParcelable is used; older versions use the
            // deprecated untyped call with a safe cast, so an argument of another type yields null
            // instead of throwing.
            Build.VERSION.SDK_INT >= 33 -> arguments?.getParcelable(
                "address",
                ReverseGeoCodeResponse::class.java
            )
            else -> @Suppress("DEPRECATION") (arguments?.getParcelable<Parcelable>("address") as? ReverseGeoCodeResponse)
        }
        selectedSavedAddress = when {
            Build.VERSION.SDK_INT >= 33 -> arguments?.getParcelable(
                "saved_address",
                Addresses::class.java
            )
            else -> @Suppress("DEPRECATION") (arguments?.getParcelable<Parcelable>("saved_address") as? Addresses)
        }
        // The enter_address event is sent only when both the composed full address and the post
        // code are non-null; the outlet id is turned into a string, so a null id is sent as
        // "null".
        selectedAddress?.fullAddress()?.let { selectedAddress.address?.postCode?.let { it1 ->
            sendAnalyticsEnterAddress(
                it,
                it1, userPreferenceViewModel.outletID.toString()
            )
        } }
        Log.d("selectedAddress", selectedAddress.toString())
        // Yields "" when there is no geocoded address or no post code, and null only if reading it
        // throws; the composable receives "" in both of those cases.
        val selectedPostCode: String? = try {
            selectedAddress?.address?.postCode ?: ""
        } catch (e: Exception) {
            logException("Error parsing postcode", e)
            null
        }
        // Registered before the content is set, so a save triggered from the composable always has
        // its response handled.
        observeAddAddress()
        observeUpdateAddress()
        // Which form is shown depends on the arguments: a geocoded address gives an empty form
        // with type "HOME" wired to saveAddress, while a saved address gives a form prefilled from
        // its fields and wired to updateAddress.
        binding?.addAddressView?.setContent {
            if (selectedAddress != null) {
                SaveAddressView(
                    locationName = selectedAddress.displayName?.primaryText ?: "",
                    fullAddress = selectedAddress.fullAddress(),
                    postCodeText = selectedPostCode ?: "",
                    navigateBack = { navigateBack() },
                    saveAddress = { type, name, landmark, isDefaultShippingAddress, houseNumber, locality, postCode ->
                        saveAddress(
                            type,
                            name,
                            landmark,
                            isDefaultShippingAddress,
                            houseNumber,
                            locality,
                            postCode
                        )
                    },
                    type = "HOME",
                    addressViewModel = addressViewModel
                )
            }
            // The callback copies the saved address with the edited values and applies the single
            // default flag to both the billing and shipping defaults. Fields the form does not
            // edit, such as city, geo info and phone number, are carried over unchanged.
            if (selectedSavedAddress != null) {
                SaveAddressView(
                    locationName = selectedSavedAddress?.addressPersonName ?: "",
                    fullAddress = selectedSavedAddress?.fullAddress.toString(),
                    postCodeText = selectedSavedAddress?.postCode,
                    navigateBack = { navigateBack() },
                    saveAddress = { type, name, landmark, isDefaultShippingAddress, houseNumber, locality, postCode ->
                        updateAddress(
                            selectedSavedAddress?.copy(
                                type = type,
                                addressPersonName = name,
                                landmark = landmark,
                                isDefaultBillingAddress = isDefaultShippingAddress,
                                isDefaultShippingAddress = isDefaultShippingAddress,
                                addressLine1 = houseNumber,
                                addressLine2 = locality,
                                postCode = postCode
                            )
                        )
                    },
                    fullNameInp = selectedSavedAddress?.addressPersonName ?: "",
                    houseNoInp = selectedSavedAddress?.addressLine1 ?: "",
                    localityInp = selectedSavedAddress?.addressLine2 ?: "",
                    landmarkInp = selectedSavedAddress?.landmark ?: "",
                    type = selectedSavedAddress?.type,
                    addressViewModel = addressViewModel,
                    isDefaultShippingAddress = selectedSavedAddress?.isDefaultShippingAddress
                )
            }
        }
    }

    /**
     * Navigates to the listing destination by id instead of popping the back stack.
     */
    private fun navigateBack() {
        navController.navigate(R.id.addressListingFragment, null, null)
    }

    /**
     * Handles the result of addNewAddress. On SUCCESS the follow-up work runs in a main-thread
     * coroutine. ERROR shows the message and reports it. LOADING shows the dialog, and any other
     * status only hides it.
     */
    private fun observeAddAddress() {
        addressViewModel.addNewAddressResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        Log.d("Address", response.data.toString())
                        // If the returned address id equals the view model's selectedAddressId,
                        // the coroutine returns here and skips the preference update, navigation,
                        // cart refresh, analytics and profile push. Only this coroutine is exited,
                        // and the dialog has already been hidden.
                        if (addressViewModel.selectedAddressId == response.data?.addressId) return@launch
                        // Preferences are changed only when the server sets recycleCache. The
                        // address id falls back to the saved address's id, and a null outlet id is
                        // stored as "".
                        if (response.data?.recycleCache == true) {
                            userPreferenceViewModel.addressId =
                                response.data?.addressId ?: selectedSavedAddress?.addressId
                            userPreferenceViewModel.dataStoreHelper.setOutletID(response.data?.outletId.orEmpty())
                        }
                        // runBlocking holds the main thread until navigateAfterPreference
                        // completes. This happens only when an outlet id is already known, for
                        // example after the recycleCache branch stored a non-empty one.
                        if (!userPreferenceViewModel.outletID.isNullOrEmpty()) {
                            runBlocking {
                                requireMainActivity()?.navigateAfterPreference()
                            }
                        }
                        // When the screen was reached from the cart, the cart is refreshed against
                        // the address id held in preferences, which may have just been replaced
                        // above.
                        if (cartViewModel.fromCart) {
                            cartViewModel.refreshCart(
                                refreshCartRequest = RefreshCartRequest(
                                    addressId = userPreferenceViewModel.addressId
                                )
                            )
                        }
                        // Clears the reverse-geocode result so that screens observing it do not
                        // reuse the location that was just saved.
                        addressViewModel.getAddressByLatLongResponse.postValue(null)
                        sendAnalyticsSaveAddress(
                            response.data?.addressLine1 ?: "",
                            response.data?.postCode ?: "",
                            response.data?.outletId
                        )
                        // Each profile value is built with toString on a nullable chain, so
                        // missing fields are pushed as the text "null". Any exception from
                        // CleverTap is logged and does not stop the success handling.
                        try {
                            CleverTapAPI.getDefaultInstance(requireContext(), null)?.let {
                                it.pushProfile(
                                    hashMapOf<String, Any>(
                                        "City" to response.data?.zoneShortCode.toString(),
                                        "Country" to response.data?.country?.name.toString(),
                                        "State" to response.data?.state?.name.toString(),
                                        "ZIP" to response.data?.postCode.toString(),
                                        "outlet_id" to response.data?.outletId.toString()
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            logException("CleverTap Error", e)

                        }
                    }
                }

                // The error report is wrapped in try/catch so an analytics failure cannot stop the
                // toast and the hiding of the dialog, which happen first.
                Resource.Status.ERROR -> {
                    showToast(response.message)
                    hideLoadingDialog()
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            response.errorCode,
                            response.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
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
     * Only drives the loading dialog: LOADING shows it and every other status hides it. The list
     * data itself is not read here.
     */
    private fun observeAddressListResponse() {
        addressViewModel.addressListResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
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
     * Handles the result of updateAddress. Unlike the add path, SUCCESS always navigates, and it
     * does not update preferences or refresh the cart.
     */
    private fun observeUpdateAddress() {
        addressViewModel.updateAddressResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        runBlocking {
                            requireMainActivity()?.navigateAfterPreference()
                        }
                        // Replaces the success value with a copy whose status is NULL. A later
                        // observer, for example after returning to this screen, then falls into
                        // the else branch and only hides the dialog instead of navigating again.
                        addressViewModel.updateAddressResponse.value =
                            response.copy(status = Resource.Status.NULL)
                        addressViewModel.getAddressByLatLongResponse.postValue(null)
                        try {
                            CleverTapAPI.getDefaultInstance(requireContext(), null)?.let {
                                it.pushProfile(
                                    hashMapOf<String, Any>(
                                        "City" to response.data?.zoneShortCode.toString(),
                                        "Country" to response.data?.country?.name.toString(),
                                        "State" to response.data?.state?.name.toString(),
                                        "ZIP" to response.data?.postCode.toString(),
                                        "outlet_id" to response.data?.outletId.toString()
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            logException("CleverTap Error", e)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    showToast(response.message)
                    hideLoadingDialog()
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            response.errorCode,
                            response.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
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

    override fun setFirebaseLoadTraceName(): String = "SaveAddressFragment-LoadTime"

    /**
     * Builds an add request from the form values plus the geocoded argument, which is read again
     * here rather than captured. City, country and coordinates come from that argument, and each
     * coordinate stays null when missing instead of becoming "null".
     */
    private fun saveAddress(
        type: String,
        name: String,
        landmark: String,
        isDefaultShippingAddress: Boolean,
        houseNumber: String,
        locality: String,
        postCode: String,
    ) {
        val selectedAddress = when {
            Build.VERSION.SDK_INT >= 33 -> arguments?.getParcelable(
                "address",
                ReverseGeoCodeResponse::class.java
            )

            else -> @Suppress("DEPRECATION") (arguments?.getParcelable<Parcelable>("address") as? ReverseGeoCodeResponse)
        }
        // The request always marks the address as default billing and shipping and leaves the
        // state empty. updatePreference is false when the screen was opened from the cart. For
        // example, with fromCart true, the server is told not to update preferences.
        val addAddressRequest = AddAddressRequest(
            type = type,
            name = name,
            landmark = landmark,
            isDefaultBillingAddress = true,
            isDefaultShippingAddress = true,
            addressLine1 = houseNumber,
            addressLine2 = locality,
            addressLine3 = selectedAddress?.fullAddress(),
            city = City(null, selectedAddress?.address?.city),
            geoInfo = GeoInfo(
                latitude = selectedAddress?.address?.geoLocation?.latitude?.toString(),
                longitude = selectedAddress?.address?.geoLocation?.longitude?.toString(),
            ),
            country = Country(
                code = selectedAddress?.address?.countryCode,
                name = selectedAddress?.address?.country
            ),
            state = State(null, null),
            postCode = postCode,
            phoneNumber = PhoneNumber(
                number = runBlocking {
                    // The stored phone number is read synchronously on the calling thread before
                    // the request is built, and it is paired with the fixed country code "+91".
                    addressViewModel.dataStoreHelper.getUserPhoneNumber()
                },
                countryCode = "+91"
            ),
            updatePreference = !cartViewModel.fromCart
        )
        addressViewModel.addNewAddress(addAddressRequest)
    }

    /**
     * Reads customer id, name and phone number from the data store inside a lifecycle coroutine,
     * so the event is dropped if the fragment's lifecycle ends first. It then tracks enter_address
     * with the area name, pin code and assigned store.
     */
    private fun sendAnalyticsEnterAddress(areaName: String, pincode : String, outletID : String) {
        lifecycleScope.launch {
            val customerId = addressViewModel.dataStoreHelper.getCustomerID()
            val customerName = addressViewModel.dataStoreHelper.getFullName()
            val phoneNumber = addressViewModel.dataStoreHelper.getUserPhoneNumber()
            val analyticsBundle = bundleOf(
                getString(R.string.customer_id) to customerId,
                getString(R.string.customer_name) to customerName,
                getString(R.string.phone_number_analytics) to phoneNumber,
                getString(R.string.area_name) to areaName,
                getString(R.string.pincode) to pincode,
                "assigned_store" to outletID
            )
            AppsEventsForAnalytics.trackEvent("enter_address", analyticsBundle)
        }
    }

    /**
     * Same data store reads as the enter event, plus a servicesable flag that is always true. The
     * outlet id may be null, in which case assigned_store is put into the bundle as null.
     */
    private fun sendAnalyticsSaveAddress(areaName: String, pincode : String, outletID : String?) {
        lifecycleScope.launch {
            val customerId = addressViewModel.dataStoreHelper.getCustomerID()
            val customerName = addressViewModel.dataStoreHelper.getFullName()
            val phoneNumber = addressViewModel.dataStoreHelper.getUserPhoneNumber()
            val addressServicesAble = true
            val analyticsBundle = bundleOf(
                getString(R.string.customer_id) to customerId,
                getString(R.string.customer_name) to customerName,
                getString(R.string.phone_number_analytics) to phoneNumber,
                getString(R.string.address_servicesable) to addressServicesAble,
                getString(R.string.area_name) to areaName,
                getString(R.string.pincode) to pincode,
                "assigned_store" to outletID
            )
            AppsEventsForAnalytics.trackEvent("save_address", analyticsBundle)
        }
    }

    /**
     * A null element does nothing. Otherwise the request is built from the edited copy: a blank
     * type becomes "HOME" and a blank addressLine3 is sent as null, while both default flags are
     * always true.
     */
    private fun updateAddress(element: Addresses?) {
        if (element != null) {
            val updateAddressRequest = AddAddressRequest(
                type = if (element.type.isNullOrBlank()) "HOME" else element.type,
                name = element.addressPersonName,
                landmark = element.landmark,
                isDefaultBillingAddress = true,
                isDefaultShippingAddress = true,
                addressLine1 = element.addressLine1,
                addressLine2 = element.addressLine2,
                addressLine3 = element.addressLine3.takeIf { !it.isNullOrBlank() },
                city = element.city,
                geoInfo = element.geoInfo,
                country = element.country,
                state = element.state,
                postCode = element.postCode,
                phoneNumber = element.phoneNumber,
                updatePreference = !cartViewModel.fromCart
            )
            addressViewModel.updateAddress(updateAddressRequest, element.addressId)
            // The save_address event is sent right after the update request is issued, before its
            // response arrives, so it is tracked even if the update later fails.
            sendAnalyticsSaveAddress(element.addressLine1 ?: "", element.postCode ?: "", element.outletId)
        }
    }

    /**
     * Clears the reverse-geocode result when the fragment is destroyed, so a later visit does not
     * pick up a stale location.
     */
    override fun onDestroy() {
        super.onDestroy()
        addressViewModel.getAddressByLatLongResponse.postValue(null)
    }
}
