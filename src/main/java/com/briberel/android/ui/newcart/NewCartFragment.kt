/*
 * Shows the user's cart and payment panel and drives checkout from cart to the payment screen,
 * using view models scoped to the activity. onViewCreated registers LiveData observers with the
 * view lifecycle, and onResume then checks the login flag and either fetches the cart or sends the
 * user to login. Each successful cart response redraws the Compose cart and payment content and
 * rebuilds paymentViewModel.selectedPaymentOption from the server's flags. Tapping a payment
 * option edits that list and sends it; the returned cart is copied back into
 * fetchCartDetailsResponse, which redraws the screen. A successful reservation requests charges,
 * and a successful charge opens the payment screen; onPause resets both responses so neither is
 * replayed.
 */
package com.briberel.android.ui.newcart

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Log.getStackTraceString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.payments.ChargeRequest
import com.briberel.android.databinding.FragmentNewCartBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.isStockAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.briberel.android.utils.logException
import com.briberel.android.data.model.error.ErrorEventData

class NewCartFragment : BaseFragment<FragmentNewCartBinding>() {


    /**
     * Scoped to the activity, so this state outlives the fragment and is shared with other screens
     * of the same activity; CartContent and PaymentContent receive this fragment and can reach
     * these public view models.
     */
    val cartViewModel: NewCartViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    val paymentViewModel: PaymentViewModel by activityViewModels()
    val addressViewModel: AddressViewModel by activityViewModels()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("NewCartFragment", "reorder on onAttach call")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("NewCartFragment", "reorder on onDestroy call")

        // Failures while hiding the cart bar and bottom nav are logged and reported to
        // Crashlytics, so the rest of teardown still runs.
        try {
            requireMainActivity()?.showViewCartBar(false)
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {
            Log.e("Error", getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireMainActivity()?.showViewCartBar(false)
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {
            Log.e("Error", getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onPause() {
        super.onPause()
        // Reset to NULL because LiveData replays its last value to a new observer; a stale SUCCESS
        // here would open the payment screen or request charges again when the view comes back.
        paymentViewModel.chargesResponse.value = Resource(Resource.Status.NULL, null)
        cartViewModel.cartV3ReservationResponse.value = Resource(Resource.Status.NULL, null)
        try {
            requireMainActivity()?.showViewCartBar(false)
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {
            Log.e("Error", getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        Log.e("NewCartFragment", "reorder on onPause call")
    }

    private fun observeCouponRemove() {
        // A successful coupon removal refetches the whole cart at the current location, so totals
        // and the coupon area are redrawn by observer2.
        cartViewModel.removeCouponInCartResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(it.message)
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    cartViewModel.fetchUserDetailsCartList(addressViewModel.currentLatLng.value)
                    showToast("Remove Coupon Successfully")
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
        // The coupon list response is used here only to show and hide the loading dialog and to
        // toast errors.
        cartViewModel.getCouponsListResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(it.message)
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    private fun observePatchPaymentOptionResponse() {
        // A successful update returns full cart data; it replaces data in the current cart
        // Resource while keeping its status, so observer2 redraws the screen. If no cart was
        // loaded yet, copy yields null, null is posted, and observer2 ignores it.
        paymentViewModel.newUpdatePaymentOptionRequest.observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    cartViewModel.fetchCartDetailsResponse.postValue(
                        cartViewModel.fetchCartDetailsResponse.value?.copy(
                            data = it.data
                        )
                    )
                    // Tells the payment flow whether an external payment gateway call is needed
                    // for the updated selection.
                    paymentViewModel.callOnlinePayment.postValue(it.data?.isExternalPgcallRequired)
                }

                null -> {}

                else -> {
                    hideLoadingDialog()
                }
            }
        }
        // Reservation precedes charging: only when the server confirms the reservation are charges
        // requested, and the loading dialog stays up until chargesResponse settles.
        cartViewModel.cartV3ReservationResponse.observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    if (it?.data?.isReservationSuccess == true) {
                        // Redeemable options are collected before payment modes, so with wallet
                        // and a card both selected the request carries [wallet, card].
                        val updatePaymentOptions =
                            arrayListOf<UpdatePaymentOptionRequest.SelectedPaymentOption>()
                        (cartViewModel.fetchCartDetailsResponse.value?.data)?.redeemablePaymentOptions?.forEach {
                            if (it?.isSelected == true) {
                                updatePaymentOptions.add(it.toSelectedPaymentOption())
                            }
                        }
                        (cartViewModel.fetchCartDetailsResponse.value?.data)?.paymentModes?.paymentOptions?.forEach {
                            if (it?.isSelected == true) {
                                updatePaymentOptions.add(it.toSelectedPaymentOption())
                            }
                        }
                        paymentViewModel.getCharges(
                            ChargeRequest(
                                (cartViewModel.fetchCartDetailsResponse.value?.data)?.paymentIntentId,
                                updatePaymentOptions
                            )
                        )
                    } else {
                        hideLoadingDialog()
                        if ((it?.data?.cart != null)) {
                            try {
                                requireMainActivity()?.showViewCartBar(false)
                                requireMainActivity()?.showBottomNav(false)
                            } catch (e: Exception) {
                                Log.e("Error", getStackTraceString(e))
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                            cartViewModel.fetchCartDetailsResponse.postValue(
                                cartViewModel.fetchCartDetailsResponse.value?.copy(data = it.data?.cart)
                            )
                        }
                    }
                }

                null -> {}

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    private fun observer2() {
        // Main renderer for the cart; every emission, including those posted back by the payment
        // and reservation observers, runs through here.
        cartViewModel.fetchCartDetailsResponse.observe(viewLifecycleOwner) { it ->
            Log.d("totals",it.toString())
            when (it?.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    it?.data?.let {
                        sendAnalyticsViewCart(it)
                    }
                    // The cart view is shown before the data check; a SUCCESS with null data hides
                    // it again in the else branch below.
                    binding?.cartView?.visibility = View.VISIBLE
                    if (it.data != null) {
                        paymentViewModel.callOnlinePayment.postValue(it.data?.isExternalPgcallRequired)
                        if (it.data?.paymentModes?.paymentOptions != null) {
                            // The list is rebuilt from server flags on every emission; clearing
                            // first keeps entries from piling up across refreshes.
                            paymentViewModel.selectedPaymentOption.clear()
                            // Default is the selected option, or the first one when none is selected
                            cartViewModel.setDefaultSelectedPaymentOption(
                                try {
                                    it.data!!.paymentModes!!.paymentOptions!!.firstOrNull { option -> option?.isSelected == true }
                                        ?: it.data!!.paymentModes!!.paymentOptions!!.firstOrNull()
                                } catch (e: Exception) {
                                    it.data!!.paymentModes!!.paymentOptions!!.firstOrNull()
                                }
                            )
                            // Order of entries: selected payment modes, then the all-unselected
                            // fallback, then selected redeemables; nothing is added when
                            // paymentOptions is null, not even redeemables.
                            it.data!!.paymentModes!!.paymentOptions!!.forEach { item ->
                                if (item?.isSelected == true) {
                                    paymentViewModel.selectedPaymentOption.add(
                                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                                            item?.code, item.paymentOptionId
                                        )
                                    )
                                }
                            }
                            // When every option is explicitly unselected, the first one is sent
                            if (it.data!!.paymentModes!!.paymentOptions!!.all { it?.isSelected == false }) {
                                // An option whose isSelected is null makes all() false, so
                                // [A=false, B=null] adds nothing here; an empty list makes all()
                                // true while firstOrNull is null, so an entry with null code and
                                // id is added.
                                val payment =
                                    it.data!!.paymentModes!!.paymentOptions!!.firstOrNull()
                                paymentViewModel.selectedPaymentOption.add(
                                    UpdatePaymentOptionRequest.SelectedPaymentOption(
                                        payment?.code, payment?.paymentOptionId
                                    )
                                )
                            }
                            it.data!!.redeemablePaymentOptions?.forEach { item ->
                                if (item?.isSelected == true) {
                                    paymentViewModel.selectedPaymentOption.add(
                                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                                            item?.code, item.paymentOptionId
                                        )
                                    )
                                }
                            }
                        }
                        // Compose content is set again on each success so it is redrawn from the
                        // latest view model state.
                        binding?.cartView?.setContent {
                            CartContent(fragment = this@NewCartFragment)
                        }
                        // The payment panel is shown only while the cart has at least one line.
                        binding?.paymentView?.visibility = if(!it.data?.cartLines.isNullOrEmpty()) View.VISIBLE else View.GONE
                        binding?.paymentView?.setContent {
                            PaymentContent(cartV3Response = it, fragment = this@NewCartFragment)
                        }
                        // If any cart line carries an alert whose status passes isStockAlert, the
                        // user is sent to the product-not-available screen; this check runs again
                        // on every successful emission.
                        it.data?.cartLines?.filter {
                           it?.cartLineAlerts?.any { it?.status?.isStockAlert() == true } ?: false
                        }?.apply {
                            if (isNotEmpty()) {
                                navController.navigate(R.id.action_global_to_product_not_available_fragment)
                            }
                        }
                    } else {
                        binding?.cartView?.visibility = View.GONE
                    }
                    hideLoadingDialog()
                }

                // On error the payment panel is hidden and the error is reported to analytics with
                // page name, error code, outlet id and the offline flag from fetchCartResponse, a
                // separate LiveData.
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    binding?.paymentView?.visibility = View.GONE
                    if (!it?.message.isNullOrEmpty()) {
                        showToast(it?.message, true)
                    }
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        binding?.paymentView?.visibility = View.GONE
                        logException("AnalyticsError", e)
                    }
                }

                null -> {}

                else -> {
                    hideLoadingDialog()
                    if (!it?.message.isNullOrEmpty()) {
                        showToast(it?.message, true)
                    }
                }
            }
        }
        // errorData is cast loosely; only a SUCCESS carrying error details sends an analytics
        // error bundle tagged cart_page, and any failure is only logged.
        cartViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null) {
                    if (it?.status == Resource.Status.SUCCESS) {
                        analyticsErrorEvent(
                            CommonMethods.getErrorBundle(
                                it.data, "cart_page"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
        // Charges are requested by the reservation observer; onPause resets this to NULL, which
        // only hides the dialog.
        paymentViewModel.chargesResponse.observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.NETWORK_DISCONNECTED -> hideLoadingDialog()
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // Kept on the shared view model so the payment screen can read the full
                    // charge; the bundle below carries only amount and order id.
                    paymentViewModel.successCharge = it?.data
                    // Both arguments are strings: a centAmount of 12500 becomes "12500", and a
                    // missing value becomes "null" through toString.
                    navController.navigate(
                        R.id.action_global_to_payment_fragmentt, bundleOf(
                            "price" to it?.data?.orderAmount?.centAmount.toString(),
                            "orderId" to it?.data?.pspOrderId.toString()
                        )
                    )
                }

                Resource.Status.ERROR -> {
                    if (!it?.message.isNullOrEmpty()) {
                        showToast(it?.message, true)
                    }
                    hideLoadingDialog()
                }

                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.NULL -> hideLoadingDialog()
                else -> {}
            }
        }
        cartViewModel.clearCartResponse.observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    if (it.data?.success == true) {
                        // After a successful clear, the response is reset to NULL so a later
                        // observer does not replay the success.
                        cartViewModel.clearCartResponse.postValue(Resource(Resource.Status.NULL, null))
                    }
                }

                Resource.Status.LOADING -> showLoadingDialog()
                null -> {}
                else -> {
                    hideLoadingDialog()
                    if (!it?.message.isNullOrEmpty()) {
                        showToast(it?.message, true)
                    }
                }
            }
        }
    }

    /**
     * Removes the given lines through the view model, passing the current location as well.
     */
    fun removeCartLines(cartId: String?, removeCartLinesRequest: RemoveCartLinesRequest?) {
        cartViewModel.deleteUnServiceableCartLines(
            cartId, removeCartLinesRequest,
            addressViewModel.currentLatLng.value
        )
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewCartBinding {
        return FragmentNewCartBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Each time the screen resumes, it logs a cart_view analytics event and reloads the cart, so
     * changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        try {
            val bundle = Bundle().apply {
                putString("page_name", "cart_page")
            }
            if (context != null) {
                AppsEventsForAnalytics.trackEvent("cart_view", bundle)
            }
            requireMainActivity()?.showViewCartBar(false)
            // The bottom nav is hidden again after 500 ms; lifecycleScope cancels this if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                delay(500)
                requireMainActivity()?.showBottomNav(false)
            }
            // The login flag is read from the preference store inside a coroutine; logged-in users
            // get a fresh cart fetch, others go to login with the dialog dismissed.
            lifecycleScope.launch(Dispatchers.Main) {
                val isLoggedIn = requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true
                if (isLoggedIn) {
                    cartViewModel.fetchUserDetailsCartList(addressViewModel.currentLatLng.value)
                } else {
                    hideLoadingDialog()
                    navController.navigate(R.id.action_global_to_login_fragment)
                }
            }
        } catch (e: Exception) {
            Log.e("Error", getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sent on every successful cart emission, in a coroutine tied to this fragment's lifecycle.
     */
    private fun sendAnalyticsViewCart(it: NewCartDetailsV3Response) {
        lifecycleScope.launch {
            MyFirebaseAnalyticsTracker.sendAnalyticsViewCartEvent(it, this@NewCartFragment)
        }
    }
    /**
     * Builds the proceed_to_pay analytics event from whatever cart, address and coupon responses
     * the view models hold now; any exception while building is reported to Crashlytics and the
     * event is not sent.
     */
    fun sendProceedToPayEvent() {
        lifecycleScope.launch {
            try {
                val response = cartViewModel.fetchCartDetailsResponse.value?.data
                val address = addressViewModel.addressByIdResponse.value?.data
                val cartApplyCouponResponse = cartViewModel.applyCouponInCartResponse.value?.data

                val deliveryMode =
                    cartViewModel.fetchCartDetailsResponse.value?.data?.deliveryMethods?.firstOrNull { it?.isSelected == true }
                val instructions =
                    response?.deliveryInstructions?.deliveryInstructionsOptions?.filter { it?.isSelected == true }
                val bundle = Bundle()
                bundle.putInt("quantity", response?.totalUnits ?: 0)
                bundle.putBoolean("is_login", true)
                // Drops the first character of the first amount label before parsing, so "$249.50"
                // gives 249.5; if parsing fails, VALUE is left out.
                response?.netAmountPayable?.amount?.labels?.firstOrNull()?.text?.substring(1)
                    ?.toDoubleOrNull()?.let {
                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, it)
                    }
                bundle.putString("cart_id", response?.cartId)
                bundle.putString("pincode", address?.postCode)
                bundle.putString("assigned_store", address?.outletId)
                bundle.putString(
                    "store_status",
                    CommonMethods.getStoreStatus(response?.outletInfo?.isOffline)
                )
                // True when the cart's address differs from the stored default address.
                bundle.putBoolean(
                    "change_address_clicked",
                    response?.addressId != addressViewModel.dataStoreHelper.getDefaultAddress()
                )

                // Each redeem flag is the isSelected of the first redeemable option with that
                // code, and false when no such option exists.
                bundle.putBoolean(
                    "wallet_redeem",
                    response?.redeemablePaymentOptions?.firstOrNull { it?.code == "WALLET" }?.isSelected
                        ?: false
                )
                bundle.putBoolean(
                    "loyalty_redeem",
                    response?.redeemablePaymentOptions?.firstOrNull { it?.code == "LOYALTY" }?.isSelected
                        ?: false
                )
                bundle.putString("cart_id", response?.cartId)
                // Selected instruction labels are joined with commas, for example "Leave at
                // door,Ring bell", or "none" when nothing is selected.
                bundle.putString(
                    "delivery_instruction_selected",
                    if (instructions.isNullOrEmpty()) "none" else instructions.joinToString(",") { it?.label.orEmpty() }
                )
                bundle.putString(
                    "delivery_notes",
                    if (response?.specialNotes.isNullOrEmpty()) "No notes" else response?.specialNotes
                )
                // Promotion and coupon_code both read "Not Applied" when the applied coupon code
                // is null or empty.
                bundle.putString(
                    "promotion",
                    if (cartApplyCouponResponse?.couponCode.isNullOrEmpty()) "Not Applied"
                    else cartApplyCouponResponse?.description
                )
                bundle.putString(
                    "coupon_code",
                    if (cartApplyCouponResponse?.couponCode.isNullOrEmpty()) "Not Applied"
                    else cartApplyCouponResponse?.couponCode
                )
                bundle.putString("delivery_mode", deliveryMode?.code)
                bundle.putString(
                    "slot_selected",
                    deliveryMode?.dateWiseSlots?.firstOrNull { it?.isSelected == true }?.deliverySlots?.firstOrNull { it?.isSelected == true }?.description
                )
                bundle.putString(
                    "slot_selected_id",
                    deliveryMode?.dateWiseSlots?.firstOrNull { it?.isSelected == true }?.deliverySlots?.firstOrNull { it?.isSelected == true }?.slotId
                )
                // Index of the selected slot within the selected date's slots, so [s0, s1*, s2]
                // gives "1"; with no selected date the chain is null and "null" is stored, and
                // with no selected slot indexOf(null) finds no slot and gives "-1".
                bundle.putString(
                    "slot_position",
                    deliveryMode?.dateWiseSlots?.firstOrNull { it?.isSelected == true }?.deliverySlots?.indexOf(
                        deliveryMode.dateWiseSlots?.firstOrNull { it?.isSelected == true }?.deliverySlots!!.firstOrNull { it?.isSelected == true },
                    ).toString()
                )
                // Display names of all cart lines, joined with ", ".
                bundle.putString(
                    "items_cart",
                    response?.cartLines?.map { it?.items?.displayName }?.joinToString().toString()
                )
                AppsEventsForAnalytics.trackEvent("proceed_to_pay",bundle)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Called when an option is toggled: selecting adds an entry, deselecting removes one built
     * from the same code and id, then the whole list is sent; the response comes back through
     * observePatchPaymentOptionResponse.
     */
    fun updatePaymentMethods(code: String?, paymentOptionId : String?, isSelected: Boolean?) {
        if (isSelected == true) {
            paymentViewModel.selectedPaymentOption.add(
                UpdatePaymentOptionRequest.SelectedPaymentOption(
                    code, paymentOptionId
                )
            )
            Log.d("payment_method ", " method: " + paymentViewModel.selectedPaymentOption)
        } else {
            try {
                // Removal matches by equals on a new instance, so an entry is removed only if
                // SelectedPaymentOption equality compares code and id.
                paymentViewModel.selectedPaymentOption.remove(
                    UpdatePaymentOptionRequest.SelectedPaymentOption(
                        code, paymentOptionId
                    )
                )
            } catch (e: Exception) {
                Log.e("PaymentRemoveExp", getStackTraceString(e))
            }
        }
        Log.d("paymentOptions", paymentViewModel.selectedPaymentOption.toString())
        paymentViewModel.updatePaymentOptionV3()
    }
    /**
     * The title is the current destination's label; a missing label would show as "null".
     */
    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(
                title = navController.currentDestination?.label.toString(),
                true, false, navController
            )
        }
    }


    /**
     * Name under which the base class records this screen's load-time trace.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "FragmentNewCart-LoadTime"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            requireMainActivity()?.showViewCartBar(false)
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {
            Log.e("Error", getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Tapping the dimmed background behind the payment options sheet closes it.
        binding?.bottomSheetBackground?.setOnClickListener {
            this.paymentViewModel.setShowPaymentOptions(false)
        }

        // Observers are registered with viewLifecycleOwner after the view exists, so they stop
        // when the view is destroyed and are registered again for a new view.
        observer2()
        observePatchPaymentOptionResponse()
        observeCouponRemove()
    }
}
