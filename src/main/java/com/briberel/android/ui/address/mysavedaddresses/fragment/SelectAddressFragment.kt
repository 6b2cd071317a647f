/*
 * Shows the user's saved addresses so one can be chosen, deleted or added. It shares three
 * activity-scoped view models with other screens. onViewCreated attaches observers to the address
 * view model's LiveData and requests the list. A successful list renders a Compose
 * SelectAddressView whose callbacks drive the rest. Choosing an address either refreshes the cart
 * and returns to it, or sends an address update whose result is handled in observeUpdateAddress.
 * The cart view model's fromCart and fromAddress flags select which path runs and whether the user
 * preference view model gets a new address and outlet.
 */
package com.briberel.android.ui.address.mysavedaddresses.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.databinding.FragmentSelectAddressBinding
import com.briberel.android.domain.Resource
import com.briberel.android.domain.Resource.Status
import com.briberel.android.ui.address.mysavedaddresses.components.SelectAddressView
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.safePopBackStack
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.HashMap

class SelectAddressFragment : BaseFragment<FragmentSelectAddressBinding>() {

    override fun setFirebaseLoadTraceName(): String {
        return "SelectAddressFragment-LoadTrace"
    }

    /**
     * Activity scope means the address list, selected id and flags set here are the same instances
     * other fragments in this activity read and write.
     */
    private val addressViewModel by activityViewModels<AddressViewModel>()
    private val userPreferenceViewModel by activityViewModels<UserPreferenceViewModel>()
    private val cartViewModel by activityViewModels<NewCartViewModel>()

    /**
     * Maps each status of updateAddressResponse to the loading dialog, then navigation and
     * preference storage on success, or a toast and analytics report on error.
     */
    private fun observeUpdateAddress() {
        addressViewModel.updateAddressResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    showLoadingDialog()
                }
                Status.SUCCESS -> {
                    hideLoadingDialog()

                    // runBlocking makes navigateAfterPreference complete before the preference
                    // fields below are written and before the response is reset.
                    lifecycleScope.launch {
                        runBlocking {
                            requireMainActivity()?.navigateAfterPreference()
                        }
                        // Preferences change only when the server marks recycleCache and the
                        // update was not a user selection, because updateAddress sets fromAddress
                        // to the isSelected value.
                        if (it.data?.recycleCache == true && !cartViewModel.fromAddress) {
                            userPreferenceViewModel.addressId = it.data.addressId
                            userPreferenceViewModel.outletID = it.data.outletId
                        }
                        // Status NULL makes the replayed value harmless when a recreated view
                        // re-observes this LiveData: it falls into the else branch and only hides
                        // the dialog instead of navigating again.
                        addressViewModel.updateAddressResponse.value =
                            it.copy(status = Status.NULL)
                    }

                    // Profile fields use toString on nullable values, so a missing field is sent
                    // as the text "null"; a failure here is only logged and does not affect the
                    // navigation already launched.
                    try {
                        val eventValue = HashMap<String, Any>()
                        eventValue["City"] = it.data?.zoneShortCode.toString()
                        eventValue["Country"] = it.data?.country?.name.toString()
                        eventValue["State"] = it.data?.state?.name.toString()
                        eventValue["ZIP"] = it.data?.postCode.toString()
                        eventValue["outlet_id"] = it.data?.outletId.toString()
                        CleverTapAPI.getDefaultInstance(requireContext(), null)?.pushProfile(eventValue)
                    } catch (e: Exception) {
                        logException("CleverTap Error", e)
                    }
                }
                Status.ERROR -> {
                    hideLoadingDialog()
                    // A null message counts as length 0, so neither a null nor an empty message
                    // produces a toast.
                    if ((it.message?.length ?: 0) > 0) {
                        showToast(it.message, true)
                    }
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }
                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Registers the list, delete and error-event observers; all are tied to viewLifecycleOwner, so
     * they are removed with the view and registered again when onViewCreated runs next.
     */
    private fun observer() {
        addressViewModel.addressListResponse.observe(viewLifecycleOwner) {
            try {
                when (it.status) {
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    Status.SUCCESS -> {
                        hideLoadingDialog()
                        // With null data nothing is composed and the component's visibility is
                        // left unchanged.
                        if (it.data != null) {
                            binding?.selectAddressComponent?.visibility = View.VISIBLE
                            // The composable body clears the shared addresses list and refills it
                            // from the response, so it always mirrors the latest server list;
                            // toList hands the view a copy that later clears cannot alter.
                            binding?.selectAddressComponent?.setContent {
                                addressViewModel.addresses?.clear()
                                try {
                                    if (it?.data?.isNotEmpty() == true) {
                                        addressViewModel.addresses?.addAll(it.data)
                                    }
                                } catch (e: Exception) {
                                    logException("AnalyticsError", e)
                                }
                                // Editing is not offered from this screen; the callback ignores
                                // its arguments.
                                SelectAddressView(
                                    list = addressViewModel.addresses?.toList(),
                                    editClick = { _, _ -> },
                                    defaultClick = { _, addressData, isClicked ->
                                        if (addressData.isServiceable == true) {
                                            if (cartViewModel.fromCart) {
                                                // The cart refresh is requested first, then any cart
                                                // already on the back stack is popped, and the
                                                // navigate below opens a fresh cart with this screen
                                                // removed, so Back from the cart does not return
                                                // here.
                                                cartViewModel.refreshCart(
                                                    refreshCartRequest = RefreshCartRequest(
                                                        addressId = addressData.addressId,
                                                    ),
                                                )
                                                navController.safePopBackStack(
                                                    R.id.newCartFragment,
                                                    inclusive = true,
                                                )
                                                // Open the cart and drop this screen from the back stack
                                                navController.navigate(
                                                    R.id.action_global_newCartFragment,
                                                    null,
                                                    NavOptions.Builder()
                                                        .setPopUpTo(R.id.selectAddressFragment, true)
                                                        .build()
                                                )
                                            } else {
                                                // Outside the cart flow the choice becomes an
                                                // address update; isClicked decides whether it is
                                                // forced to be the default.
                                                updateAddress(addressData, isClicked)
                                            }
                                        } else {
                                            showToast("This address is not serviceable")
                                        }
                                    },
                                    deleteClick = { _, addressData ->
                                        addressViewModel.deleteAddress(addressId = addressData?.addressId)
                                        cartViewModel.fromAddress = true
                                        if (addressViewModel.selectedAddressId == addressData?.addressId) {
                                            // The delete request has been sent, and the list
                                            // reloads when deleteAddressResponse succeeds. If the
                                            // deleted address was the selected one, the
                                            // replacement is the first other address flagged as
                                            // default shipping, for example the second of three
                                            // entries when only that one is flagged.
                                            val address =
                                                addressViewModel.addresses?.firstOrNull {
                                                    it?.isDefaultShippingAddress == true &&
                                                        it.addressId != addressData?.addressId
                                                }

                                            // Preferences are switched only outside the cart flow,
                                            // only when a replacement exists, and only when it has
                                            // recycleCache set.
                                            if (!cartViewModel.fromCart) {
                                                if (address != null) {
                                                    if (address.recycleCache == true) {
                                                        userPreferenceViewModel.addressId = address.addressId
                                                        userPreferenceViewModel.outletID = address.outletId
                                                    }
                                                }
                                            }
                                            // The toast appears whenever the selected address was
                                            // deleted, even when no replacement was found and
                                            // preferences were left as they were.
                                            showToast("Selected address deleted, setting default address")
                                        }
                                    },
                                    addNewAddress = {
                                        cartViewModel.fromAddress =
                                            addressViewModel.isAddressServiceable && !cartViewModel.fromCart
                                        navController.navigate(
                                            R.id.action_global_to_address_listing_fragment,
                                            null,
                                            null
                                        )
                                    },
                                )
                            }
                        }
                    }
                    // List errors hide the dialog, show a non-empty message and report the page,
                    // code, outlet and offline flag; a failure while reporting is only logged.
                    Status.ERROR -> {
                        hideLoadingDialog()
                        if ((it.message?.length ?: 0) > 0) showToast(it.message, true)
                        try {
                            CommonMethods.sendAnalyticsErrorToast(
                                CommonMethods.getCurrentPageName(navController),
                                it.errorCode,
                                it.message,
                                null,
                                cartViewModel.outletID,
                                cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                            )
                        } catch (e: Exception) {
                            Log.e("AnalyticsError", "${e.message}")
                        }
                    }
                    else -> {
                        // Any other status, including the reset NULL state, hides the dialog and
                        // still surfaces a non-empty message.
                        hideLoadingDialog()
                        if ((it.message?.length ?: 0) > 0) showToast(it.message, true)
                    }
                }
            } catch (e: Exception) {
                // Catching here keeps one bad emission from crashing the screen; the observer
                // stays registered for later values.
                Log.e("search", e.toString())
            }
        }
        // A successful delete re-fetches the list, which re-triggers the list observer and
        // recomposes the view without the removed entry.
        addressViewModel.deleteAddressResponse.observe(viewLifecycleOwner) {
            try {
                when (it.status) {
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    Status.SUCCESS -> {
                        hideLoadingDialog()
                        // A SUCCESS status whose body lacks success == true only hides the dialog.
                        if (it.data?.success == true) {
                            addressViewModel.getAddressList()
                        }
                    }
                    Status.ERROR -> {
                        hideLoadingDialog()
                        if ((it.message?.length ?: 0) > 0) showToast(it.message, true)
                        try {
                            CommonMethods.sendAnalyticsErrorToast(
                                CommonMethods.getCurrentPageName(navController),
                                it.errorCode,
                                it.message,
                                null,
                                cartViewModel.outletID,
                                cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                            )
                        } catch (e: Exception) {
                            Log.e("AnalyticsError", "${e.message}")
                        }
                    }
                    else -> {
                        hideLoadingDialog()
                        if ((it.message?.length ?: 0) > 0) showToast(it.message, true)
                    }
                }
            } catch (e: Exception) {
                Log.e("search", e.toString())
            }
        }

        // Values that are not a Resource cast to null and are ignored; only SUCCESS events are
        // logged, tagged with the address list page name.
        addressViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null && it.status == Status.SUCCESS) {
                    analyticsErrorEvent(
                        CommonMethods.getErrorBundle(
                            it.data,
                            "address_list_page",
                        ),
                    )
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
    }

    /**
     * Builds the update request from an existing address. Its response reaches
     * observeUpdateAddress through updateAddressResponse.
     */
    internal fun updateAddress(element: Addresses, isSelected: Boolean) {
        // Recorded before the request is sent so the success handler can tell a user selection
        // from a plain update.
        cartViewModel.fromAddress = isSelected
        val addressData = AddAddressRequest(
            type = if (element.type.isNullOrBlank().not())
                element.type
            else "HOME",
            name = element.addressPersonName,
            landmark = element.landmark,
            isDefaultShippingAddress = if (isSelected) {
                // A selected address becomes both the default shipping and the default billing
                // address; otherwise both flags keep their current values.
                true
            } else {
                element.isDefaultShippingAddress
            },
            isDefaultBillingAddress = if (isSelected) {
                true
            } else {
                element.isDefaultBillingAddress
            },
            addressLine1 = element.addressLine1,
            addressLine2 = element.addressLine2,
            addressLine3 = if (element.addressLine3 == null) null else element.addressLine3.ifBlank { null },
            city = element.city,
            geoInfo = element.geoInfo,
            country = element.country,
            state = element.state,
            postCode = element.postCode,
            phoneNumber = element.phoneNumber,
            updatePreference = !cartViewModel.fromCart,
        )
        // The address id is passed separately because the request body carries only the editable
        // fields.
        addressViewModel.updateAddress(addressData, element.addressId)
    }

    /**
     * Sends the view event on every resume, not only the first, and only while the fragment has a
     * context.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString(
            "page_name",
            "address_list_page",
        )
        context?.let {
            AppsEventsForAnalytics
                .trackEvent(
                    "select_address_view",
                    bundle,
                )
        }
    }
    /**
     * List observers are attached before the list request so its loading and result states are
     * handled; the update observer follows and also reacts to an update response that already
     * holds a value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
        addressViewModel.getAddressList()
        observeUpdateAddress()
    }

    /**
     * The title comes from the current destination's label, and a null label shows as "null". The
     * serviceability flag is passed to the toolbar alongside it.
     */
    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(
                navController.currentDestination?.label.toString(),
                addressViewModel.isAddressServiceable,
                false,
                navController,
            )
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSelectAddressBinding {
        // The binding is inflated without attaching to the container; the fragment framework adds
        // the root view itself.
        return FragmentSelectAddressBinding.inflate(inflater, container, false)
    }
}
