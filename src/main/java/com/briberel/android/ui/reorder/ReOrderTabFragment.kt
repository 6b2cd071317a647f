/*
 * Shows the signed-in user's reorder product list in a Compose view and passes cart actions to
 * shared cart and reorder view models. On each resume it checks login state and fetches the user's
 * cart. If an outlet id is stored, it also asks ReorderViewModel for the list. The observer
 * registered in onViewCreated then shows the list, an empty-state widget, a toast or the loading
 * dialog, depending on the response status. The view models are activity-scoped, so the list and
 * its loaded flag outlive this fragment's view until onDestroy resets them.
 */
package com.briberel.android.ui.reorder

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.reorder.ReorderData
import com.briberel.android.databinding.FragmentReOrderTabBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.common_ui.widgets.EmptyDataForReOrderWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.ui.reorder.component.ProductsVerticleView
import com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReOrderTabFragment : Hilt_ReOrderTabFragment<FragmentReOrderTabBinding>() {

    /**
     * Activity-scoped, so reorderData and hasDataLoaded survive view recreation and are only reset
     * in onDestroy.
     */
    val reorderViewModel: ReorderViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    val cartViewModel: NewCartViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReOrderTabBinding {
        return FragmentReOrderTabBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with observer() in onViewCreated, which registers again against the next view
        // lifecycle owner.
        reorderViewModel.reorderProductListResponse.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cached reorder data is kept only when the current destination is PLPFragment; any other
        // destination clears the PLP data and resets hasDataLoaded, so the next visit starts from
        // an empty state.
        if (navController.currentDestination?.id != R.id.PLPFragment) {
            reorderViewModel.clearPLPData()
            reorderViewModel.hasDataLoaded.value = false
        }

        Log.e("reorder", "reorder on onDestroy call")
    }

    private fun observer() {
        reorderViewModel.reorderProductListResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    if (response.data != null) {
                        try {
                            // The stored list is replaced, not appended. reorderData is emptied
                            // first, so temp ends up holding only this response's items. For
                            // example, 5 old items and 3 new ones leave exactly 3.
                            response.data?.reorderListResponseData?.let {
                                val temp = ArrayList<ReorderData>()
                                temp.clear()
                                reorderViewModel.reorderData.value = emptyList()
                                reorderViewModel.reorderData.value?.let {
                                    temp.addAll(it)
                                }
                                temp.addAll(it)
                                reorderViewModel.reorderData.value = temp
                                // Set only when a non-null list was stored; failures inside the
                                // try leave the flag unchanged and are only printed.
                                reorderViewModel.hasDataLoaded.value = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Skips composing when the fragment is no longer added to its activity by
                        // the time the response arrives.
                        if (isAdded) {
                            binding?.reorderView?.setContent {
                                // The composable receives the LiveData objects themselves, so
                                // later changes to reorderData or hasDataLoaded can reach it
                                // without this block running again.
                                ProductsVerticleView(
                                    productsLiveData = reorderViewModel.mainProducts,
                                    reorderDataLiveData = reorderViewModel.reorderData,
                                    hasDataLoaded = reorderViewModel.hasDataLoaded,
                                    cartViewModel = cartViewModel,
                                    title = "",
                                    totalCount = reorderViewModel.totalCountAtTop,
                                    addToCartClick = { addToCartReq: AddItemsToCartRequest, products: Products ->
                                        if ((products.variantsCount ?: 0) > 1) {
                                            // A null variantsCount counts as 0, so only products
                                            // with two or more variants open the variant dialog.
                                            // The product goes there under the key "productItem";
                                            // a product with 1 variant goes straight to addButton.
                                            val bundle = bundleOf("productItem" to products)
                                            navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundle, null)
                                        } else {
                                            addButton(addToCartReq)
                                        }
                                    },
                                    updateCartClick = { cartLine: String, updateCartReq: UpdateCartLineRequest, products: Products ->
                                        if ((products.variantsCount ?: 0) > 1) {
                                            val bundle = bundleOf("productItem" to products)
                                            navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundle, null)
                                        } else {
                                            // Same two-or-more-variants rule as adding: a
                                            // single-variant product updates its cart line
                                            // directly.
                                            updateButton(cartLine, updateCartReq)
                                        }
                                    },
                                    openPDP = { products: Products? ->
                                        openPdpDialog(products)
                                    },
                                    correctedSearchString = "",
                                    searchedString = "",
                                    onClickInErrorWidget = null,
                                    navController = navController,
                                    loadNewData = {},
                                )
                            }
                        }
                    } else {
                        // A success whose data is null shows the empty-state widget; tapping it
                        // navigates to the home fragment.
                        binding?.reorderView?.setContent {
                            EmptyDataForReOrderWidget {
                                navController.navigate(R.id.homeFragment, null, null)
                            }
                        }
                    }
                    // Runs for both the list and the empty-state outcomes of a success.
                    hideLoadingDialog()
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // A NOT_FOUND error code is shown as an empty reorder list rather than as an
                    // error, and it clears hasDataLoaded. Other errors only show a toast, and only
                    // when the message is non-empty.
                    if (response.errorCode == "NOT_FOUND") {
                        reorderViewModel.hasDataLoaded.value = false
                        binding?.reorderView?.setContent {
                            EmptyDataForReOrderWidget {
                                navController.navigate(R.id.homeFragment, null, null)
                            }
                        }
                    } else if (response.message?.isNotEmpty() == true)
                        showToast(response.message, true)
                }
                Resource.Status.LOADING -> {
                    // The dialog stays up until a SUCCESS, ERROR or other status arrives for this
                    // LiveData.
                    showLoadingDialog()
                }
                else -> {
                    // Any other status is handled like a generic error: hide the dialog, and show
                    // a toast if there is a message.
                    hideLoadingDialog()
                    if (response.message?.isNotEmpty() == true)
                        showToast(response.message, true)
                }
            }

        }
        // Only errorData entries whose status is SUCCESS become an analytics error event tagged
        // "reorder_page". Exceptions are logged rather than thrown.
        reorderViewModel.errorData.observe(viewLifecycleOwner, { errorData ->
            try {
                errorData?.let {
                    if (errorData.status != null)
                        if (errorData.status == Resource.Status.SUCCESS) {
                            val bundle = CommonMethods.getErrorBundle(errorData.data, "reorder_page")
                            analyticsErrorEvent(bundle)
                        }
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        })
    }

    private fun reorderApiCall() {
        reorderViewModel.getReorderProductList()
    }

    fun addButton(addToCartReq: AddItemsToCartRequest) {
        // A missing cartId is sent as an empty string instead of stopping the call.
        cartViewModel.addItemsToCart(cartViewModel.cartId ?: "", addToCartReq)
    }


    fun updateButton(cartLine: String, updateCartReq: UpdateCartLineRequest) {
        Log.d("updateButton", "$cartLine $updateCartReq")
        // Same empty-string fallback for a missing cartId as in addButton.
        cartViewModel.updateCartLine(cartViewModel.cartId ?: "", cartLine, updateCartReq)
    }

    fun openPdpDialog(productItem: Products?) {
        // A null product does nothing; a navigation failure is printed and swallowed.
        productItem?.let {
            try {
                val bundle = bundleOf("productItem" to it)
                navController.navigate(R.id.action_global_to_select_pdp_dialog, bundle, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("reorder", "reorder on onAttach call")
    }

    override fun onPause() {
        super.onPause()
        Log.e("reorder", "reorder on onPause call")
    }

    override fun onResume() {
        super.onResume()
        // Two separate Main-dispatcher coroutines each read the login state on their own. This one
        // fetches the cart when the user is logged in; otherwise it hides the loader and opens
        // login.
        lifecycleScope.launch(Dispatchers.Main) {
            if (requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true) {
                cartViewModel.fetchUserCartList()
            } else {
                hideLoadingDialog()
                navController.navigate(R.id.action_global_to_login_fragment, null, null)
            }
        }
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                if (reorderViewModel.dataStoreHelper.getIsLoggedIn() == true) {
                    // A null or blank outlet id sends the user home instead of loading the reorder
                    // list.
                    if (!reorderViewModel.dataStoreHelper.getOutletID().isNullOrBlank())
                        reorderApiCall()
                    else
                        navController.navigate(R.id.action_global_to_home_fragment, null, null)
                } else navController.navigate(R.id.action_global_to_login_fragment, null, null)

                // Sent after the navigation decision on every path, including logged-out and
                // no-outlet ones. If there are no cart details yet, isOffline is taken as false.
                AppsEventsForAnalytics.trackEvent(
                    "reorder_page",
                    bundle = bundleOf(
                        "store_status" to CommonMethods.getStoreStatus(cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline ?: false),
                        "customer_id" to reorderViewModel.dataStoreHelper.getCustomerID(), "customer_name" to reorderViewModel.dataStoreHelper.getFullName(),
                        "customer_number" to reorderViewModel.dataStoreHelper.getUserPhoneNumber(), getString(R.string.assigned_store) to reorderViewModel.dataStoreHelper.getOutletID()
                    )
                )

            }
            // Runs as soon as both coroutines are launched, without waiting for them to finish.
            requireMainActivity()?.showViewCartBar(true)

        } catch (e: Exception) {
            // Catches only exceptions thrown while launching or showing the cart bar; exceptions
            // inside the launched coroutines are not caught here.
            Log.e("", e.stackTraceToString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on each view creation so the observers are tied to the current view lifecycle
        // owner.
        observer()
    }

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            // Passes the navController into the toolbar composable.
            TextToolbar("Reorder", false, false, navController)
        }
    }

    /**
     * Trace name returned to the base fragment for measuring this screen's load time.
     */
    override fun setFirebaseLoadTraceName(): String = "FragmentReOrderTab-LoadTime"
}
