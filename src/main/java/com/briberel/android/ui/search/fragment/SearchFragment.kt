/*
 * Runs the product search screen. While the user types, it shows recent searches, trending
 * searches and auto-suggestions, and once a search is submitted it shows paged results with a cart
 * button. Toolbar input goes through onSearchInput, which asks for suggestions from three
 * characters on. Submitted terms go through searchCallBack, which sets the shared term and
 * requests page 1. The searchResponse observer merges each page into searchResults, advances
 * pageNumber and switches which panels are visible. A separate cart observer keeps the cart id,
 * totals, alerts and cart button current, and the lifecycle hooks reset the term and results.
 */
package com.briberel.android.ui.search.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.data.model.search.Suggestion
import com.briberel.android.databinding.FragmentSearchBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.SearchFragToolbar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.ui.search.components.RecentSearchWidget
import com.briberel.android.ui.search.components.SearchSuggestionWidget
import com.briberel.android.ui.search.components.TrendingSearchWidget
import com.briberel.android.ui.search.viewModel.SearchViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>() {
    /**
     * These four view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity and survives this fragment's view being recreated.
     */
    val searchViewModel: SearchViewModel by activityViewModels()
    val cartViewModel: NewCartViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observer()

        observerForCart()
        searchViewModel.getTrendingSearch()

        // Paging restarts at 1 each time the view is built, so the first SUCCESS after this
        // replaces earlier results instead of appending to them.
        searchViewModel.pageNumber = 1
        // Recent searches are read once while the view is built. Picking one runs a full search,
        // and clearing them goes through clearSearchSuggestions.
        binding?.searchSuggestionView?.setContent {
            RecentSearchWidget(
                runBlocking { loadSearchSuggestions() },
                { searchCallBack(it) },
                { clearSearchSuggestions() },
            )
        }

        binding?.trendingSearch?.setContent {
            TrendingSearchWidget(searchViewModel, { searchCallBack(it) })
        }

        // A tapped suggestion is logged first and then searched together with its category id,
        // which narrows the request.
        binding?.autoSuggestion?.setContent {
            SearchSuggestionWidget(searchViewModel, { suggestion ->
                sendAnalyticsOnAutoSuggestionClick(suggestion)
                searchCallBack(suggestion?.suggestedWord, suggestion?.catergoryId)
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchBinding =
        FragmentSearchBinding.inflate(layoutInflater, container, false)

    /**
     * When no cart id is known yet, an empty string is sent as the cart id. updateButton below
     * instead skips the call entirely in that case.
     */
    fun addButton(addToCartReq: AddItemsToCartRequest) {
        val cartId = cartViewModel.cartId
        cartViewModel.addItemsToCart(cartId.orEmpty(), addToCartReq)
    }

    fun updateButton(cartLine: String, updateCartReq: UpdateCartLineRequest) {
        val cartId = cartViewModel.cartId
        if (cartId != null) cartViewModel.updateCartLine(cartId, cartLine, updateCartReq)
    }

    /**
     * The stored suggestions are cleared in a coroutine, but the panel is hidden at once without
     * waiting for that to finish.
     */
    fun clearSearchSuggestions() {
        lifecycleScope.launch {
            searchViewModel.dataStoreHelper.clearSearchSuggestions()
        }
        binding?.searchSuggestionView?.visibility = View.GONE
    }

    private fun observer() {
        // Auto-suggestions show only for terms longer than two characters, which matches the
        // three-character threshold in onSearchInput. When the term shrinks to one character or
        // none after a failed search, the result area is blanked.
        searchViewModel.searchSuggestionInput.observe(viewLifecycleOwner) { searchTerm ->
            with(searchTerm) {

                Log.d("auto", searchTerm.length.toString())
                binding?.autoSuggestion?.visibility =
                    if (searchTerm.length > 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (searchTerm.length <= 1 && searchViewModel.searchResponse.value?.status == Resource.Status.ERROR) {
                    binding?.searchView?.setContent {
                        SearchFragmentComposableSingletons.blankContent()
                    }
                }
            }
        }

        // When suggestions come back empty, the recent and trending panels come back into view.
        // When there are suggestions, those panels are hidden so the suggestion list is shown
        // alone.
        searchViewModel.searchAutoSuggestion.observe(viewLifecycleOwner) {
            if (it.status == Resource.Status.SUCCESS) {
                if (it?.data != null) {
                    binding?.searchSuggestionView?.visibility =
                        if (it?.data?.suggestions.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding?.trendingSearch?.visibility =  if (it?.data?.suggestions.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
        // observe search results
        searchViewModel.searchResponse.observe(viewLifecycleOwner) {
            // The whole result handler is wrapped so that an exception in any branch is logged and
            // does not propagate out of the observer.
            try {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        showLoadingDialog()
                    }

                    Resource.Status.SUCCESS -> {
                        hideLoadingDialog()
                        // Only a non-null payload updates results and paging. The result area
                        // below is recomposed on every SUCCESS, whatever the payload.
                        it.data?.let {
                            sendSLPEvent(false)
                            binding?.searchView?.visibility = View.VISIBLE
                            // The term is stored among recent searches in its own coroutine, so
                            // the panel updates below do not wait for it.
                            lifecycleScope.launch {
                                addSearchSuggestionIfNotEmpty()
                            }
                            binding?.searchSuggestionView?.visibility = View.GONE
                            binding?.trendingSearch?.visibility = View.GONE
                            binding?.autoSuggestion?.visibility = View.GONE
                            it.products?.let {
                                // Pages are merged here. For example, with pageNumber 2, 20
                                // products already held and 20 new ones, searchResults becomes a
                                // list of 40. On page 1 the new products replace the old list.
                                val tempList: ArrayList<Products> =
                                    ArrayList()
                                if (searchViewModel.pageNumber > 1) {
                                    searchViewModel.searchResults.value?.let { it1 -> tempList.addAll(it1) }
                                }
                                tempList.addAll(it)
                                searchViewModel.searchResults.value =
                                    tempList
                            }
                            // pageNumber moves on only while it is within the reported page count,
                            // which defaults to 1. With totalPages 3, pageNumber goes 1→2→3→4 and
                            // then stays at 4.
                            if (searchViewModel.pageNumber <= (it.metadata?.pageInfo?.totalPages
                                    ?: 1)
                            ) {
                                searchViewModel.pageNumber += 1
                            }
                            searchViewModel.totalPages =
                                it.metadata?.pageInfo?.totalPages ?: 1
                            searchViewModel.hasDataLoaded.value = true
                            searchViewModel.totalCount.value =
                                it.totalCount!!
                            requireMainActivity()?.hideSoftKeyboard()
                        }
                        binding?.searchView?.setContent {
                            SearchResults(it)
                        }
                    }

                    Resource.Status.ERROR -> {
                        hideLoadingDialog()
                        try {
                            requireMainActivity()?.hideSoftKeyboard()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        // A NOT_FOUND error code shows the no-results screen. Any other error
                        // shows its message as a toast only when the message is not empty.
                        if (it.errorCode == "NOT_FOUND") {
                            // no search result
                            binding?.searchView?.visibility = View.VISIBLE
                            binding?.searchView?.setContent {
                                NoSearchResults()
                            }
                        } else {
                            if (!it.message.isNullOrEmpty()) {
                                showToast(it.message, true)
                            }
                        }
                        binding?.trendingSearch?.visibility = View.GONE
                        binding?.searchSuggestionView?.visibility = View.GONE
                        // Error analytics are reported on their own try so that a failure there
                        // cannot undo the UI changes above.
                        try{
                            CommonMethods.sendAnalyticsErrorToast(CommonMethods.getCurrentPageName(navController),it.errorCode, it.message ,null,
                            cartViewModel.outletID,cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline)} catch (e:Exception){
                            Log.e("AnalyticsError",e.message.toString())
                        }
                    }

                    else -> {
                        hideLoadingDialog()
                        it.message?.let { it1 ->
                            Log.e("search result error", it1)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("search", e.toString())
            }
        }
        searchViewModel.errorData.observe(viewLifecycleOwner) { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null && it.status == Resource.Status.SUCCESS) {
                    val errorBundle = CommonMethods.getErrorBundle(it.data, "search_page")
                    analyticsErrorEvent(errorBundle)
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
    }

    private fun observerForCart() {
        // Each cart fetch result updates the shared cart state that the search results and the
        // cart button read. LOADING is ignored here.
        cartViewModel.fetchCartResponse.observe(viewLifecycleOwner) {
            Log.d("totals", it.toString())
            when (it.status) {
                Resource.Status.LOADING -> {
                }

                Resource.Status.SUCCESS -> {
                    if (it.data != null) {
                        cartViewModel.cartId = it.data?.cartId

                        // Cart-wide alerts are used first. Only when there are none and a cart
                        // line is being tracked are that line's own alerts used instead.
                        var alerts = (it.data?.alerts ?: emptyList())
                        if ((cartViewModel.currentCartLine.isNotBlank()) && (alerts.isEmpty()))  {
                            // The tracked line is skipped when its first alert status is
                            // STOCK_NOT_AVAILABLE. For example, a line whose first alert is a
                            // price change supplies its alerts, while an out-of-stock line leaves
                            // the list empty.
                            try { alerts = (it.data?.cartLines?.find {
                                (cartViewModel.currentCartLine == it?.cartLineId) &&
                                        !(it?.cartLineAlerts?.firstOrNull()?.status == "STOCK_NOT_AVAILABLE")
                            })?.cartLineAlerts ?: alerts
                            }  catch (e:Exception)
                            {
                                Timber.tag("dint find cart line").e(e)
                            }
                        }

                        if (it.data?.totals != null) {
                            // Only ITEM_TOTAL and SAVINGS_TOTAL entries are read. If a type
                            // appears more than once, the last entry in the list wins.
                            for (item in it.data?.totals!!) {
                                if (item?.type == "ITEM_TOTAL") {
                                    cartViewModel.totalAmount.value = item.price?.actualPrice
                                } else if (item?.type == "SAVINGS_TOTAL") {
                                    cartViewModel.savedAmount.value =
                                        item.price?.actualPrice
                                }
                            }
                        }
                        // The cart button is composed only when the cart has units and there are
                        // search results to show it next to.
                        if ((it.data?.totalUnits ?: 0) > 0 && !(searchViewModel.searchResults.value.isNullOrEmpty())) {
                            // delivery is true when the shipping total parses to the integer 0,
                            // false for any other integer such as "40", and null when the entry is
                            // missing or not an integer, as with "0.00".
                            val delivery = it.data?.totals?.find { it?.type == "SHIPPING_TOTAL" }?.price?.actualPrice?.toIntOrNull()?.let { it == 0 }
                            binding?.viewCartButton?.setContent {
                                CartButton(it, delivery, alerts)
                            }
                        }
                        // Only when the response sets recycleCache are the outlet and address
                        // copied into the preference view model, and each is assigned only when it
                        // has changed.
                        if (it.data?.recycleCache == true) {
                            it.data?.outletId?.let {
                                if (userPreferenceViewModel.outletID != it) {
                                    userPreferenceViewModel.outletID = it
                                }
                            }
                            it.data?.addressId?.let {
                                if (userPreferenceViewModel.addressId != it) {
                                    userPreferenceViewModel.addressId = it
                                }
                            }
                        }
                        // fetchCountList is updated only with a non-empty list, so an emptied cart
                        // leaves the previous list in place. The cart button, however, is hidden.
                        if (!it.data?.cartLines.isNullOrEmpty()) {
                            cartViewModel.fetchCountList.value = it.data?.cartLines
                        }
                        binding?.viewCartButton?.isVisible =
                            !it.data?.cartLines.isNullOrEmpty()
                    }
                }

                Resource.Status.ERROR -> {
                    if (!it.message.isNullOrEmpty()) {
                        showToast(it.message, true)
                    }
                    try{
                        CommonMethods.sendAnalyticsErrorToast(CommonMethods.getCurrentPageName(navController),it.errorCode, it.message ,null,
                            cartViewModel.outletID,cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline)} catch (e:Exception){
                        Timber.tag("AnalyticsError").e(e)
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
    }

    /**
     * Clears the results and navigates to the search destination again, so the screen starts over
     * from its empty state.
     */
    fun onClickInErrorWidget() {
        searchViewModel.clearSearchList()
        navController.navigate(R.id.action_global_to_searchFragment, null, null)
    }

    /**
     * Every keystroke posts the term, but suggestions are requested only from three characters on.
     * Shorter input resets the suggestion state to NULL and brings back recent and trending
     * searches when no products are currently shown.
     */
    fun onSearchInput(
        searchTerm: String,
        len: Int?,
    ) {
        searchViewModel.searchSuggestionInput.postValue(searchTerm)
        if ((len ?: 0) >= 3) {
            searchViewModel.getSearchAutoSuggestion(searchTerm)
        } else {
            binding?.autoSuggestion?.visibility = View.GONE
            searchViewModel.searchAutoSuggestion.postValue(Resource(Resource.Status.NULL, null))
            if (searchViewModel
                    .searchResponse.value?.data
                    ?.products.isNullOrEmpty()
            ) {
                binding?.searchSuggestionView?.visibility = View.VISIBLE
                binding?.trendingSearch?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The event is sent from lifecycleScope, so it is cancelled if the lifecycle is destroyed
     * before it runs.
     */
    fun sendAnalyticsOnAutoSuggestionClick(suggestion: Suggestion?) {
        lifecycleScope.launch {
            AppsEventsForAnalytics.trackEvent(
                "click_auto_suggestion",
                bundleOf(
                    "assigned_store" to cartViewModel.dataStoreHelper.getOutletID(),
                    "store_status" to CommonMethods.getStoreStatus(cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline),
                    "keyword" to suggestion?.suggestedWord,
                    "sub_category" to suggestion?.catergoryId,
                    "L2_category_name" to suggestion?.catergoryName,
                ),
            )
        }
    }

    /**
     * A null product is ignored, and navigation failures are only printed, so a tap never throws
     * out of this method.
     */
    fun openPdpDialog(product: Products?) {
        product?.let {
            try {
                val bundle = bundleOf("productItem" to product)
                navController.navigate(
                    R.id.action_global_to_select_pdp_dialog,
                    bundle,
                    null,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Typing in the toolbar feeds onSearchInput with the term's length, and submitting calls
     * searchCallBack with no category.
     */
    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            SearchFragToolbar(
                mainViewModel.searchTerm,
                getString(R.string.search_placeholder_search_product),
                { term, _ -> onSearchInput(term, term.length) },
                navController,
            ) { term, _ -> searchCallBack(term) }
        }
    }
    /**
     * Terms shorter than three characters after null becomes empty are ignored. Accepted terms are
     * trimmed, and the old results are cleared before page 1 is requested.
     */
    fun searchCallBack(
        searchTerm: String?,
        catId: String? = null,
    ) {
        if ((searchTerm ?: "").length >= 3) {
            Log.d("SearchTerm", searchTerm.toString())
            // The term is posted before the request, so it is set by the time the result's
            // observer stores it among the recent searches.
            mainViewModel.setSearchTerm(searchTerm.toString().trim())
            searchViewModel.clearSearchList()
            searchViewModel.getSearchList(
                searchViewModel.outletID,
                "1",
                searchTerm.toString().trim(),
                catId,
            )
            cartViewModel.fetchUserCartList()
        }
    }


    /**
     * Leaving the screen for good clears the results and the shared search term, so other screens
     * observing the term do not keep a stale value.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchViewModel.clearSearchList()
        requireMainActivity()?.hideSoftKeyboard()
        mainViewModel.setSearchTerm("")
        mainViewModel.searchTerm.removeObservers(this)
    }

    /**
     * hasDataLoaded is reset on every pause, so it is true only after a SUCCESS received while the
     * fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        searchViewModel.hasDataLoaded.value = false
        requireMainActivity()?.hideSoftKeyboard()
    }

    /**
     * Each return to the screen logs a results view and refreshes the cart, so cart counts changed
     * elsewhere show up here.
     */
    override fun onResume() {
        super.onResume()
        sendSLPEvent(false)
        cartViewModel.fetchUserCartList()
    }

    override fun setFirebaseLoadTraceName(): String {
        return "SearchFragment-LoadTime"
    }
    /**
     * Re-runs the current shared term with the view model's default paging arguments. A blank term
     * does nothing.
     */
    fun searchApiCall() {
            if (mainViewModel.getCurrentSearchTerm().isBlank()) {
            } else {
                searchViewModel.getSearchList(
                    searchViewModel.outletID,
                    searchTerm = mainViewModel.getCurrentSearchTerm().trim(),
                )
            }

    }

    /**
     * The event parameters come from the first product of the current response. A missing score is
     * sent as the text "null", and nullSearch selects between slp_view and null_search.
     */
    fun sendSLPEvent(nullSearch: Boolean) {
        try {
            val searchSuccessEventParams = Bundle()
            searchSuccessEventParams.putString("page_name", "search_page")
            searchSuccessEventParams.putString("store_status", CommonMethods.getStoreStatus(cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline))
            searchSuccessEventParams.putString("assigned_store", cartViewModel.fetchCartResponse.value?.data?.outletId)
            searchSuccessEventParams.putString("keyword", searchViewModel.searchResponse.value?.data?.query)
            searchSuccessEventParams.putString("relevancy_score", searchViewModel.searchResponse.value?.data?.products?.firstOrNull()?.score.toString())
            searchSuccessEventParams.putAll(
                bundleOf(
                    "L1_category_name" to searchViewModel.searchResponse.value?.data?.products?.firstOrNull()?.primaryNavigationCategoryL0,
                    "L2_category_name" to searchViewModel.searchResponse.value?.data?.products?.firstOrNull()?.primaryNavigationCategoryL1,
                    "main_category" to searchViewModel.searchResponse.value?.data?.products?.firstOrNull()?.productId,
                    "sub_category" to ( searchViewModel.searchResponse.value?.data?.products?.firstOrNull()?.variants?.map { it?.variantId }?.joinToString(",")),
                ),
            )
            // The event is sent only while the fragment is attached to a context, and any
            // exception while building or sending it is swallowed.
            context?.let { AppsEventsForAnalytics.trackEvent(if(!nullSearch) "slp_view" else "null_search", searchSuccessEventParams) }
        } catch (e:Exception) {

        }
    }

}
