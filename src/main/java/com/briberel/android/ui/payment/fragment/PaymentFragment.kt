/*
 * Starts payment for the order whose id arrives in the fragment arguments under "orderId", then
 * reacts to the place-order result. On view creation it clears the previous place-order response,
 * subscribes to it, and then launches payment. Payment either opens Razorpay checkout, when
 * callOnlinePayment is true, or asks the main activity to place the order directly. Both view
 * models are activity-scoped, so their cart and payment state is shared with other screens of the
 * same activity. A SUCCESS result sends a "purchase" analytics event built from cart data and
 * opens order confirmation; an ERROR result shows a toast, resets the response and navigates up.
 */
package com.briberel.android.ui.payment.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentPaymentBinding
import com.briberel.android.domain.Resource
import com.briberel.android.domain.Resource.Status
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.safeNavigateUp
import com.briberel.android.application.KPNApplication
import com.razorpay.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.briberel.android.utils.logException

class PaymentFragment : BaseFragment<FragmentPaymentBinding>() {

    /**
     * Activity-scoped, so the cart details, coupon and cart id read for the purchase event come
     * from the same instance the cart screens filled.
     */
    val cartViewModel: NewCartViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentBinding {
        return FragmentPaymentBinding.inflate(inflater, container, false)
    }

    override fun setFirebaseLoadTraceName(): String {
        return "PaymentFragment-LogTrace"
    }

    override fun setToolbar() {
    }

    /**
     * Runs on the main dispatcher because it builds checkout options from resources and opens
     * checkout against the activity.
     */
    private fun launchPayment() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A missing argument yields null, which is passed on unchanged both to the checkout
            // options and to placeOrder.
            val orderId = arguments?.getString("orderId")
            try {
                // The comparison with true makes a null value behave like false, so an unset flag
                // takes the direct placeOrder branch.
                if (paymentViewModel.callOnlinePayment.value == true) {
                    // Prefers the main activity's application context, falling back to the plain
                    // activity and then to the fragment context.
                    val ctx = (requireMainActivity() ?: requireActivity()).applicationContext ?: requireContext()
                    Checkout.preload(ctx)
                    val co = Checkout()
                    co.setKeyID(getString(R.string.razorpay_api_key))
                    co.setImage(R.mipmap.ic_launcher)
                    co.setFullScreenDisable(true)

                    // Options for the Razorpay checkout
                    val options = JSONObject()
                    options.put("name", getString(R.string.app_name))
                    options.put("description", getString(R.string.razorpay_description))
                    options.put("currency", "INR")
                    options.put("send_sms_hash", true)
                    options.put("order_id", orderId)
                    // 15 * 60 gives 900 seconds.
                    options.put("timeout", 15 * 60) // in seconds=> 15 minutes
                    // Razorpay reads the theme colour as a hex string, so the resource colour int
                    // is converted first.
                    options.put(
                        "theme.color",
                        CommonMethods.toHexColor(ResourcesCompat.getColor(resources, R.color.secondary, null))
                    )

                    val prefill = JSONObject()
                    // Only the first emitted phone number is used, so checkout opens once with
                    // that contact.
                    paymentViewModel.dataStoreHelper.getUserPhoneNumberAsFlow().first().let {
                        prefill.put("contact", it)
                        options.put("prefill", prefill)
                        // Checkout is opened from inside the let, so it runs only after the phone
                        // number has been read.
                        co.open((requireMainActivity() ?: requireActivity()), options)
                    }
                } else {
                    // The safe call means nothing happens when requireMainActivity returns null.
                    requireMainActivity()?.placeOrder(orderId)
                }
            } catch (e: Exception) {
                // Failures are only logged and sent to Crashlytics; the user gets no message from
                // this method.
                Log.e("Error", Log.getStackTraceString(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun observePlaceOrder() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        paymentViewModel.placeOrderResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    try{
                        lifecycleScope.launch{
                            // Picks the first delivery method flagged as selected; every slot
                            // field below is read through it and becomes null when none is
                            // selected.
                            val selectedMethod = cartViewModel.fetchCartDetailsResponse.value?.data?.deliveryMethods?.firstOrNull { it?.isSelected == true }
                            // Position of the selected slot among the selected day's delivery slots
                            val deliveryMethodIndex = selectedMethod?.dateWiseSlots?.firstOrNull { it?.isSelected == true }?.deliverySlots?.indexOf(
                                selectedMethod.dateWiseSlots.firstOrNull { it?.isSelected == true }?.deliverySlots!!.firstOrNull { it?.isSelected == true }
                            )

                            val orderpurchasePayload = Bundle().apply {
                                // A missing order amount is reported as 0.0.
                                putDouble("value", resource.data?.orderAmount?.priceValue?:0.0)
                                // Uses the first label text of the selected WALLET option, or an
                                // empty string when no such option is selected; the next line does
                                // the same for LOYALTY.
                                putString("wallet_redeem",cartViewModel.fetchCartDetailsResponse.value?.data?.redeemablePaymentOptions?.firstOrNull{ it?.code=="WALLET" && it.isSelected==true}?.amount?.labels?.firstOrNull()?.text?:"")
                                putString("loyalty_redeem",cartViewModel.fetchCartDetailsResponse.value?.data?.redeemablePaymentOptions?.firstOrNull{ it?.code=="LOYALTY" && it.isSelected==true}?.amount?.labels?.firstOrNull()?.text?:"")
                                putString("cart_id",cartViewModel.cartId)
                                putString("order_number",resource.data?.orderNumber)
                                putString("currency", "INR")
                                putString("quantity", resource.data?.totalItems?.toString())
                                // "Not Applied" is sent whenever the applied coupon code is null
                                // or empty; otherwise the coupon description is sent, and the next
                                // line sends the code itself.
                                putString("promotion",if(cartViewModel.applyCouponInCartResponse.value?.data?.couponCode.isNullOrEmpty()) "Not Applied"else cartViewModel.applyCouponInCartResponse.value?.data?.description)
                                putString("coupon_code",if(cartViewModel.applyCouponInCartResponse.value?.data?.couponCode.isNullOrEmpty()) "Not Applied"else cartViewModel.applyCouponInCartResponse.value?.data?.couponCode)
                                putString("assigned_store",cartViewModel.fetchCartDetailsResponse.value?.data?.outletId)
                                putString("store_status",cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.storeStatus())
                                // True when the cart's outlet differs from the outlet id stored in
                                // the data store.
                                putBoolean("change_address_clicked",cartViewModel.fetchCartDetailsResponse.value?.data?.outletId!=cartViewModel.dataStoreHelper.getOutletID())
                                putString("delivery_mode",selectedMethod?.code)
                                putString("slot_selected",selectedMethod?.dateWiseSlots?.firstOrNull{ it?.isSelected==true}?.deliverySlots?.firstOrNull{ it?.isSelected==true}?.description)
                                putString("slot_selected_id",selectedMethod?.dateWiseSlots?.firstOrNull{ it?.isSelected==true}?.deliverySlots?.firstOrNull{ it?.isSelected==true}?.slotId)
                                // The index computed above is turned into a string, for example
                                // "1" when the second slot of the selected day is chosen. It
                                // becomes "null" when no method or day is selected.
                                putString("slot_position",deliveryMethodIndex.toString())
                                // Display names are joined with commas, for example "Milk,Bread".
                                // Null names appear as "null", and a missing cartLines list gives
                                // the string "null".
                                putString("items_cart",cartViewModel.fetchCartDetailsResponse.value?.data?.cartLines?.map{ it?.items?.displayName }?.joinToString(",").toString())
                                // The four category fields use the same comma-joined pattern over
                                // the cart lines, each reading a different item property.
                                putAll(
                                    bundleOf(
                                        Pair(
                                            "L1_category_name",
                                            cartViewModel.fetchCartDetailsResponse.value?.data?.cartLines?.map{ it?.items?.primaryNavigationCategoryL0 }?.joinToString(",").toString()
                                        ),
                                        Pair(
                                            "L2_category_name",
                                            cartViewModel.fetchCartDetailsResponse.value?.data?.cartLines?.map{ it?.items?.primaryNavigationCategoryL1 }?.joinToString(",").toString()
                                        ),
                                        Pair(
                                            "main_category",
                                            cartViewModel.fetchCartDetailsResponse.value?.data?.cartLines?.map{ it?.items?.ksin }?.joinToString(",").toString()
                                        ),
                                        Pair(
                                            "sub_category",
                                            cartViewModel.fetchCartDetailsResponse.value?.data?.cartLines?.map{ it?.items?.productPackId }?.joinToString(",").toString()
                                        )
                                    )
                                )
                                // The let receiver is not used; this refers to the payload bundle
                                // being built.
                                KPNApplication.INSTANCE.applicationContext.let {
                                    AppsEventsForAnalytics.trackEvent(
                                        "purchase",
                                        this
                                    )
                                }
                            }
                        }

                        // Confirmation receives the order number under "order_id".
                        navController.navigate(
                            R.id.action_global_to_orderConfirmationFragment, bundleOf(
                                Pair(
                                    "order_id", resource.data?.orderNumber
                                )
                            ), null
                        )
                        // Cleared only after the navigate call returns; an exception there skips
                        // it and shows the toast instead.
                        cartViewModel.lastOrderID = ""
                    }catch (e: Exception){
                        showToast(e.message.toString())
                    }
                }

                // The ERROR branch resets state so the failure is handled once and the user
                // returns to the previous screen.
                Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(resource.message)
                    paymentViewModel.paymentData = null
                    // LiveData replays its last value to new observers. Setting Status.NULL means
                    // a later observer lands in the else branch rather than repeating this error
                    // handling.
                    paymentViewModel.placeOrderResponse.value = Resource(Status.NULL, null)
                    try {
                        val fromScreenName = CommonMethods.getPreviousPageName(navController)
                        // Reports the error together with the previous screen name, the outlet and
                        // its offline flag.
                        CommonMethods.sendAnalyticsErrorToast(fromScreenName, resource.errorCode, resource.message, null, cartViewModel.outletID, cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline)
                        navController.safeNavigateUp()
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                // Any status other than SUCCESS, ERROR or LOADING, including the NULL reset value,
                // only hides the dialog.
                Status.LOADING -> showLoadingDialog()
                else -> hideLoadingDialog()
            }
        }
    }

    /**
     * Runs on every resume, so the cart bar and bottom navigation stay hidden even after returning
     * from checkout.
     */
    override fun onResume() {
        super.onResume()
        try {
            requireMainActivity()?.showViewCartBar(show = false)
            requireMainActivity()?.showBottomNav(show = false)
        } catch (e: Exception) {
            Log.e("Error", Log.getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The steps run in order. Clearing first keeps a stale response from being replayed to the new
     * observer. Observing before launching ensures the result of placeOrder is received.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentViewModel.cleanPlaceOrderResponse()
        observePlaceOrder()
        launchPayment()
    }
}
