/*
 * Shows the hot deals product grid and keeps it in step with the user's cart. On every resume it
 * checks login and outlet ID. If both are present, it resets paging and requests the taxonomy, the
 * first product page and the cart. The LiveData observers registered in onViewCreated then append
 * each product page to the grid, set the toolbar and count, and draw the view-cart button. All
 * state lives in activity-scoped view models that other screens share, so onDestroy clears PLP
 * data unless the PLP screen is next. Compose helpers call back into the internal methods for
 * paging, category clicks, cart changes and product dialogs.
 */
package com.briberel.android.ui.hotdeals.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.R.string
import com.briberel.android.base.BaseFragment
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
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The screen's views come from FragmentPLPBinding, and the Hilt_HotDealsFragment superclass
 * supplies the binding, the navController and the loading, toast and analytics helpers used below.
 */
@AndroidEntryPoint
class HotDealsFragment : Hilt_HotDealsFragment<FragmentPLPBinding>() {
    /**
     * These view models are scoped to the activity, so their data outlives this fragment and is
     * seen by other fragments of the same activity; that is why onDestroy resets PLP data by hand.
     */
    internal val plpViewModel: PlpViewModel by activityViewModels()
    private val mainViewModel : MainViewModel by activityViewModels()
    internal val cartViewModel: NewCartViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    /**
     * Inflates with the fragment's own layoutInflater rather than the passed inflater, and with
     * attachToParent false so the container is not attached twice.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        FragmentPLPBinding.inflate(layoutInflater, container, false)

    /**
     * Holds the count observer bound to the current title, so that a new title can detach it
     * before adding its own; otherwise every title change would stack another observer redrawing
     * the toolbar with an old title.
     */
    private var toolbarCountObserver: Observer<Int?>? = null

    /**
     * Whenever the title changes, a fresh count observer captures that title; LiveData hands the
     * latest count to the new observer at once, so the toolbar redraws with new title and current
     * count.
     */
    override fun setToolbar() {
        plpViewModel.toolbarTitle.observe(viewLifecycleOwner) { toolbarTitle ->
            toolbarCountObserver?.let { plpViewModel.totalCountAtTop.removeObserver(it) }
            toolbarCountObserver = Observer<Int?> { totalCount ->
                ToolbarContentLambda(this, toolbarTitle)(totalCount)
            }.also { plpViewModel.totalCountAtTop.observe(viewLifecycleOwner, it) }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "HotDealsFragment-LoadTime"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The PLP data is kept only when the destination is PLPFragment, which reads the same
        // activity-scoped plpViewModel; any other destination gets an empty grid and hasDataLoaded
        // false.
        if (navController.currentDestination?.id != R.id.PLPFragment) {
            plpViewModel.clearPLPData()
            plpViewModel.hasDataLoaded.value = false
        }
        Log.e("plp", "plp on onDestroy call")
    }

    override fun onPause() {
        super.onPause()
        Log.e("plp", "plp on onPause call")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("plp", "plp on onAttach call")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The other observers are bound to viewLifecycleOwner and detach with the view, and
        // observeTaxonomy also removes before it re-adds.
        plpViewModel.taxonomyResponse.removeObservers(viewLifecycleOwner)

    }
    override fun onResume() {
        super.onResume()
        try {

            // Reads from dataStoreHelper and the navigation that follows run in a coroutine on the
            // main dispatcher, so LiveData writes and navController calls stay on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                val isLoggedIn = plpViewModel.dataStoreHelper.getIsLoggedIn()
                // A null login flag counts as logged out: onboarding is marked visited and the
                // user is sent to login.
                if (isLoggedIn == true){
                    val outletIDPlp = plpViewModel.dataStoreHelper.getOutletID()
                    // Without an outlet ID no deals can be requested, so the user goes to home
                    // instead.
                    if (!outletIDPlp.isNullOrBlank()){
                        plpViewModel.apply {
                            initial = "P_HOT_DEALS"
                            currentPage.value = 1
                            // viewLifecycleOwner throws when there is no view, so the taxonomy
                            // observer is attached only while the view still exists when the
                            // coroutine runs.
                            view?.let { observeTaxonomy() }
                            // The product observer appends each response to gridProducts, so old
                            // products must be cleared before reloading page 1, or the first page
                            // would follow the previous list.
                            if (!plpViewModel.gridProducts.value.isNullOrEmpty()) {
                                clearPLPData()
                            }
                            getTaxonomyData(initial)
                            plpApiCall()
                        }

                    }else  {
                        navController.navigate(R.id.action_global_to_home_fragment, null, null)
                    }
                }else{
                    mainViewModel.setOnBoardingScreenVisited(true)
                    navController.navigate(R.id.action_global_to_login_fragment, null, null)
                }
                // Sent on every resume whichever branch ran, so for a logged-out user the customer
                // fields may be null; store status falls back to online-as-false when no cart
                // response exists yet.
                AppsEventsForAnalytics.trackEvent(
                    eventName = "hotdeal_page",
                    bundle = bundleOf(
                        "store_status" to CommonMethods.getStoreStatus(cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline?:false),
                        "customer_id" to plpViewModel.dataStoreHelper.getCustomerID(),
                        "customer_name" to plpViewModel.dataStoreHelper.getFullName(),
                        "customer_number" to plpViewModel.dataStoreHelper.getUserPhoneNumber(),
                        getString(string.assigned_store) to plpViewModel.dataStoreHelper.getOutletID()
                    )
                )
            }



            // This try only covers launching and hiding the bar; an exception thrown inside the
            // coroutine body is not caught here.
            requireMainActivity()?.showViewCartBar(false)
        }
        catch (exception:Exception){

        }


    }

    /**
     * Observers are registered here, before onResume triggers any request, so the first responses
     * are not missed. A non-blank toolbar_title argument sets the title, but a later taxonomy
     * success may replace it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
        observerForCart()

        val toolbarTitle = arguments?.getString("toolbar_title")
        if (!toolbarTitle.isNullOrBlank()) {
            plpViewModel.toolbarTitle.value = toolbarTitle
        }
    }

    /**
     * Removing first means repeated resumes keep a single observer. On success the title becomes
     * the name of the selected taxonomy category, or null if none is selected; if reading fails,
     * the current title stays.
     */
    private fun observeTaxonomy() {
        plpViewModel.taxonomyResponse.removeObservers(viewLifecycleOwner)
        plpViewModel.taxonomyResponse.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                plpViewModel.toolbarTitle.value = try {
                    resource.data?.firstOrNull { it.isSelected == true }?.categoryName
                } catch (e:Exception) {
                    plpViewModel.toolbarTitle.value
                }
            }
        }
    }

     /**
      * Called only with the cart response's own data, so resource.data and data are the same
      * object here.
      */
     private fun handleCartResponse(resource: Resource<CartResponse?>, data: CartResponse) {
        if (resource.data != null) {
            cartViewModel.cartId = data.cartId
            var alerts = resource.data?.alerts
            // The fallback runs only when the cart-level alerts list is empty (not null) and a
            // line is being changed. Example: currentCartLine "L1", whose first alert has any
            // other status, gives L1's alerts. If that first status is STOCK_NOT_AVAILABLE, no
            // line matches and alerts becomes null. An empty cartLineAlerts makes first() throw,
            // which yields emptyList.
            if (cartViewModel.currentCartLine.isNotBlank() && alerts != null && alerts.isEmpty()) {
                // Fall back to the alerts of the cart line that is currently being changed
                alerts = try {
                    resource.data?.cartLines?.firstOrNull{ cartLine ->
                        cartLine?.cartLineId == cartViewModel.currentCartLine && (cartLine.cartLineAlerts?.first()?.status !=  "STOCK_NOT_AVAILABLE" && cartLine.cartLineAlerts?.first()?.status !=  "ITEM_NOT_AVAILABLE")
                    }?.cartLineAlerts
                } catch (e:Exception) {
                    logException("dint find cart line",e)
                    emptyList()
                }
            }
            // Only ITEM_TOTAL and SAVINGS_TOTAL are read here; when one of them is absent, the
            // previous amount in cartViewModel stays.
            data.totals?.forEach {
                if (it?.type == "ITEM_TOTAL") {
                    cartViewModel.totalAmount.value = it.price?.actualPrice

                } else if (it?.type == "SAVINGS_TOTAL") {
                    cartViewModel.savedAmount.value = it.price?.actualPrice



                }
            }
            // When the server flags recycleCache, its outlet and address IDs are copied into the
            // preference view model, written only when they differ from the stored ones.
            if (data.recycleCache == true) {
                data.outletId?.let { outletId ->
                    if (userPreferenceViewModel.outletID != outletId) {
                        userPreferenceViewModel.outletID = outletId
                    }
                }
                data.addressId?.let { addressId ->
                    if (userPreferenceViewModel.addressId != addressId) {
                        userPreferenceViewModel.addressId = addressId
                    }
                }
            }
            // Button content is drawn only for a cart with units. isFreeDelivery example: shipping
            // "0" gives true and "40" gives false, while "0.00" or no SHIPPING_TOTAL gives null,
            // since toIntOrNull fails or nothing is found.
            if ((data.totalUnits ?: 0) > 0) {
                val isFreeDelivery = data.totals?.firstOrNull { total ->
                    total?.type == "SHIPPING_TOTAL"
                }?.price?.actualPrice?.let { actualPrice ->
                    actualPrice.toIntOrNull()
                }?.let { deliveryCost ->
                    deliveryCost == 0
                }
                binding?.viewCartButton?.setContent {
                    HandleCartResponseContent(data, this, isFreeDelivery, alerts)()
                }
            }
            cartViewModel.apply {
                // An empty cart leaves the previous fetchCountList in place; only a cart with
                // lines replaces it.
                if (data.cartLines.isNullOrEmpty().not()) {
                    cartViewModel.fetchCountList.value = data.cartLines
                    Log.d("test", "${cartViewModel.fetchCountList.value}")

                }

            }
            // Visibility follows whether cart lines exist, not totalUnits, so the button may show
            // with content that was never set in this call.
            binding?.viewCartButton?.visibility = if (data.cartLines.isNullOrEmpty().not()) {

                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun observer() {
        plpViewModel.productListResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    resource.data?.let { data ->
                        plpViewModel.setReceivedSubCategories(data.subCategories)

                        // The next page is taken from the server's page info, not the local
                        // counter. For example, a response for page 2 of 5 sets currentPage to 3,
                        // and page 5 of 5 sets it to 6, past the last page, so no page loads again.
                        // A missing page info counts as page 1 of 1.
                        val currentPage = plpViewModel.currentPage.value ?: 1
                        val totalPages = data.metadata?.pageInfo?.totalPages ?: 1
                        if (currentPage <= totalPages) {
                            plpViewModel.currentPage.value =
                                if ((plpViewModel.currentPage.value ?: 1) < (data.metadata?.pageInfo?.totalPages
                                        ?: 1)
                                ) {
                                    (data.metadata?.pageInfo?.currentPage ?: 1) + 1
                                } else {
                                    (data.metadata?.pageInfo?.currentPage ?: 1) + 1
                                }
                        }
                        // Stored for later paging; defaults to 1 when the response has no page
                        // info.
                        plpViewModel.totalPages = data.metadata?.pageInfo?.totalPages ?: 1

                        // A new list is built, old items first, then the new page, so LiveData
                        // gets a new reference; 20 shown plus 20 received gives 40. hasDataLoaded
                        // is set only when products is non-null.
                        data.products?.let { list ->
                            val updatedList = mutableListOf<Products>()
                            val oldArray = plpViewModel.gridProducts.value
                            if (oldArray != null) {
                                updatedList.addAll(oldArray)
                            }

                            list.let { it1 -> updatedList.addAll(it1) }
                            plpViewModel.gridProducts.value = updatedList
                            plpViewModel.hasDataLoaded.value = true
                        }
                        data.totalCount?.let { it ->
                            plpViewModel.totalCount = it.toInt()
                        }
                        // The total count becomes the header count only when initial matches the
                        // first sub-category ID and the last sub-category is selected.
                        if (plpViewModel.initial == data.subCategories?.firstOrNull()?.categoryId && data.subCategories!!.last().isSelected==true) {
                            plpViewModel.totalCountAtTop.value =data.totalCount?.toInt()?:0
                        }


                    // This assignment runs after the one above and wins: the count of the first
                    // sub-category whose name contains "all", ignoring case, or null if none does.
                    // Example: "All Deals" with count 35 gives 35.
                    try {

                        plpViewModel.totalCountAtTop.value =
                            data.subCategories?.firstOrNull() { subCategory -> subCategory.categoryName?.lowercase(Locale.ROOT)?.contains("all") == true }?.count
                    } catch (e: Exception) {
                   e.printStackTrace()
                    }
                    }
                }

                Resource.Status.ERROR ->{
                    hideLoadingDialog()
                    // NOT_FOUND is treated as no deals, not a failure: the right panel shows the
                    // empty content, no toast appears, and the observer returns early.
                    if (resource.errorCode == "NOT_FOUND") {
                        plpViewModel.hasDataLoaded.value = false
                        binding?.plpRightView?.setContent(emptyDealsContent)
                        return@observe
                    }
                    if (!resource.message.isNullOrEmpty() && resource.message!!.isNotEmpty()) {
                        showToast(resource.message, true)
                    }
                }
                else ->{
                    hideLoadingDialog()
                    if (!resource.message.isNullOrEmpty() && resource.message!!.isNotEmpty()) {
                        showToast(resource.message, true)
                    }
                }
            }
        }
        plpViewModel.receivedSubCategories.observe(viewLifecycleOwner){ subCategories ->
            val params = (binding?.guideline2?.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With no sub-categories the guideline moves to 0 so the left column takes no
                // width; otherwise it takes 20% of the width.
                guidePercent = if ((subCategories?.size ?: 0) == 0) {
                    0f
                } else {
                    0.20f
                }
            }
            binding?.guideline2?.layoutParams = params

            lifecycleScope.launch {
                 ObserverLaunch(this@HotDealsFragment, subCategories ?: emptyList())(this)
            }

        }

        // Only a SUCCESS status carries event data; it is reported under "hotdeal_page" and the
        // right panel switches to the fallback content. A cast that fails leaves it null, so
        // nothing happens.
        plpViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null && it.status == Resource.Status.SUCCESS) {
                    val errorEventDate = it.data
                    val eventBundle =
                        CommonMethods.getErrorBundle(errorEventDate,"hotdeal_page")
                    analyticsErrorEvent(eventBundle)
                    binding?.plpRightView?.setContent(emptyDealsFallbackContent)
                }
            } catch (e: Exception) {
                Log.e("observer",e.toString())
            }
        }
    }

    private fun observerForCart() {
        cartViewModel.fetchCartResponse.observe(viewLifecycleOwner) { resource ->
            Log.d("totals", "$resource")
            when (resource.status) {
                Resource.Status.LOADING -> showLoadingDialog()
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    resource.data?.let { data ->
                        handleCartResponse(resource, data)
                    }
                }
                Resource.Status.ERROR ->{
                    hideLoadingDialog()
                    if (!resource.message.isNullOrEmpty() && resource.message!!.isNotEmpty()){
                        showToast(resource.message, true)
                    }
                    // Analytics failures are logged and swallowed so they never break the error
                    // handling above.
                    try{
                        CommonMethods.sendAnalyticsErrorToast(CommonMethods.getCurrentPageName(navController),resource.errorCode, resource.message, null, cartViewModel.outletID, cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline)
                    }catch (ex:Exception){
                        logException("AnalyticsError",ex)
                    }
                }

                else->{
                    hideLoadingDialog()
                    if (!resource.message.isNullOrEmpty() && resource.message!!.isNotEmpty()){
                        showToast(resource.message, true)
                    }
                }
            }
        }

        // Cart errors are reported under "plp_page" and, unlike product errors, leave the grid
        // content as it is.
        cartViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null && it.status == Resource.Status.SUCCESS) {
                    hideLoadingDialog()
                    val errorEventDate = it.data
                    val eventBundle =
                        CommonMethods.getErrorBundle(errorEventDate,"plp_page")
                    analyticsErrorEvent(eventBundle)
                }
            } catch (e: Exception) {
                Log.e("observer",e.toString())
            }
        }
    }

    /**
     * Called after every product request, so each page load also refreshes the cart.
     */
    private fun fetchCartCountApiCall(){
        if(cartViewModel.cartId.toString().isNotEmpty()){
            cartViewModel.fetchUserCartList()
        }
    }

    /**
     * Before any cart exists, cartId is null and an empty string is sent as the cart ID.
     */
    internal fun addButton(addToCartReq: AddItemsToCartRequest) {
        cartViewModel.addItemsToCart(cartId = cartViewModel.cartId.orEmpty(), addToCartReq)
    }

    internal fun updateButton(
        cartLine: String,
        updateCartReq: UpdateCartLineRequest
    ) {
        Log.d("updateButton", "$cartLine $updateCartReq")
        cartViewModel.updateCartLine(
            cartId = cartViewModel.cartId.orEmpty(),
            cartLineId = cartLine,
            request = updateCartReq
        )
    }

    /**
     * Posting the NULL status and emptying the grid with page 1 makes the next response start a
     * new list for the chosen category instead of being appended; initial is kept.
     */
    internal fun onCategoryClick(categoryID:String?){
        plpViewModel.apply {
            productListResponse.value = Resource(Resource.Status.NULL, null)
            gridProducts.value = emptyList()
            currentPage.value = 1
            categoryIDL2 = categoryID.orEmpty()
            plpApiCall()

        }
    }

    /**
     * A null product is ignored, and a failed navigation is only printed so the tap has no effect.
     */
    internal fun openPdpDialog(product: Products?) {
        if (product != null) {
            try {
                navController.navigate(
                    com.briberel.android.R.id.action_global_to_select_pdp_dialog,
                    bundleOf(
                        "productItem" to product
                    ),
                    null
                )
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A blank initial falls back to "P_HOT_DEALS"; categoryIDL2 is sent as the only category ID.
     */
    internal fun plpApiCall(){
        if(plpViewModel.initial.isBlank()){
            plpViewModel.getProductList(plpViewModel.outletID,"P_HOT_DEALS", categoryIds = arrayOf(plpViewModel.categoryIDL2))

        }else {
            plpViewModel.getProductList(plpViewModel.outletID,plpViewModel.initial, categoryIds = arrayOf(plpViewModel.categoryIDL2))
        }
        fetchCartCountApiCall()
    }

    /**
     * Swaps the right panel to the product grid, drawn by GridContent with this fragment as its
     * callback target.
     */
    internal fun setGridContent() {
        lifecycleScope.launch {
            binding?.plpRightView?.setContent {
                GridContent(this@HotDealsFragment)()
            }
        }
    }


}
