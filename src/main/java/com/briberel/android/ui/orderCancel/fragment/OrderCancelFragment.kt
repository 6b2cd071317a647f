/*
 * Lets the user cancel an order. A composable collects a cancel reason and an optional refund
 * mode, saves them on the activity-scoped order view model, then builds a cancel request from that
 * view model's current order lines and submits it. Two LiveData observers show and hide a loading
 * dialog, show toasts and report errors to analytics. A successful cancellation navigates to the
 * confirmation destination, carrying the payment mode from the order detail response. The cart
 * view model only supplies outlet data for those analytics calls.
 */
package com.briberel.android.ui.orderCancel.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.model.order.CancelOrderRequest
import com.briberel.android.data.model.order.Quantity
import com.briberel.android.databinding.FragmentOrderCancelBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.orderCancel.components.OrderCancelView
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.CommonMethods

class OrderCancelFragment : BaseFragment<FragmentOrderCancelBinding>() {

    /**
     * Activity-scoped, so this is the same instance, with the same order lines, order number,
     * reasons and refund modes, that other fragments of the host activity see.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()
    /**
     * Fragment-scoped; read only for the outlet ID and offline flag sent with analytics errors.
     */
    private val cartViewModel: NewCartViewModel by viewModels()
    private var orderID: String = ""

    /**
     * A null refundMode is passed through unchanged into the request; only the view model's stored
     * selection skips empty values.
     */
    private fun cancelOrder(cancelReason: String, refundMode: String?) {
        // A null line list yields an empty orderLines list, and null entries are dropped by
        // mapNotNull rather than failing.
        val orderLineItems = orderViewModel.orderLineItems.value?.mapNotNull { line ->
            line?.let {
                // Keeps the 1st, 4th, 5th and 9th fields, clears the others and keeps only the quantity number
                val (first, _, _, fourth, fifth, _, _, _, ninth) = it
                // The copy arguments are positional, so they depend on the line item's constructor
                // parameter order; reordering its fields would change which values are sent. A
                // line with quantity number 3 is sent as Quantity(3, null).
                it.copy(
                    first, null, null, fourth, fifth,
                    Quantity(it.quantity?.quantityNumber, null),
                    null, null, ninth, null, null, null, null
                )
            }
        } ?: emptyList()

        val request = CancelOrderRequest(
            refundMode = refundMode,
            cancelReason = cancelReason,
            orderLines = orderLineItems
        )

        // The outcome arrives through cancelOrderResponse, which observer() handles.
        orderViewModel.cancelOrderByOrderId(orderViewModel.orderNumber, request)
    }



    fun observeOrderDetails(){
        // Bound to viewLifecycleOwner, so the observer is removed with the view. LiveData
        // re-delivers its latest value when a new view attaches, so a stored ERROR can toast
        // again.
        orderViewModel.orderDetailResponse.observe(viewLifecycleOwner) { it ->
            try {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        // Toasts only for a non-null, non-empty message.
                        if (it.message?.isNotEmpty() == true) {
                            showToast(
                                it.message, true
                            )

                        }
                        // Analytics failures are caught here so the error branch still finishes
                        // after the toast.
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
                            Log.e("AnalyticsError", e.message.toString())
                        }
                    }

                    else -> {
                        hideLoadingDialog()
                        if (it.message?.isNotEmpty() == true) {
                            showToast(
                                it.message, true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling a status is logged and swallowed, keeping the
                // observer registered.
                Log.e("order Details", e.toString())

            }
        }
    }


    fun observer() {
        orderViewModel.cancelOrderResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // A null response body or a false success flag both fall through to the toast
                    // of the server message.
                    if (it.data?.success == true) {
                        val orderDetailsResponse  = orderViewModel.orderDetailResponse.value?.data
                        // May be null when order details were never loaded; the bundle then
                        // carries a null paymentMode.
                        val paymentMode  = orderDetailsResponse?.paymentMode?.value

                        navController.navigate(
                            R.id.action_global_to_orderCancelConfirm,
                            bundleOf("paymentMode" to paymentMode),
                            null
                        )

                    } else {
                        showToast(it.data?.message)
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // Shown without the empty-message check used in observeOrderDetails.
                    showToast(it.message)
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
                        Log.e("AnalyticsError", e.message.toString())
                    }
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pass the view model's cancellation reasons and refund modes to the composable
        binding?.orderCancelView?.setContent {
            with(orderViewModel) {
                OrderCancelView(
                    cancellationReasons = cancellationReasons.value,
                    refundModes = refundModes.value,
                    cancelOrder = { cancelReason, refundMode ->
                        refundMode?.takeIf { it.isNotEmpty() }?.let {
                            // Only a non-empty mode overwrites the stored selection, so choosing
                            // none keeps any earlier value while the request still gets the raw
                            // refundMode.
                            orderViewModel.selectedRefundMode = it
                        }
                        orderViewModel.selectedCancelReason = cancelReason
                        cancelOrder(cancelReason, refundMode)
                    }
                )
            }
        }
        // Both observers use viewLifecycleOwner, so they must be registered in onViewCreated or
        // later, not in onCreate.
        observeOrderDetails()
        observer(

        )
    }

    override fun setFirebaseLoadTraceName(): String = "FragmentOrderCancelBinding-LoadTrace"

    /**
     * Inflates with the fragment's layoutInflater property rather than the inflater argument,
     * without attaching to the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderCancelBinding =
        FragmentOrderCancelBinding.inflate(layoutInflater, container, false)

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            // A destination with no label makes toString() return the text "null", which then
            // becomes the title.
            val currentLabel = navController.currentDestination?.label.toString()
            TextToolbar(
                title = currentLabel,
                showBack = true,
                false,
                navController
            )
        }
    }
}
