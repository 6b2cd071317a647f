/*
 * Shows the details of one order. The order number comes from the fragment arguments and is passed
 * to the shared order view model, and the screen observes the resulting Resource. On success it
 * renders a Compose view and tracks a view event. On error it shows a toast and reports the error
 * to analytics. Otherwise it toggles the loading dialog. A second observer watches reorder results
 * from the cart view model and opens the cart with a reorder flag, and all three view models are
 * activity-scoped, so their state is shared with other screens of the same activity.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentOrderDetailsBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

import kotlinx.coroutines.launch

class MyOrderDetailsFragment : BaseFragment<FragmentOrderDetailsBinding>() {

    private val orderViewModel: OrderViewModel by activityViewModels()
    internal val cartViewModel: NewCartViewModel by activityViewModels()
    private val preferences: MainViewModel by activityViewModels()
    /**
     * Holds the last order number taken from the arguments; stays empty when the "order_number"
     * argument is missing.
     */
    private var orderID = ""
    /**
     * Read from the "expand" argument; Bundle.getBoolean returns false when the key is absent.
     */
    private var expand = false


    override fun setToolbar() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A fetch is requested only when the argument is present; with no order number nothing
            // loads and the details observer never receives a value from this screen.
            it.getString("order_number")?.let { orderID ->
                orderViewModel.getOrderDetails(orderID)
                this.orderID = orderID
            }
        }
        // Observers use viewLifecycleOwner, so they are registered here, once the view exists, and
        // removed when it is destroyed.
        observeReorder()
        arguments?.let {
            expand = it.getBoolean("expand")
        }
        observer()
    }

    private fun cancelOrder() {
        // Uses whatever order data is currently loaded; navigation happens only when that data has
        // an order number.
        val orderDetailsData = orderViewModel.orderDetailResponse.value?.data
        if (orderDetailsData?.orderNumber != null) {
            // No bundle is passed, so the cancel destination receives no order number through
            // arguments.
            navController.navigate(R.id.action_global_to_orderCancel, null, null)
        }
    }

    private fun sendRefundAnalytics() {
        // Values are read inside the coroutine, so they reflect the view models at the time it
        // runs. The refund amount is the first label text and becomes null if any link in that
        // chain is missing.
        try {
            lifecycleScope.launch {
                AppsEventsForAnalytics.trackEvent(
                    "refund_detail",
                    bundleOf(
                        "order_id" to orderViewModel.orderDetailResponse.value?.data?.orderNumber,
                        "cart_id" to cartViewModel.cartId,
                        "refund_amount" to orderViewModel.orderDetailResponse.value?.data?.refundDetails?.details?.totalRefundAmount?.amount?.labels?.firstOrNull()?.text,
                        "customer_number" to cartViewModel.dataStoreHelper.getUserPhoneNumber(),
                        "assigned_store" to cartViewModel.outletID,
                        "store_status" to false,
                        "store_status" to CommonMethods.getStoreStatus(
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                                ?: false
                        )
                    )
                )
            }
        } catch (e: Exception) {

        }
    }

    private fun observeReorder() {
        cartViewModel.onReorderResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    navController.navigate(
                        R.id.action_global_newCartFragment,
                        Bundle().apply { putBoolean("reorder", true) },
                        null
                    )
                    // Activity-scoped LiveData redelivers its latest value to each new observer,
                    // so this is called after navigating so that a SUCCESS is not acted on again
                    // when this view is recreated.
                    cartViewModel.clearReorderResponse()
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(resource.message)
                }

                Resource.Status.LOADING -> showLoadingDialog()
                else -> hideLoadingDialog()
            }
        }
    }

    override fun onResume() {
        // Fires on every resume, not only on first display, and only while the fragment is
        // attached to a context.
        super.onResume()
        try {
            val bundle = Bundle()
            bundle.putString("page_name", "order_details_page")
            context?.let {
                AppsEventsForAnalytics.trackEvent("order_details", bundle)
            }
        } catch (e: Exception) {
            Log.e("", e.stackTraceToString())
        }
    }

    fun observer() {
        orderViewModel.orderDetailResponse.observe(viewLifecycleOwner) { response ->
            try {
                when (response.status) {
                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        // A SUCCESS with null data only hides the dialog and leaves the content
                        // unchanged.
                        response.data?.let {
                            // The safe call skips rendering when the binding is null.
                            binding?.orderDetailsComposeView?.setContent {
                                MyOrderDetailsFragmentObserverContent(
                                    response,
                                    this@MyOrderDetailsFragment,
                                )()
                            }
                            // Tracking uses a separate content instance built from the same
                            // response, so it runs independently of composition.
                            lifecycleScope.launch {
                                MyOrderDetailsFragmentObserverContent(response, this@MyOrderDetailsFragment).trackOrderDetailView()
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        // A null or empty message produces no toast, but the analytics report
                        // below is still sent.
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                        try {
                            response.let {
                                CommonMethods.sendAnalyticsErrorToast(
                                    pageName = CommonMethods.getCurrentPageName(
                                        navController = navController
                                    ),
                                    responseCode = response.errorCode,
                                    message = response.message,
                                    ksin = null,
                                    outletID = cartViewModel.outletID,
                                    isOnline = cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline,
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("AnalyticsError", "${e.message}")
                        }
                    }

                    Resource.Status.LOADING -> showLoadingDialog()

                    else -> {
                        hideLoadingDialog()
                        if (!response.message.isNullOrEmpty()) {
                            showToast(response.message, true)
                        }
                    }
                }
            } catch (exception: Exception) {
                Log.e("order Details", "$exception")
            }

        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderDetailsBinding =
        FragmentOrderDetailsBinding.inflate(layoutInflater, container, false)

    override fun setFirebaseLoadTraceName(): String = "FragmentOrderDetailsBinding-LoadTrace"

}
