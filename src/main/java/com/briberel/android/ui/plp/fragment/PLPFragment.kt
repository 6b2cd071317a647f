/*
 * Shows a paged product listing with a sub-category side rail, a toolbar title and count, and a
 * view-cart bar. All state lives in activity-scoped view models. On resume it checks login and
 * outlet, resets paging, and requests taxonomy and the first product page, which also triggers a
 * cart fetch. Observers turn each product response into an appended grid list, paging state and
 * the top count. Cart responses become totals, preference updates and cart-bar content. Because
 * the state outlives this fragment, onResume and onDestroy clear it under the conditions shown
 * there.
 */
package com.briberel.android.ui.plp.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.databinding.FragmentPLPBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PLPFragment : Hilt_PLPFragment<FragmentPLPBinding>() {
    /**
     * Activity-scoped, so product lists, paging and titles persist across instances of this
     * fragment and across other screens of the same activity.
     */
    internal val plpViewModel: PlpViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    internal val cartViewModel: NewCartViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("plp", "plp on onAttach call")
    }

    /**
     * Observers are attached before the title argument is applied. A blank or missing
     * "toolbar_title" leaves the existing title, which the taxonomy observer may later replace.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
        observerForCart()

        arguments?.getString("toolbar_title")?.let {
            if (!it.isBlank()) {
                plpViewModel.toolbarTitle.value = it
            }
        }
    }

    /**
     * The cart bar is hidden by the try block below before the launched block starts, since
     * Dispatchers.Main dispatches the coroutine instead of running it in place.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.Main) {
            val isLoggedIn = plpViewModel.dataStoreHelper.getIsLoggedIn()
            // A null login flag counts as logged out, so the user is sent to login and nothing is
            // loaded.
            if (isLoggedIn != true) {
                mainViewModel.setOnBoardingScreenVisited(true)
                navController.navigate(R.id.action_global_to_login_fragment, null, null)
                return@launch
            }

            val outletId = plpViewModel.dataStoreHelper.getOutletID()
            // Without an outlet no product request can be scoped, so the user is sent home
            // instead.
            if (outletId.isNullOrBlank()) {
                navController.navigate(R.id.action_global_to_home_fragment, null, null)
                return@launch
            }

            plpViewModel.initial = arguments?.getString("category_id_l1").toString()
            // Paging restarts at page 1 on every resume; the success observer then advances it
            // from the server's page info.
            plpViewModel.currentPage.value = 1
            // observeTaxonomy uses viewLifecycleOwner, which is only valid while a view exists.
            view?.let {
                observeTaxonomy() // Observe the taxonomy response to update the toolbar title
            }

            //clear the live data so that new data is fetched for opened PLP
            if (plpViewModel.gridProducts.value?.isNotEmpty() == true) {
                plpViewModel.clearPLPData()
            }
            // The taxonomy request runs before the product request and uses the same level-1
            // category.
            plpViewModel.getTaxonomyData(plpViewModel.initial)
            plpApiCall()
        }
        // Any exception from reaching the main activity is ignored, so a detached state cannot
        // crash resume.
        try {
            requireMainActivity()?.showViewCartBar(false)
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("plp", "plp on onPause call")
        try {
            requireMainActivity()?.showViewCartBar(false)
            requireMainActivity()?.showBottomNav(false)
        } catch (_: Exception) {
        }
    }

    /**
     * While the current destination is still a PLP screen, the shared list data is kept. Otherwise
     * the grid is cleared and hasDataLoaded goes false, so the next PLP starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.viewCartButton?.visibility = View.GONE
        if (navController.currentDestination?.id != R.id.PLPFragment) {
            plpViewModel.clearPLPData()
            plpViewModel.hasDataLoaded.value = false
        }
        Log.e("plp", "plp on onDestroy call")
    }

    /**
     * The view-scoped taxonomy observers are dropped together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Remove observers on taxonomyResponse registered with viewLifecycleOwner.
        plpViewModel.taxonomyResponse.removeObservers(viewLifecycleOwner)
    }

    // The count observer added for the current title; only this one is replaced on a new title.
    private var toolbarCountObserver: Observer<Int?>? = null

    /**
     * For each new title, the previous count observer is removed and a new one capturing that
     * title is added. Without the removal, observers for stale titles would also redraw the
     * toolbar. With title "Snacks" and count 12 the toolbar is drawn with ("Snacks", 12); a null
     * count is drawn as 0.
     */
    override fun setToolbar() {
        // The toolbar is redrawn whenever the title or the product count changes.
        plpViewModel.toolbarTitle.observe(viewLifecycleOwner) { toolbarTitle ->
            toolbarCountObserver?.let { plpViewModel.totalCountAtTop.removeObserver(it) }
            toolbarCountObserver = Observer<Int?> { totalCount ->
                PLPFragmentSetToolbar11(this, toolbarTitle)(totalCount ?: 0)
            }.also { plpViewModel.totalCountAtTop.observe(viewLifecycleOwner, it) }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPLPBinding =
        FragmentPLPBinding.inflate(layoutInflater, container, false)

    /**
     * Success responses are paged: each one appends to the grid, advances currentPage and may
     * replace the top count. Loading shows the dialog, and the other statuses hide it.
     */
    private fun observer() {
        plpViewModel.productListResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    it.data?.let { data ->
                        plpViewModel.setReceivedSubCategories(data.subCategories)
                        // Advance the page only while the current page is within totalPages. With
                        // page 1 of 3, the next page becomes the server's currentPage + 1 = 2. After
                        // page 3 of 3 it becomes 4, past totalPages, so the end of the list loads no
                        // page again. A current page past totalPages is left unchanged.
                        if ((plpViewModel.currentPage.value ?: 1) <= (data.metadata?.pageInfo?.totalPages ?: 1)) {
                            plpViewModel.currentPage.value = if ((plpViewModel.currentPage.value ?: 1) < (data.metadata?.pageInfo?.totalPages ?: 1)
                            ) (data.metadata?.pageInfo?.currentPage ?: 1) + 1
                            else {
                                (data.metadata?.pageInfo?.currentPage ?: 1) + 1
                            }
                        }
                        // Stored separately from currentPage so that later page requests can
                        // compare against it; a missing value counts as a single page.
                        plpViewModel.totalPages = data.metadata?.pageInfo?.totalPages ?: 1
                        // Each page is appended to the list already shown, for example 20 existing
                        // plus 20 new gives 40. A new list object is assigned so LiveData
                        // observers receive it. A response without a product list leaves the grid
                        // and hasDataLoaded untouched.
                        data.products?.let { products ->
                            val existing = mutableListOf<Products>()
                            plpViewModel.gridProducts.value?.let { previous ->
                                existing.addAll(previous)
                            }
                            existing.addAll(products)
                            plpViewModel.gridProducts.value = existing
                            plpViewModel.hasDataLoaded.value = true
                        }
                        it.data.totalCount?.let { count ->
                            plpViewModel.totalCount = count.toInt()
                        }
                        if (plpViewModel.initial == data.subCategories?.firstOrNull()?.categoryId && data.subCategories?.first()?.isSelected == true) {
                            plpViewModel.totalCountAtTop.value = it.data.totalCount?.toInt() ?: 0
                        }
                        // Takes the count of the first sub-category whose lowercased name contains
                        // "all", for example "All Items". With no match it becomes null, which the
                        // toolbar observer draws as 0.
                        try {
                            plpViewModel.totalCountAtTop.value =
                                data.subCategories?.firstOrNull {
                                    it.categoryName?.lowercase()?.contains("all") == true
                                }?.count
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // NOT_FOUND replaces the grid with empty content and returns before any toast
                    // is shown.
                    if (it.errorCode == "NOT_FOUND") {
                        plpViewModel.hasDataLoaded.value = false
                        binding?.plpRightView?.setContent { } // show empty content
                        return@observe
                    }
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                }

                else -> {
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                }
            }
        }
        // With no sub-categories the guideline moves to 0%, which collapses the side rail;
        // otherwise the rail takes 20% of the width. A null list is passed on as empty.
        plpViewModel.receivedSubCategories.observe(viewLifecycleOwner) {
            // if there are no subcategories then set the guideline to 0.0f i.e. 0%
            val params = binding?.guideline2?.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = if ((it?.size ?: 0) == 0) 0.0f else 0.2f
            binding?.guideline2?.layoutParams = params
            lifecycleScope.launch {
                observerCoroutine(it ?: emptyList())
            }
        }

        // A value that is not a Resource becomes null and is ignored. Only a SUCCESS status sends
        // the error analytics bundle for "plp_page".
        plpViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status == Resource.Status.SUCCESS) {
                    analyticsErrorEvent(CommonMethods.getErrorBundle(it.data, "plp_page"))
                }
            } catch (e: Exception) {
                Log.e("observer", "$e")
            }
        }
    }

    /**
     * Mirrors the product observer's status handling for the shared cart response. The ERROR
     * branch also reports the error to analytics.
     */
    private fun observerForCart() {
        cartViewModel.fetchCartResponse.observe(viewLifecycleOwner) {
            Log.d("totals", "$it")
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }

                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    it.data?.let { data ->
                        handleCartResponse(it, data)
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                    // The outlet's offline flag is read from the last cart response held in the
                    // view model, not from this error resource.
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            "plp_page",
                            it.errorCode,
                            it.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        // Analytics failures are logged and do not affect the toast that was
                        // already shown.
                        logException("AnalyticsError", e)
                    }
                }

                else -> {
                    hideLoadingDialog()
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                }
            }
        }
        // Same filtering as the product error observer, but this one also hides the loading dialog
        // before reporting.
        cartViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status == Resource.Status.SUCCESS) {
                    hideLoadingDialog()
                    analyticsErrorEvent(CommonMethods.getErrorBundle(it.data, "plp_page"))
                }
            } catch (e: Exception) {
                Log.e("observer", "$e")
            }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "PLPFragment-LoadTime"
    }

    /**
     * Replaces the right-hand pane with the composed grid, launched on the fragment's lifecycle
     * scope.
     */
    internal fun setGridContent() {
        lifecycleScope.launch {
            binding?.plpRightView?.setContent {
                PLPFragmentGridContent(this@PLPFragment)()
            }
        }
    }

    /**
     * The previous response, the grid and the page are reset before the request. Without this, the
     * success handler would append the new category's first page to the old category's products.
     */
    internal fun onCategoryClick(categoryID: String) {
        plpViewModel.productListResponse.value = Resource(Resource.Status.NULL, null)
        plpViewModel.gridProducts.value = emptyList()
        plpViewModel.currentPage.value = 1
        plpViewModel.categoryIDL2 = categoryID
        plpApiCall()
    }

    /**
     * A null product does nothing, and a failed navigation is caught and printed.
     */
    internal fun openPdpDialog(product: Products?) {
        product?.let {
            try {
                val bundle = bundleOf(
                    "productItem" to it,
                )
                navController.navigate(R.id.action_global_to_select_pdp_dialog, bundle, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * A blank level-1 category falls back to "1_1". Both branches send the selected level-2 id as
     * a single-element array, and each product request is followed by a cart fetch.
     */
    internal fun plpApiCall() {
        if (plpViewModel.initial.isBlank()) {
            plpViewModel.getProductList(
                outletId = plpViewModel.outletID,
                categoryIdL1 = "1_1",
                categoryIds = arrayOf(plpViewModel.categoryIDL2)
            )
        } else {
            plpViewModel.getProductList(
                outletId = plpViewModel.outletID,
                categoryIdL1 = plpViewModel.initial,
                categoryIds = arrayOf(plpViewModel.categoryIDL2)
            )
        }
        fetchCartCountApiCall()
    }

    /**
     * Existing observers are removed first, so repeated resumes do not stack duplicate observers.
     * The title becomes the name of the selected taxonomy entry, or null when none is selected.
     */
    private fun observeTaxonomy() {
        plpViewModel.taxonomyResponse.removeObservers(viewLifecycleOwner)
        plpViewModel.taxonomyResponse.observe(viewLifecycleOwner) {
            if (it.status == Resource.Status.SUCCESS) {
                plpViewModel.toolbarTitle.value =
                    try {
                        it.data?.firstOrNull { isSelected ->
                            isSelected.isSelected == true
                        }?.categoryName
                    } catch (e: Exception) {
                        plpViewModel.toolbarTitle.value
                    }
            }
        }
    }

    /**
     * A missing cart id is sent as an empty string; the outcome arrives through fetchCartResponse.
     */
    internal fun updateButton(cartLine: String, updateCartReq: UpdateCartLineRequest) {
        Log.d("updateButton", "$cartLine $updateCartReq")
        cartViewModel.updateCartLine(
            cartViewModel.cartId ?: "",
            cartLine,
            updateCartReq
        )
    }

    /**
     * As with updateButton, a null cart id is passed as an empty string.
     */
    internal fun addButton(addToCartReq: AddItemsToCartRequest) {
        cartViewModel.addItemsToCart(
            cartViewModel.cartId ?: "",
            addToCartReq
        )
    }

    /**
     * Refreshes the cart list whose response is handled by the cart observer above.
     */
    private fun fetchCartCountApiCall() {
        if (cartViewModel.cartId.toString().isNotEmpty()) {
            cartViewModel.fetchUserCartList()
        }
    }

    /**
     * Applies one successful cart response. It records the cart id, chooses the alerts to show,
     * copies the item and savings totals, and syncs the outlet and address when told to. It then
     * redraws or hides the view-cart bar.
     */
    private fun handleCartResponse(
        value: Resource<CartResponse?>,
        data: CartResponse,
    ) = value.data?.let { cartResponse ->
        cartViewModel.cartId = data.cartId

        // When a cart line is being edited and the cart-level alerts are an empty list, that
        // line's own alerts are shown instead. A line whose first alert is STOCK_NOT_AVAILABLE or
        // ITEM_NOT_AVAILABLE is skipped, and no matching line gives null. Null cart-level alerts
        // stay null.
        var cartAlertList = cartResponse.alerts
        if (!cartViewModel.currentCartLine.isBlank()) {
            cartAlertList = if (cartAlertList?.isEmpty() == true) {
                try {
                    cartResponse.cartLines?.find { cart ->
                        cartViewModel.currentCartLine == cart?.cartLineId &&
                            (cart?.cartLineAlerts?.firstOrNull()?.status != "STOCK_NOT_AVAILABLE" &&
                                cart?.cartLineAlerts?.firstOrNull()?.status != "ITEM_NOT_AVAILABLE")
                    }?.cartLineAlerts
                } catch (e: Exception) {
                    logException("dint find cart line", e)
                    emptyList()
                }
            } else {
                cartAlertList
            }
        }

        // Only ITEM_TOTAL and SAVINGS_TOTAL entries are copied. A missing entry leaves the
        // previous amount in place.
        data.totals?.forEach {
            when (it?.type) {
                "ITEM_TOTAL" -> {
                    cartViewModel.totalAmount.value = it.price?.actualPrice
                }

                "SAVINGS_TOTAL" -> {
                    cartViewModel.savedAmount.value = it.price?.actualPrice
                }

                else -> Unit
            }
        }

        // When recycleCache is true, the preference outlet and address are overwritten only if
        // they differ from the response's non-null values.
        if (data.recycleCache == true) {
            data.outletId?.let {
                if (userPreferenceViewModel.outletID != it) {
                    userPreferenceViewModel.outletID = it
                }
            }
            data.addressId?.let {
                if (userPreferenceViewModel.addressId != it) {
                    userPreferenceViewModel.addressId = it
                }
            }
        }

        // The cart bar is recomposed only while the cart holds units. The shipping total counts as
        // free only if it parses as the integer 0: "0" gives true, "40" gives false, and "0.00" or
        // a missing total gives null.
        if ((data.totalUnits ?: 0) > 0) {
            val isShippingFree = data.totals?.find { it?.type == "SHIPPING_TOTAL" }
                ?.price?.actualPrice?.toIntOrNull()
                ?.let { it == 0 }
            binding?.viewCartButton?.setContent {
                PLPFragmentCartContent(data, this@PLPFragment, isShippingFree, cartAlertList)()
            }
        }
        // A null or empty line list leaves the previous fetchCountList value in place.
        if (!data.cartLines.isNullOrEmpty()) {
            cartViewModel.fetchCountList.value = data.cartLines
            Log.d("test", cartViewModel.fetchCountList.value.toString())
        }
        // Visibility follows the presence of cart lines, independently of the totalUnits check
        // above.
        binding?.viewCartButton?.isVisible = !data.cartLines.isNullOrEmpty()
    }

}
