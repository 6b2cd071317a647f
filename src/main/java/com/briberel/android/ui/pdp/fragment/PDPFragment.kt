/*
 * Shows a product detail page for a product id read from the fragment arguments. It renders a
 * Compose PDPView fed by the activity-scoped PlpViewModel and wired to the activity-scoped
 * NewCartViewModel for cart actions. On view creation it asks for the cart list, attaches LiveData
 * observers, and then requests the PDP data. The observers drive the loading dialog, swap in an
 * empty view when the PDP request fails, and send a view_pdp analytics event when PDP data arrives
 * while cart data is already cached. Pack clicks can reload the page for another ksin, and add or
 * update clicks pass requests to the cart view model with its cart id.
 */
package com.briberel.android.ui.pdp.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.databinding.FragmentPDPBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.pdp.components.EmptyPDPView
import com.briberel.android.ui.pdp.components.PDPView
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

import kotlinx.coroutines.launch

import androidx.core.os.bundleOf
import com.briberel.android.utils.logException

class PDPFragment : BaseFragment<FragmentPDPBinding>() {

    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val plpViewModel: PlpViewModel by activityViewModels()
    var showPDP: Boolean = false

    /**
     * Holds the id resolved in onViewCreated. It stays null if neither argument supplies one.
     */
    var productId: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPDPBinding.inflate(inflater, container, false)

    override fun setToolbar() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both view models belong to the activity, so a leftover SUCCESS or ERROR would be
        // delivered to the observer of the next view. A NULL status sends that observer to its
        // else branch, which only hides the loading dialog.
        plpViewModel.pdpResponse.value = Resource(Resource.Status.NULL, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cart fetch starts before observers attach. LiveData still delivers its latest value
        // once the cart observer is registered.
        fetchCartCountApiCall()
        observeResponses()
        try {
            if (arguments != null) {
                val data: Products? = arguments?.getParcelable("productItem")
                // A productId from the productItem parcel wins. If the parcel is absent or its
                // productId is null, the ksin string is used. For example, no parcel and ksin "K9"
                // gives "K9".
                val productId = data?.productId.takeIf { data != null }
                    ?: arguments?.getString("ksin") // fall back to the ksin argument
                this.productId = productId
                // With neither id present, no request is made and no content is set, so the view
                // stays blank.
                if (productId != null) {
                    // The request goes out before setContent, and PDPView reads the same
                    // pdpResponse LiveData.
                    plpViewModel.getPDPData(productId)
                    binding?.pdpView?.setContent {
                        // The callbacks do the following: pack clicks may reload the page and then
                        // refresh the cart list; update clicks wrap the quantity as
                        // UpdateCartLineRequest(CartLine(QuantityForCartLine(...))); image clicks
                        // store the index in the shared view model before navigating to the
                        // gallery.
                        PDPView(
                            plpViewModel.pdpResponse,
                            navController,
                            cartViewModel,
                            onCloseClick = {
                                try {
                                    // Popping only when a previous entry exists means the close
                                    // button does nothing when this page is the root destination.
                                    if (navController.previousBackStackEntry != null) {
                                        navController.popBackStack()
                                    }
                                } catch (e: Exception) {
                                    Log.d("", e.stackTraceToString())
                                }

                            },
                            onPackClick = { it, isPageReloadRequired ->
                                onPackClick(it, isPageReloadRequired)
                                fetchCartCountApiCall()
                            },
                            addToCartClick = { addToCartReq, atcType ->
                                addButton(addToCartReq)
                            },
                            updateCartClick = { cartLineId, updateLineReq, atcType ->
                                updateButton(
                                    cartLineId,
                                    UpdateCartLineRequest(CartLine(QuantityForCartLine(updateLineReq)))
                                )
                            },
                            promiseBlockData = plpViewModel.cmsValuePropResponse,
                            onImageClick = { imageIndex ->
                                plpViewModel.selectedImageGalleryIndex.postValue(imageIndex)
                                navController.navigate(R.id.action_global_to_product_gallery, null, null)
                            },
                        )
                    }

                }
            }

        } catch (e: Exception) {
            // This catch covers reading the arguments and setting the Compose content.
            logException("product id not found", e)
        }
    }

    private fun fetchCartCountApiCall() {
        // Only an empty cartId skips the fetch. A null cartId turns into the text "null" through
        // toString and still passes.
        if (cartViewModel.cartId.toString().isNotEmpty()) {
            cartViewModel.fetchUserCartList()
        }
    }

    private fun observeResponses() {

        /* Observe the PDP response */
        plpViewModel.pdpResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // The event is sent only if a cart response is already cached, so a load that
                    // finishes before the cart sends none. It fires on every SUCCESS, including
                    // reloads from pack clicks.
                    cartViewModel.fetchCartResponse.value?.data?.let { cartResponse ->
                        sendAnalyticsViewPDP(response.data, cartResponse)
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // This replaces the whole Compose content. Because PDPView is set only in
                    // onViewCreated, the empty view stays until the view is recreated.
                    binding?.pdpView?.setContent {
                        EmptyPDPView(navController)
                    }
                    try {
                        // Analytics failures are caught and logged, so they cannot break the error
                        // display.
                        CommonMethods.sendAnalyticsErrorToast(
                            pageName = CommonMethods.getCurrentPageName(navController),
                            responseCode = response.errorCode,
                            message = response.message,
                            ksin = null,
                            outletID = cartViewModel.outletID,
                            isOnline = cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }


                }

                Resource.Status.LOADING -> {
                    // Both observers share one loading dialog. Whichever response finishes first
                    // hides it, even while the other is still loading.
                    showLoadingDialog()
                }

                else -> {
                    // Reached for the NULL status set in onDestroyView, among any other status.
                    hideLoadingDialog()
                }
            }
        }

        // observe cart response
        cartViewModel.fetchCartResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()

                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // A cart error shows its message as a toast. A PDP error shows the empty view
                    // instead.
                    showToast(response.message)
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            pageName = CommonMethods.getCurrentPageName(navController),
                            responseCode = response.errorCode,
                            message = response.message,
                            ksin = null,
                            outletID = cartViewModel.outletID,
                            isOnline = cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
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

    private fun onPackClick(pack: Pack, isPageReloadRequired: Boolean) {
        // The page reloads only when the flag is true and the pack has a ksin. Otherwise nothing
        // happens here.
        if (isPageReloadRequired) {
            pack.ksin?.let { ksin ->
                plpViewModel.getPDPData(ksin)
            }
        }
    }

    private fun sendAnalyticsViewPDP(data: PDPResponse?, cartResponse: CartResponse) {
        lifecycleScope.launch {

            try {
                // Despite its name, this holds the previous page name, which is sent as
                // source_page.
                val outletStatus = CommonMethods.getPreviousPageName(navController)
                val storeStatus =
                    CommonMethods.getStoreStatus(cartResponse.outletInfo?.isOffline)
                // A category value is empty when no breadcrumb has the requested level
                val maincat = if (data?.breadCrumbs?.any { it.categoryLevel == 1 } == true) {
                    data?.breadCrumbs?.firstOrNull { it.categoryLevel == 1 }?.categoryId
                } else ""
                val subcat = if (data?.breadCrumbs?.any { it.categoryLevel == 2 } == true) {
                    data?.breadCrumbs?.firstOrNull { it.categoryLevel == 2 }?.categoryId
                } else ""
                val maincatname = if (data?.breadCrumbs?.any { it.categoryLevel == 1 } == true) {
                    data?.breadCrumbs?.firstOrNull { it.categoryLevel == 1 }?.categoryName
                } else ""
                val subcatname = if (data?.breadCrumbs?.any { it.categoryLevel == 2 } == true) {
                    data?.breadCrumbs?.firstOrNull { it.categoryLevel == 2 }?.categoryName
                } else ""

                // Most values pass through toString, so a null PDP response sends the text "null"
                // for title, id and brand. The L1 and L2 category names are passed as they are,
                // without toString.
                AppsEventsForAnalytics.trackEvent(
                    eventName = "view_pdp",
                    bundleOf(
                        Pair("item_name", data?.productTitle.toString()),
                        Pair("item_id", data?.ksin.toString()),
                        Pair("source_page", outletStatus),
                        Pair(
                            "assigned_store",
                            plpViewModel.outletID.toString()
                        ),
                        Pair("store_status", storeStatus),
                        Pair("item_brand", data?.brandName.toString()),
                        Pair("main_category", maincat.toString()),
                        Pair("sub_category", subcat.toString()),
                        Pair(
                            "sub_category_name",
                            subcatname.toString()
                        ),
                        Pair(
                            "main_category_name",
                            maincatname.toString()
                        ),
                        Pair(
                            "L1_category_name",
                            data?.primaryNavigationCategoryL0
                        ),
                        Pair(
                            "L2_category_name",
                            data?.primaryNavigationCategoryL1
                        )
                    )
                )
            } catch (e: Exception) {
                // Failures in building or sending the event are only logged.
                Log.d("errorPDPAnalytics", e.message.toString())
            }
        }
    }

    private fun addButton(addToCartReq: AddItemsToCartRequest) {
        // A null cart id is sent as an empty string.
        val cartId = cartViewModel.cartId ?: ""
        cartViewModel.addItemsToCart(cartId, addToCartReq)
    }

    private fun updateButton(cartLineId: String, updateLineReq: UpdateCartLineRequest) {
        // Logs the line id and request before the update call.
        Log.d("updateButton", "$cartLineId $updateLineReq")
        val cartId = cartViewModel.cartId ?: ""
        cartViewModel.updateCartLine(cartId, cartLineId, updateLineReq)
    }

    /**
     * Gives the base class the trace name used for this screen's load time.
     */
    override fun setFirebaseLoadTraceName(): String = "PDPFragment-LoadTime"
}
