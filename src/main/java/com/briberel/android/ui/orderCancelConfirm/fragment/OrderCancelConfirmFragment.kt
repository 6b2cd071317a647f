/*
 * Shows the order-cancellation confirmation screen as a Compose view hosted in the binding,
 * sharing the activity-scoped OrderViewModel. onViewCreated first registers an observer on
 * cancelOrderResponse, then sets content with that same response, the paymentMode argument and a
 * go-home callback. On a SUCCESS status the observer launches a coroutine that gathers details
 * from the response, the view model and its data store, and sends them as a "cancel_confirmed"
 * analytics event. System back and the view's callback both lead home, and onDestroy clears the
 * cancel data held in the shared model.
 */
package com.briberel.android.ui.orderCancelConfirm.fragment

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
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentOrderCancelConfirmBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.orderCancelConfirm.components.OrderCancelConfirmView
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.launch

class OrderCancelConfirmFragment : BaseFragment<FragmentOrderCancelConfirmBinding>() {
    /**
     * Scoped to the activity, so the selectedRefundMode and selectedCancelReason read below come
     * from the activity-wide instance.
     */
    private val orderViewModel by activityViewModels<OrderViewModel>()
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start and tied to this fragment's lifecycle, so back presses go home
        // instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToHome()
            }
        })

    }

    override fun setFirebaseLoadTraceName(): String {
        return "FragmentOrderCancelConfirmBinding-LoadTrace"
    }

    override fun setToolbar() {
        // no-op
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOrderCancelConfirmBinding {
        return FragmentOrderCancelConfirmBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped model outlives this fragment, so its cancel data is cleared here.
        orderViewModel.clearCancelOrderData()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelOrderResponseObserver()
        val paymentMode = arguments?.getString("paymentMode")
        binding?.run {
            orderCancelConfirmView?.setContent {
                OrderCancelConfirmView(
                    orderViewModel.cancelOrderResponse,
                    { goToHome() },
                    paymentMode
                )
            }
        }
    }

    private fun cancelOrderResponseObserver() {
        // Bound to the view lifecycle so the observer stops once the fragment's view is destroyed.
        orderViewModel.cancelOrderResponse.observe(this.viewLifecycleOwner) { action ->
            when (action.status) {
                Resource.Status.SUCCESS -> {
                    try {
                        // Launched in the fragment's lifecycleScope, so the event work is
                        // cancelled if the fragment is destroyed first.
                        lifecycleScope.launch {
                            val previousPageName = CommonMethods.getPreviousPageName(navController)

                            // total cancelled items
                            val totalCancelItems = action.data?.totalCancelledItems.toString()


                            val modeOfRefund = orderViewModel.selectedRefundMode


                            val cancelReason = orderViewModel.selectedCancelReason


                            // Stays null when data or refundTotal is absent; bundleOf accepts null
                            // values.
                            val refundAmount = action.data?.refundTotal?.actualPrice


                            val customerNumber = orderViewModel.dataStoreHelper.getUserPhoneNumber()

                            val assignedStore = orderViewModel.dataStoreHelper.getOutletID()

                            AppsEventsForAnalytics.trackEvent(
                                "cancel_confirmed",
                                bundleOf(
                                    "source_page" to previousPageName,
                                    "total_cancel_items" to totalCancelItems,
                                    "mode_of_refund" to modeOfRefund,
                                    "cancel_reason" to cancelReason,
                                    "refund_amount" to refundAmount,
                                    "customer_number" to customerNumber,
                                    "assigned_store" to assignedStore
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Log.d("error", "$e")
                    }

                }
                else -> {

                }
            }
        }
    }

    private fun goToHome() {
        // A global action, so home is reachable from here whatever the current back stack holds.
        navController.navigate(R.id.action_global_to_home_fragment)
    }

}
