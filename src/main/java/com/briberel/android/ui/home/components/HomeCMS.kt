/*
 * Builds the home screen from a server-driven layout: each widget in the layout response names a
 * component type, a collection and a container style. HomeCMS observes the view model's layout,
 * per-collection data maps and toolbar state, fetches each widget's data through callAPI once the
 * widget list changes, and draws one lazy-list item per supported widget. The Get* composables
 * look up a widget's entry by collection name, draw only on a SUCCESS status, and pick a container
 * and item style from the layout's style strings. The click handlers at the end navigate by
 * display mode, and single banners also send an analytics event.
 */
package com.briberel.android.ui.home.components

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.briberel.android.MainViewModel
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.API_TYPE
import com.briberel.android.data.model.CMSData.COMPONENTS_STYLES
import com.briberel.android.data.model.CMSData.CONTAINERS
import com.briberel.android.data.model.CMSData.WIDGET
import com.briberel.android.data.model.CMSData.toAPIType
import com.briberel.android.data.model.CMSData.toComponentsStyles
import com.briberel.android.data.model.CMSData.toContainerStyles
import com.briberel.android.data.model.home.CMSBannerListResponse
import com.briberel.android.data.model.home.CMSBannerListResponseItem
import com.briberel.android.data.model.home.CMSBrandListResponse
import com.briberel.android.data.model.home.CMSCategoriesResponse
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.data.model.home.CMSProductListResponseX
import com.briberel.android.data.model.home.Component
import com.briberel.android.data.model.home.Container
import com.briberel.android.data.model.home.Layout
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.cms.components.banner.BANNER_PP1
import com.briberel.android.ui.common_ui.cms.components.banner.BANNER_PP2
import com.briberel.android.ui.common_ui.cms.components.common.CMSTitle
import com.briberel.android.ui.common_ui.cms.components.categories.CategoryItemPP2
import com.briberel.android.ui.common_ui.cms.components.categories.CategoryItemPP3
import com.briberel.android.ui.common_ui.cms.components.products.TOP_FNV_HOME_PAGE_PP1
import com.briberel.android.ui.common_ui.cms.containers.BannerContainerCC2
import com.briberel.android.ui.common_ui.cms.containers.Banner_Container_CC1
import com.briberel.android.ui.common_ui.cms.containers.BrandsContainerCC1
import com.briberel.android.ui.common_ui.cms.containers.CMS_PRODUCT_LIST_CC1
import com.briberel.android.ui.common_ui.cms.containers.CategoriesContainerCC1
import com.briberel.android.ui.common_ui.cms.containers.CategoriesContainerCC2
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.storeStatus
import kotlinx.coroutines.launch

/**
 * Opting in is needed because the list below uses stickyHeader, which is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("UNCHECKED_CAST")
fun HomeCMS(
    homeViewModel: HomeViewModel,
    cartViewModel: NewCartViewModel,
    navigateToPLP: (String, String?) -> Unit,
    navController: NavController,
    mainViewModel: MainViewModel? = null
) {

    // Each of these states is refreshed by the view model; the data maps are keyed by a
    // component's collection name, so many widgets of one type share one map.
    val cmsResponse =
        homeViewModel.cmsPageLayoutResponse.observeAsState()
    val bannersResponse =
        homeViewModel.cmsBannersResponse.observeAsState()
    val cmsProductListResponse =
        homeViewModel.cmsProductListResponse.observeAsState()
    val cmsCategoriesResponse =
        homeViewModel.cmsCategoriesResponse.observeAsState()
    val cmsBrandResponse =
        homeViewModel.cmsBrandResponse.observeAsState()
    val cmsValuePropResponse =
        homeViewModel.cmsValuePropResponse.observeAsState()
    val walletBalanceResponse = homeViewModel.walletBalance.observeAsState()
    // Null when no MainViewModel is passed, and then the sticky toolbar header is never added.
    val showToolbar = mainViewModel?.showToolBar?.observeAsState()
    // Starts as an empty string until the data store flow emits, so fetches launched before then
    // see an empty outlet id.
    val outletId =
        homeViewModel.dataStoreHelper.getOutletIDAsFlow().collectAsState("")
    val flashBanner = homeViewModel.cmsFlashBannerResponse.observeAsState()

    val listState = rememberLazyListState()
    // A null value, data, response or widgets gives an empty list and nothing is fetched or
    // drawn.
    val widgets =
        cmsResponse.value?.data?.response?.widgets?.toList() ?: listOf()

    // Keyed on the remembered list state, so a single collector runs for the life of this
    // composable and passes each change of the first visible index to the cart view model's
    // collector.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect(VisibleItemCollector(cartViewModel))
    }

    // Restarts whenever the widget list changes by equality, so a new layout triggers a fresh
    // fetch for every widget that has a component.
    LaunchedEffect(widgets) {
        // The explicit true check treats a null login flag as logged out, in which case no data is
        // fetched and the data-driven sections stay empty.
        if (cartViewModel.dataStoreHelper.getIsLoggedIn() == true) widgets.forEach {
            it.component?.let { it1 ->
                callAPI(
                    it1,
                    homeViewModel,
                    outletId.value
                )
            }
        }
    }

    val scope = rememberCoroutineScope()
    val addressSubTitle = mainViewModel?.addressSubTitle?.observeAsState()

    val toolbarWidget = remember {
        mutableStateOf<Widgets?>(null)
    }

    // Loading, error or a not-yet-emitted layout draws nothing at all, not even the toolbar
    // header.
    if (cmsResponse.value?.status == Resource.Status.SUCCESS) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // The header gets the toolbar widget through shared state, which the TOOLBAR branch
            // below fills in while the list is built.
            if (showToolbar?.value == true) stickyHeader {
                with(StickyHeaderContent(
                    listState,
                    addressSubTitle,
                    navController,
                    cartViewModel,
                    walletBalanceResponse,
                    toolbarWidget
                )) { Content() }
            }
            // The index counts every widget, including TOOLBAR and unknown types that draw no row,
            // so it is the widget's position in the layout rather than its row in the list. Types
            // not matched below are skipped.
            widgets.forEachIndexed { index, widget ->
                when (widget.component?.componentType) {
                    "BANNER", "SINGLE_BANNER" -> {
                        item {
                            // Banners get a no-op click for the title's show-all action, unlike
                            // the other sections.
                            CMSTitle(widget.container?.title, widget.container?.showAll, {}, bannersResponse, widget.component, widget.container?.textStyle)
                            GetContainerBanner(
                                widget.container,
                                widget.component,
                                widget.layout,
                                bannersResponse.value,
                                navController,
                                cartViewModel,
                                index,
                                homeViewModel
                            )
                        }
                    }

                    "TOOLBAR" -> {
                        // This widget draws no row of its own; it only feeds the sticky header
                        // above.
                        toolbarWidget.value = widget
                    }

                    "FLASH_INFO" -> {
                        item {
                            with(FlashBannerItem(flashBanner, widget, scope, homeViewModel)) { Content() }
                        }
                    }

                    "CATEGORY" -> {
                        item {
                            CMSTitle(widget.container?.title, widget.container?.showAll, CollectionNavigationAction(widget, navController), cmsCategoriesResponse, widget.component, widget.container?.textStyle)
                            // Missing layout values fall back to one column, no special first row
                            // and one column in that first row.
                            GetTopFNVContainer(
                                cmsCategoriesResponse,
                                widget.container,
                                widget.component,
                                widget.layout?.numOfColumns ?: 1,
                                widget.layout?.isDifferentFirstRow == true,
                                widget.layout?.firstRowNumOfColumns ?: 1,
                                navigateToPLP,
                                homeViewModel = homeViewModel
                            )
                        }
                    }

                    "PRODUCT" -> {
                        item {
                            // The title's show-all goes to the fresh section, while a product tap
                            // opens the product detail page.
                            CMSTitle(widget.container?.title, widget.container?.showAll, ProductListGoToFreshAction(navController), cmsProductListResponse, widget.component, widget.container?.textStyle)
                            GetCMSProductsContainer(
                                widget.container,
                                widget.component,
                                cmsProductListResponse,
                                cartViewModel,
                                openPDP = ProductClickAction(navController),
                                navController,
                                homeViewModel
                            )
                        }
                    }

                    "BRAND" -> {
                        item {
                            CMSTitle(widget.container?.title, widget.container?.showAll, BrandGoToFreshAction(navController), cmsBrandResponse, widget.component, widget.container?.textStyle)
                            GetCMSBrandContainer(
                                widget.container,
                                widget.component,
                                cmsBrandResponse,
                                homeViewModel,
                                cartViewModel,
                                navController
                            )
                        }
                    }
                }
            }
            // Because of how the conditions are grouped, the SUCCESS check applies only on the
            // store-closed dialog; on the home fragment or location dialog the block shows
            // whenever value-prop data is present, whatever its status.
            if (navController.currentDestination?.id == R.id.homeFragment || navController.currentDestination?.id == R.id.locationDialog || (navController.currentDestination?.id == R.id.storeClosedDialog && cmsValuePropResponse.value?.status == Resource.Status.SUCCESS)) {
               cmsValuePropResponse.value?.data?.let { data ->
                   item {
                       // The item factory is built from the data and then invoked on the lazy item
                       // scope.
                       PromiseBlockItem(data).invoke(this)
                   }
               }
           }
        }
    }
}

/**
 * Sends a component to the fetcher for its type, always keyed by the component's collection name;
 * types without a fetcher are ignored.
 */
fun callAPI(
    component: Component,
    homeViewModel: HomeViewModel,
    outletId: String?
) {
    when (component.componentType?.toAPIType()) {
        API_TYPE.BANNER, API_TYPE.SINGLE_BANNER -> {
            // With no outlet id, for example while the outlet flow still holds its initial empty
            // string, banners are requested by name alone.
            if (outletId.isNullOrEmpty())
                homeViewModel.getCMSBannersList(name = component.collectionName)
            else homeViewModel.getCMSBannersList(outletId, component.collectionName)
        }

        API_TYPE.CATEGORY -> {
            homeViewModel.getCMSCategoriesList(component.collectionName)
        }

        API_TYPE.PRODUCT -> {
            homeViewModel.getCMSProductsList(component.collectionName)
        }

        API_TYPE.BRAND -> {
            homeViewModel.getCMSBrandsList(component.collectionName)
        }

        API_TYPE.FLASH_INFO -> {
            homeViewModel.getCMSFlashBanner(component.collectionName)
        }

        else -> {}
    }
}

/**
 * Draws a banner widget in carousel (CC1) or grid (CC2) form, routing each banner's look through
 * GetComponentBanner and its clicks through bannerOnClick.
 */
@Composable
fun GetContainerBanner(
    container: Container?,
    component: Component?,
    layout: Layout?,
    bannerResponse: Map<String, Resource<CMSBannerListResponse>>?,
    navController: NavController,
    cartViewModel: NewCartViewModel,
    position: Int,
    homeViewModel: HomeViewModel
) {
    // Only this widget's own collection entry is checked, so other banner collections loading or
    // failing do not affect it.
    if (bannerResponse?.get(component?.collectionName)?.status == Resource.Status.SUCCESS) {
        // The read holds the view model's banner LiveData object as a lock, and any exception
        // during lookup turns into null so the widget draws nothing.
        val response = synchronized(homeViewModel.cmsBannersResponse) {
            try {
                bannerResponse?.get(component?.collectionName)?.data?.response
            } catch (e: Exception) {
                null
            }
        }
        // A null or empty banner list draws nothing, and so does a container style that matches
        // neither branch below.
        if(response.isNullOrEmpty().not()) {
            when (container?.containerStyle?.toContainerStyles()) {
                CONTAINERS.CC1 -> {
                    // The autoscroll delay falls back to 4000 when the container has no scroll
                    // settings or no delay value.
                    Banner_Container_CC1(
                        response?.toList().orEmpty(),
                        onClick = { contentId: String, displayMode: String ->
                            bannerOnClick(contentId, displayMode, navController, component, cartViewModel, position)
                        },
                        autoScrollTiming = container?.scroll?.scrollAutoChangeDelay ?: 4000L,
                        component = { bannerItem, onclick ->
                            bannerItem?.let { GetComponentBanner(component?.componentStyle, it, homeViewModel.outletId, onclick, cartViewModel) }
                        }, container = container
                    )
                }

                CONTAINERS.CC2 -> {
                    // The grid uses the layout's column counts, for example 2 columns with a
                    // different first row of 1 column when isDifferentFirstRow is set.
                    BannerContainerCC2(
                        numColumns = layout?.numOfColumns ?: 1, bannerDataList = response?.toList().orEmpty(),
                        component = { bannerItem ,onclick->
                            bannerItem?.let { GetComponentBanner(component?.componentStyle, it, homeViewModel.outletId, onclick, cartViewModel) }
                        },
                        isDiffFirstRow = layout?.isDifferentFirstRow ?: false,
                        colsFirstRow = layout?.firstRowNumOfColumns ?: 1,
                        onClick = { contentId: String, displayMode: String ->
                            bannerOnClick(contentId, displayMode, navController, component, cartViewModel, position)
                        })
                }

                else -> {}

            }
        }
    }
}

/**
 * Draws a brand widget; only the CC1 container style is supported, and any other style draws
 * nothing.
 */
@Composable
fun GetCMSBrandContainer(
    container: Container?,
    component: Component?,
    brandResponse: State<Map<String, Resource<*>>?>,
    homeViewModel: HomeViewModel,
    cartViewModel: NewCartViewModel,
    navController: NavController
) {
    val scope = rememberCoroutineScope()

    // The brand map holds Resource values of unknown type, so the data is cast to the brand
    // response below.
    if (brandResponse.value?.get(component?.collectionName)?.status == Resource.Status.SUCCESS) {

        // If the entry holds another response type the cast throws, the catch returns null, and no
        // brands are drawn.
        val brandList = synchronized(homeViewModel.cmsProductListResponse) {
            try {
                brandResponse.value?.get(component?.collectionName)?.data?.let {
                    (it as CMSBrandListResponse)
                }?.brandData
            } catch (e: Exception) {
                null
            }
        }

        brandList?.let { list ->
            if (list.isNotEmpty()) {
                // A null container, a missing style or an unrecognized style all end the chain
                // with null, so nothing is drawn.
                container?.let { container?.containerStyle?.toContainerStyles() }?.let {
                    when (it) {
                        CONTAINERS.CC1 -> {
                            BrandsContainerCC1(
                                list, container?.background?.imageUrl, { displayMode, contentId ->
                                    onBrandClick(displayMode, contentId, navController)
                                }, { contentId, displayMode, brandName ->
                                    scope.launch {
                                        // View tracking runs in this composable's coroutine scope,
                                        // and null values are sent as empty strings.
                                        trackBrandView(displayMode.orEmpty(), contentId.orEmpty(), homeViewModel, brandName.orEmpty(), cartViewModel)
                                    }
                                })
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}

/**
 * Chooses the banner item look from the component style; styles other than PP1 and PP2 draw
 * nothing for that banner.
 */
@Composable
fun GetComponentBanner(
    componentStyle: String?,
    item: CMSBannerListResponseItem,
    outletId: String?,
    onclick: (String, String) -> Unit, cartViewModel: NewCartViewModel
) = when (componentStyle?.toComponentsStyles()) {
    COMPONENTS_STYLES.PP1 -> {
        BANNER_PP1(
            item, outletId, onclick, cartViewModel
        )
    }

    COMPONENTS_STYLES.PP2 -> {
        BANNER_PP2(
            item, outletId, onclick, cartViewModel
        )
    }

    else -> {}
}

/**
 * Draws a product widget, following the same lookup, cast and style-dispatch steps as the brand
 * widget.
 */
@Composable
fun GetCMSProductsContainer(
    container: Container?,
    component: Component?,
    productResponse: State<Map<String, Resource<*>>?>,
    cartViewModel: NewCartViewModel,
    openPDP: (Products) -> Unit,
    navController: NavController,
    homeViewModel: HomeViewModel
) {
    if (productResponse.value?.get(component?.collectionName)?.status == Resource.Status.SUCCESS) {

        // A failed cast to the product response is caught and gives null, which draws nothing.
        val productList = synchronized(homeViewModel.cmsProductListResponse) {
            try {
                productResponse.value?.get(component?.collectionName)?.data?.let {
                    (it as CMSProductListResponseX)
                }?.productData
            } catch (e: Exception) {
                null
            }
        }

        productList?.let { list ->
            if (list.isNotEmpty()) {
                container?.let { container?.containerStyle?.toContainerStyles() }?.let {
                    when (it) {
                        CONTAINERS.CC1 -> {
                            // The collection name is passed on as the component name, so the list
                            // knows which collection it shows.
                            CMS_PRODUCT_LIST_CC1(
                                productData = list,
                                openPDP = openPDP,
                                cartViewModel = cartViewModel,
                                navController = navController,
                                componentName = component?.collectionName
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Draws a category widget in grid (CC1) or CC2 form; in both forms every item's look comes from
 * GetTopFNVComponent.
 */
@Composable
fun GetTopFNVContainer(
    cmsCategoriesResponse: State<Map<String, Resource<*>>?>,
    container: Container?,
    component: Component?,
    numColumns: Int,
    isDiffFirstRow: Boolean,
    colsFirstRow: Int,
    navigateToPLP: (String, String?) -> Unit,
    widget: WIDGET? = null,
    homeViewModel: HomeViewModel
) {
    val scope = rememberCoroutineScope()

    if (cmsCategoriesResponse.value?.get(component?.collectionName)?.status == Resource.Status.SUCCESS) {

        // A failed cast to the category response is caught and gives null, which draws nothing.
        val categoryList = synchronized(homeViewModel.cmsCategoriesResponse) {
            try {
                cmsCategoriesResponse.value?.get(component?.collectionName)?.data?.let {
                    (it as CMSCategoriesResponse)
                }?.response
            } catch (e: Exception) {
                null
            }
        }

        if (categoryList.isNullOrEmpty().not()) {
            when (container?.containerStyle?.toContainerStyles()) {
                CONTAINERS.CC1 -> {
                    // In the grid form a tap goes straight to the listing page through
                    // TopFNVNavigateAction.
                    categoryList?.let { it ->
                        CategoriesContainerCC1(
                            cmsDataList = it, numColumns = numColumns, component = { item ->
                                GetTopFNVComponent(
                                    component?.componentStyle, item, onclick = TopFNVNavigateAction(navigateToPLP, item), isDiffFirstRow
                                )
                            }, isDiffFirstRow = isDiffFirstRow, colsFirstRow = colsFirstRow, background = container?.background
                        )
                    }

                }

                CONTAINERS.CC2 -> {
                    categoryList?.let {
                        // In this form the click builds a TopFNVBannerClick with this composable's
                        // coroutine scope and calls it at once, so the work runs when the item is
                        // tapped.
                        CategoriesContainerCC2(
                            it,
                            component = { item ->
                                GetTopFNVComponent(
                                    component?.componentStyle,
                                    item,
                                    onclick = {
                                        TopFNVBannerClick(scope, navigateToPLP, item, homeViewModel)()
                                    },
                                    isDiffFirstRow
                                )
                            }, background = container?.background
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Chooses the category item look from the component style; only PP1 takes the different-first-row
 * flag, and unknown styles draw nothing.
 */
@Composable
fun GetTopFNVComponent(
    componentStyle: String?,
    cmsCategoriesResponseItem: CMSCategoriesResponseItem?,
    onclick: () -> Unit,
    isDiffFirstRow: Boolean
) = when (componentStyle?.toComponentsStyles()) {
    COMPONENTS_STYLES.PP1 -> TOP_FNV_HOME_PAGE_PP1(
        cmsCategoriesResponseItem, onclick, isDiffFirstRow
    )

    COMPONENTS_STYLES.PP2 -> CategoryItemPP2(cmsCategoriesResponseItem, onclick)

    COMPONENTS_STYLES.PP3 -> CategoryItemPP3(cmsCategoriesResponseItem, onclick)
    else -> {}
}

/**
 * Navigation depends only on displayMode: "PLP" opens the product listing, "CMS_PAGE" opens the
 * category landing page, and any other mode does not navigate.
 */
fun bannerOnClick(
    contentId: String,
    displayMode: String,
    navController: NavController,
    component: Component?,
    cartViewModel: NewCartViewModel,
    position: Int
) {
    // The content id travels as the level-one category id in both navigation targets.
    if (displayMode == "PLP") {
        navController.navigate(R.id.action_global_to_PLPFragment, bundleOf("category_id_l1" to contentId))
    } else if (displayMode == "CMS_PAGE") {
        navController.navigate(
            R.id.action_global_to_clp, bundleOf(
                "category_id_l1" to contentId, "displayMode" to displayMode
            )
        )
    }
    // The event is sent for single banners whatever the display mode, even when no navigation
    // happened. For widgets [TOOLBAR, SINGLE_BANNER] the reported position is 1.
    if (component?.componentType == "SINGLE_BANNER") {
        // The store status is null when the cart response or its outlet info has not loaded yet.
        val eventParams: Bundle = bundleOf(
            "banner_name" to component.collectionName,
            "banner_position" to position,
            "assigned_store" to cartViewModel.outletID,
            "banner_category" to contentId,
            "store_status" to (cartViewModel.fetchCartResponse.value?.data?.outletInfo?.storeStatus())
        )

        AppsEventsForAnalytics.trackEvent("promo_banner", eventParams)
    }
}

/**
 * Same display-mode routing as for banners, but with no analytics; the callback passes display
 * mode first and content id second.
 */
private fun onBrandClick(
    displayMode: String?,
    contentId: String?,
    navController: NavController
) {
    if (displayMode == "PLP") {
        navController.navigate(R.id.action_global_to_PLPFragment, bundleOf("category_id_l1" to contentId))
    } else if (displayMode == "CMS_PAGE") {
        navController.navigate(
            R.id.action_global_to_clp, bundleOf(
                "category_id_l1" to contentId, "displayMode" to displayMode
            )
        )
    }
}
