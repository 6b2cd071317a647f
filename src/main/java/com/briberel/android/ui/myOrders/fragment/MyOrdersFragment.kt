/*
 * Shows a paged list of orders in a Compose OrderListView and sends its actions on to the order
 * details, home, cart and order status screens. Both view models are scoped to the activity, so
 * the paging counters, filter and loaded order list outlive this fragment. onViewCreated resets
 * them, asks for the first page and then attaches the observers. Each successful page updates
 * totalPages and is merged into orderList, which the list view is given. The list's load-more
 * callback calls loadOrderLists, and reorder results come back through the cart view model.
 */
package com.briberel.android.ui.myOrders.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentMyOrdersBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.myOrders.components.OrderListView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.data.model.order.OrderV3
import kotlinx.coroutines.launch

class MyOrdersFragment : BaseFragment<FragmentMyOrdersBinding>() {

    /**
     * Shared with the activity, so pageNumber, totalPages and orderList keep their values across
     * visits; onViewCreated must reset them before the first request.
     */
    private val orderListViewModel: OrderViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()

    private fun loadOrderLists() {
        // Requests another page only while pageNumber is below totalPages, then steps pageNumber
        // on; with pageNumber 2 and totalPages 3 it requests once and pageNumber becomes 3.
        if (orderListViewModel.pageNumber < orderListViewModel.totalPages) {
            orderListViewModel.getOrderList()
            orderListViewModel.pageNumber++
        }
        if (orderListViewModel.pageNumber == orderListViewModel.totalPages) {
            orderListViewModel.getOrderList()
        }
    }

    private fun observeReorder() {
        cartViewModel.onReorderResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // Opens the cart with "reorder" set to true so the cart screen can tell it was
                    // reached by reordering.
                    navController.navigate(
                        R.id.action_global_newCartFragment,
                        bundleOf(Pair("reorder", true)),
                        null
                    )
                    // Called after navigating so the consumed success value is cleared before a
                    // recreated view observes this LiveData again.
                    cartViewModel.clearReorderResponse()
                }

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
        }
    }

    private fun observer() {
        orderListViewModel.orderListResponse.observe(viewLifecycleOwner) {
            try {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        // The blocking dialog appears only while pages remain, so loading beyond
                        // the last page shows no dialog.
                        if (orderListViewModel.pageNumber < orderListViewModel.totalPages) {
                            showLoadingDialog()
                        }
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        // Falls back to 1 when the response carries no page info, which stops
                        // further load-more requests once pageNumber reaches 1 or more.
                        orderListViewModel.totalPages =
                            it.data?.metadata?.pageInfo?.totalPages ?: 1
                        // An empty page leaves orderList untouched; the dialog has already been
                        // hidden above.
                        if (it.data?.orders?.isEmpty() == true) {
                            return@observe
                        }
                        try {
                            // Merge the new page with the loaded orders, one per order number, newest first
                            val listToAdd = mutableListOf<OrderV3?>()
                            it.data?.orders?.let {
                                // New orders go in first, so distinctBy keeps the freshly fetched
                                // copy when an order number is already loaded.
                                listToAdd.addAll(it)
                            }
                            orderListViewModel.orderList.value?.let {
                                listToAdd.addAll(it as List<OrderV3?>)
                            }
                            // Orders whose orderDate is null sort last, because Kotlin compares
                            // null as smaller and the sort is descending.
                            orderListViewModel.orderList.value = listToAdd.distinctBy {
                                it?.orderNumber
                            }.sortedByDescending {
                                it?.orderDate
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        if (!it.message.isNullOrEmpty())
                            showToast(it.message, true)
                        try {
                            // The error is reported with the current page name and outlet details;
                            // a failure while gathering them is only logged, so the toast above
                            // still shows.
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
                        if (!it.message.isNullOrEmpty()) {
                            showToast(it.message, true)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any exception while handling a response is logged and swallowed, so a bad
                // payload does not crash the screen.
                Log.e("order list", ex.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter so the activity-scoped view model does not carry it to the next
        // time the screen opens.
        orderListViewModel.filter.value = null
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("page_name", "orderlist_page")
        // The analytics event is sent only while the fragment is attached to a context.
        context?.let {
            AppsEventsForAnalytics.trackEvent("order_list", bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared filter and paging before the first request, since these values survive
        // from any earlier visit.
        orderListViewModel.filter.value = null
        orderListViewModel.pageNumber = 1
        orderListViewModel.getOrderList()
        // Moves pageNumber past the page just requested, so the load-more path starts by comparing
        // the following page with totalPages.
        orderListViewModel.pageNumber++
        binding?.greyView?.setOnClickListener {
            // Tapping the grey overlay hides both the filter dialog and the overlay itself.
            binding?.filterDialog?.visibility = View.GONE
            binding?.greyView?.visibility = View.GONE
        }

        observer()
        observeReorder()
        // The bottom navigation is hidden when this screen was opened from the account screen and
        // shown otherwise.
        requireMainActivity()?.showBottomNav(navController.previousBackStackEntry?.destination?.id != R.id.myAccountView)
        binding?.myOrdersFragment?.setContent {
            // The callbacks are passed in order: open details for an order number, go home, load
            // more, reorder, and track an order by number and status.
            OrderListView(orderListViewModel, {
                navController.navigate(
                    R.id.action_global_to_orderDetails,
                    bundleOf(Pair("order_number", it)),
                    null
                )
            }, { navController.navigate(R.id.action_global_to_home_fragment, null, null) }, {
                // Load-more requests from the list go through the page bounds check in
                // loadOrderLists.
                loadOrderLists()
            }, {
                cartViewModel.reOrder(it)
            }, { orderNumber, orderStatus ->
                try {
                    // The tracking event is built in a coroutine, while navigation below runs at
                    // once without waiting for it.
                    lifecycleScope.launch {
                        val params = ArrayList<Pair<String, Any?>>()
                        params.add(Pair("source_page", "orderlist_page"))
                        params.add(
                            Pair(
                                "customer_id",
                                cartViewModel.dataStoreHelper?.getCustomerID()
                            )
                        )
                        params.add(
                            Pair(
                                "customer_name",
                                cartViewModel.dataStoreHelper.getFullName()
                            )
                        )
                        params.add(
                            Pair(
                                "customer_number",
                                cartViewModel.dataStoreHelper.getUserPhoneNumber()
                            )
                        )
                        params.add(
                            Pair(
                                "assigned_store",
                                cartViewModel.dataStoreHelper.getOutletID()
                            )
                        )
                        params.add(Pair("order_number", orderNumber))
                        params.add(Pair("order_status", orderStatus))
                        AppsEventsForAnalytics.trackEvent(
                            "track_order",
                            bundleOf(*params.toTypedArray())
                        )
                    }
                    navController.navigate(
                        R.id.action_global_to_orderStatus,
                        bundleOf(Pair("order_number", orderNumber)),
                        null
                    )
                } catch (e: Exception) {
                    // A navigation or launch failure is logged with an empty tag, and the user
                    // stays on the list.
                    Log.e("", e.stackTraceToString())
                }
            })
        }
    }

    override fun setFirebaseLoadTraceName(): String = "FragmentMyOrdersBinding-LoadTrace"

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            // The toolbar uses the destination's label as its title; the second argument is true
            // only when the previous destination is the account screen.
            TextToolbar(navController.currentDestination?.label.toString(), navController.previousBackStackEntry?.destination?.id == R.id.myAccountView, false, navController)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOrdersBinding {
        // Inflated with attachToParent false, because the fragment framework attaches the returned
        // view itself.
        return FragmentMyOrdersBinding.inflate(inflater, container, false)
    }
}
