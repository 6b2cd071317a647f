/*
 * Shows the screen that confirms a placed order. When its Compose animation ends, the screen
 * removes itself from the back stack and opens the order status screen with the order number from
 * its arguments. It shares four activity-scoped view models with the checkout flow, so payment and
 * cart state reset here is what later screens see. If a Firebase flag allows, onCreate requests
 * Play review info and launches the in-app review when that request completes.
 */
package com.briberel.android.ui.orderConfirmation.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.briberel.android.R
import com.briberel.android.databinding.FragmentOrderConfirmationBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.orderConfirmation.components.OrderConfirmationScreen
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.FirebaseHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderConfirmationFragment : Hilt_OrderConfirmationFragment<FragmentOrderConfirmationBinding>() {
    /**
     * Activity-scoped, so these instances are shared with the other fragments of the same
     * activity.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private var reviewInfo: ReviewInfo? = null
    /**
     * Lazy because requireContext throws before attachment. Its first use is in onCreate, when the
     * fragment is already attached.
     */
    private val manager by lazy {
        ReviewManagerFactory.create(requireContext())
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderConfirmationBinding {
        return FragmentOrderConfirmationBinding.inflate(layoutInflater, container, false)
    }

    override fun setFirebaseLoadTraceName(): String {
        return "OrderConfirmationFragment-LoadTrace"
    }

    override fun setToolbar() {

    }

    private fun fetchCartCountApiCall() {
        // A non-empty id text triggers a refetch. Otherwise the current response is copied with
        // status NULL, and a null response stays null.
        if (cartViewModel.cartId.toString()
                .isNotEmpty()
        ) {
            cartViewModel.fetchUserCartList()
        } else {
            cartViewModel.fetchCartResponse.value = cartViewModel.fetchCartResponse.value?.copy(status = Resource.Status.NULL)
        }
    }

    private fun goToHome() {
        navController.navigate(R.id.action_global_to_home_fragment, null, null)
    }

    /**
     * The pop is inclusive, so pressing back from the order list skips this confirmation screen.
     */
    private fun goToOrders() {
        navController.navigate(
            R.id.action_global_to_order_list_fragment,
            null,
            NavOptions.Builder()
                .setPopUpTo(R.id.orderConfirmationFragment, true)
                .build()
        )
    }

    /**
     * The review flow launches only while the fragment is added. It uses the activity from
     * requireActivity when requireMainActivity returns null.
     */
    private fun launchReviewFlow() {
        if (isAdded) {
            reviewInfo?.let {
                manager.launchReviewFlow(requireMainActivity() ?: requireActivity(), it)
            }?.addOnCompleteListener { item ->
                Log.d("Review", "Done, " + item.result)
            }
        }
    }

    // Asks Play for review info and shows the in-app review once it is available.
    private fun requestReviewFlow() {
        // Reading the property here creates the lazy ReviewManager.
        val manager = this.manager
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The result is stored so launchReviewFlow can read it. That launch happens only
                // from this completion callback.
                reviewInfo = task.result
                if (reviewInfo != null) {
                    launchReviewFlow()
                }
            } else {
                Log.d("Review", "error " + task.exception)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(FirebaseHelper.checkEnableUserReviewFlag()) requestReviewFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears placed-order state in the shared payment view model and refreshes the cart
        // after the confirmation screen is gone.
        paymentViewModel.clearPlaceOrder()
        fetchCartCountApiCall()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderNumber = arguments?.getString("order_id")
        // If the binding is null, no content is set. The callback pops this fragment inclusively
        // before navigating, so the status screen replaces it. It forwards order_id as
        // order_number, which may be null.
        binding?.orderConfirmationView?.setContent {
            OrderConfirmationScreen(
                onAnimationFinished = {
                    navController.popBackStack(R.id.orderConfirmationFragment, true)
                    navController.navigate(R.id.action_global_to_orderStatus, bundleOf("order_number" to orderNumber))
                },
            )
        }
        val bundle = Bundle().apply {
            putString("page_name", "order_confirmation_page")
        }

        // The context is only checked, not used, so the event is tracked only while the fragment
        // has a context.
        context?.let {
            AppsEventsForAnalytics.trackEvent("order_confirmed", bundle)
        }

        hideLoadingDialog()
        // This resets charges to status NULL with no data, so later screens do not reuse the
        // charges from this order.
        paymentViewModel.chargesResponse.value = Resource(Resource.Status.NULL, null)
        fetchCartCountApiCall()
    }
}
