/*
 * Shows tracking for a single order and renders it with Compose inside the fragment's binding. The
 * order number from the arguments drives a status request on an activity-scoped OrderViewModel.
 * Four LiveData observers then turn each Resource state into loading-dialog, toast and
 * analytics-error handling. A successful status response picks one of two screens: a delivered or
 * cancelled order gets a confirmation screen, and any other order gets the live status screen.
 * Successful rider-location and route responses are copied into the view model's riderLocation and
 * routeDetails holders. Back presses and the screen's back action both pop the stack when possible
 * and otherwise go home.
 */
package com.briberel.android.ui.orderstatus

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentOrderStatusBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.safeNavigateUp
import kotlinx.coroutines.launch

/**
 * Relies on BaseFragment for the binding, navController, loading dialog, toasts and the
 * main-activity bottom navigation.
 */
class OrderStatusFragment : BaseFragment<FragmentOrderStatusBinding>() {
    /**
     * Scoped to the activity, so values outlive this fragment's view, and each new view's
     * observers receive the last stored value again as soon as they subscribe.
     */
    private val orderListViewModel: OrderViewModel by activityViewModels()
    /**
     * Used here only for stored user and outlet data: the analytics event on cancel and the outlet
     * fields attached to error reports.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()

    /**
     * No toolbar setup is needed, because back navigation is handled by the callback registered in
     * onAttach and by the status screen's onBackClicked lambda.
     */
    override fun setToolbar() {}

    /**
     * The callback is registered with this fragment as its lifecycle owner, so it only receives
     * back presses while the fragment is started, and it is removed when the fragment is
     * destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            val callback: OnBackPressedCallback =
                object : OnBackPressedCallback(true /* enabled by default */) {
                    override fun handleOnBackPressed() {
                        // Handle the back button event
                        if (!navController.canNavigateUp()) {
                            navController.navigate(R.id.action_global_to_home_fragment)
                        } else {
                            navController.safeNavigateUp()
                        }
                    }
                }
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        } catch (e: Exception) {
            // If registration throws, it is only logged, and back presses fall through to whatever
            // other handling the activity has.
            Log.d("exception on back", e.toString())
        }
    }
    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume, so returning here from another destination hides the bottom
            // navigation again; failures are logged and sent to Crashlytics.
            requireMainActivity()?.showBottomNav(false)
        } catch (e: Exception) {
            Log.e("Error", Log.getStackTraceString(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no order_number argument, no request is sent, and the screen only shows whatever
        // status the shared view model already holds.
        arguments?.getString("order_number")?.let {
            //Fetch the passed orderNumber
            //pass it to the API request
            orderListViewModel.getOrderStatus(it)
        }
        // Registering after the request is still correct, because LiveData hands the latest value
        // to an observer once it becomes active, and viewLifecycleOwner detaches each observer
        // when the view is destroyed.
        observeOrderStatus()
        observeRiderLocation()
        observeRouteDetails()
        observeOutBoundCall()
    }

    private fun observeOrderStatus(){
        // Every emission calls setContent again, so the Compose tree is replaced with a screen
        // built from that response.
        orderListViewModel.orderStatusResponse.observe(viewLifecycleOwner) { response ->
            try {
                when (response.status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        response.data?.let {
                            // The flags are nullable and compared with true, so null counts as
                            // false. For example, isDelivered=null with isCancelled=true shows the
                            // confirmation screen, while isDelivered=false with isCancelled=null
                            // shows OrderStatusScreen.
                            if (it.isDelivered == true || it.isCancelled == true) {
                                // If the binding is already null, the update is skipped silently.
                                binding?.orderStatusComposeView?.setContent {

                                    // A null isCancelled is passed as false, and the continue
                                    // action always navigates home rather than popping the stack.
                                    OrderDeliveryConfirmationScreen(
                                        orderListViewModel, it, response.data.isCancelled ?: false,
                                        onContinueClick = {
                                            navController.navigate(R.id.action_global_to_home_fragment)
                                        },
                                        title = response.data.orderProcessingInfo?.title,
                                        description = response.data.orderProcessingInfo?.description
                                    )
                                }
                            } else {
                                binding?.orderStatusComposeView?.setContent {
                                    OrderStatusScreen(
                                        orderViewModel = orderListViewModel,
                                        orderStatusResponse = response.data,
                                        onBackClicked = {
                                            try {
                                                // Same rule as the system back callback: pop when
                                                // possible, otherwise go home.
                                                if (!navController.canNavigateUp()) {
                                                    navController.navigate(R.id.action_global_to_home_fragment)
                                                } else {
                                                    navController.safeNavigateUp()
                                                }
                                            } catch (e: Exception) {
                                                Log.d("Exception on back", e.toString())
                                            }
                                        },
                                        onCancelOrderClicked = {
                                            try {
                                                // The analytics event is launched and not awaited,
                                                // so the navigation below runs right away. The
                                                // coroutine belongs to the fragment's lifecycle, not
                                                // the view's, so it can finish after this view is
                                                // gone.
                                                lifecycleScope.launch {
                                                    Log.d(" ", navController.canNavigateUp().toString())
                                                    val bundle = Bundle()
                                                    bundle.putString("source_page", "tracking_page")
                                                    bundle.putString(
                                                        "order_number",
                                                        response.data.orderDetails?.orderNumber
                                                    )
                                                    bundle.putString(
                                                        "payment_mode",
                                                        response.data.paymentDetails?.paymentMode
                                                    )
                                                    // Takes the label of the last timeline entry whose
                                                    // isSelected is true. For example, with [Placed
                                                    // selected, Preparing selected, Delivered not
                                                    // selected] it sends "Preparing". It sends null when
                                                    // the timeline is null or no entry is selected.
                                                    bundle.putString(
                                                        "order_status",
                                                        response.data.orderTimeline?.lastOrNull { timeline ->
                                                            timeline.isSelected == true
                                                        }?.label
                                                    )
                                                    bundle.putString(
                                                        "phone_number",
                                                        cartViewModel.dataStoreHelper.getUserPhoneNumber()
                                                    )
                                                    bundle.putString(
                                                        "customer_name",
                                                        cartViewModel.dataStoreHelper.getFullName()
                                                    )
                                                    bundle.putString(
                                                        "customer_id",
                                                        cartViewModel.dataStoreHelper.getCustomerID()
                                                    )
                                                    bundle.putString(
                                                        "assigned_store",
                                                        cartViewModel.dataStoreHelper.getOutletID()
                                                    )
                                                    AppsEventsForAnalytics.trackEvent(
                                                        "cancel_order",
                                                        bundle
                                                    )
                                                }

                                                navController.navigate(
                                                    R.id.action_global_to_orderCancel,
                                                    bundleOf(Pair("order_number", it))
                                                )
                                            } catch (e: Exception) {
                                                Log.d("Exception on cancel", e.toString())
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // The toast appears only for a non-empty message, but the analytics error is
                    // always attempted. The offline flag comes from the last cart response and is
                    // null if no cart has loaded.
                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                        // Kept in its own try so that a failure while building or sending the
                        // analytics error is only logged, after the toast has already been shown.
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
                            Log.e("AnalyticsError", e.message.toString())
                        }
                    }

                    else -> {
                        // Covers any status not matched above: it clears the dialog and shows a
                        // message only if there is one.
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                    }
                }
            }catch(e:Exception){
                // Any exception while handling one emission is logged, and the observer stays
                // registered for later emissions.
                Log.e("order status",e.toString())
            }
        }
    }

    private fun observeOutBoundCall(){
        // The value held before this view existed was already handled by an earlier view.
        val handledResponse = orderListViewModel.outBoundCallResponse.value
        // The check uses identity (===), so only that exact replayed object is skipped; a new
        // Resource with equal contents is still handled. LOADING is never skipped, so the dialog
        // comes back if the call was still in flight when the view was recreated. For example,
        // after a rotation that follows SUCCESS, the "Call Initiated" toast is not shown a second
        // time.
        orderListViewModel.outBoundCallResponse.observe(viewLifecycleOwner){response->
            if (response === handledResponse && response.status != Resource.Status.LOADING) {
                return@observe
            }
            try {
                when (response.status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        // The success toast does not depend on response.data.
                        showToast("Call Initiated Successfully")
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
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
                            Log.e("AnalyticsError", e.message.toString())
                        }
                    }

                    else -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                    }
                }
            }catch(e:Exception){
                Log.e("order status",e.toString())
            }
        }
    }

    private fun observeRiderLocation(){
        // Unlike the other observers, LOADING hides the dialog rather than showing it, so a
        // location request never puts up the loading dialog.
        orderListViewModel.getRiderLocationResponse.observe(viewLifecycleOwner) { response ->
            try {
                when (response.status) {
                    Resource.Status.LOADING -> {
                        hideLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        response.data?.let {
                            // postValue schedules the update on the main thread. If several posts
                            // happen before it runs, only the last value is delivered.
                            orderListViewModel.riderLocation.postValue(it.geoLocation)
                        }
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        // Location errors show no toast. They are reported to analytics only when
                        // a message is present.
                        if (!response.message.isNullOrEmpty()) {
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
                                Log.e("AnalyticsError", e.message.toString())
                            }
                        }
                    }

                    else -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                    }
                }
            }catch(e:Exception){
                Log.e("order status",e.toString())
            }
        }
    }

    private fun observeRouteDetails(){
        // Follows the same state handling as the order status observer, except that success stores
        // the whole response rather than rendering a screen.
        orderListViewModel.getRouteDetailsResponse.observe(viewLifecycleOwner) { response ->
            try {
                when (response.status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        response.data?.let {
                            // The entire route response, not one field of it, becomes the new
                            // routeDetails value.
                            orderListViewModel.routeDetails.postValue(it)
                        }
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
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
                            Log.e("AnalyticsError", e.message.toString())
                        }
                    }

                    else -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                    }
                }
            }catch(e:Exception){
                Log.e("order status",e.toString())
            }
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater instead of the passed-in inflater.
     * attachToParent is false, so the root is not added to the container here.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderStatusBinding {
        return FragmentOrderStatusBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Returns a fixed name that the base class uses for this screen's load trace.
     */
    override fun setFirebaseLoadTraceName(): String = "FragmentOrderStatusBinding-LoadTrace"
}
