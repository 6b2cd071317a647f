/*
 * Shows the fruits and vegetables CMS page by driving a HomeViewModel and a NewCartViewModel that
 * are scoped to the activity and shared, and by rendering their data through the Compose HomeCMS
 * view. When the view is created, the layout is reset to NULL status and the banner, category and
 * product-list maps are emptied. A logged-in user then gets a request for this page's layout, and
 * anyone else is sent to login. Each successful layout clears the per-widget maps again. When the
 * view is destroyed, the layout is reset only if it still belongs to this page.
 */
package com.briberel.android.ui.fruits_n_veggies

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.PAGE
import com.briberel.android.databinding.FragmentFruitsAndVegiesBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.home.components.HomeCMS
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FruitsAndVegiesFragment :
    Hilt_FruitsAndVegiesFragment<FragmentFruitsAndVegiesBinding>() {

    /**
     * Activity-scoped, so this screen shares the same instance and its LiveData with other
     * fragments of the activity, which is why its state is reset here and checked by page name.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(
                title = "Fruits & Vegetables",
                showBack = false,
                showSearch = true,
                navController = navController
            )
        }
    }

    /**
     * Opens the product list with the level-one category id and title as arguments; a null title
     * is passed through as is.
     */
    fun navigateToPLP(categoryID: String, title: String?) {
        navController.navigate(
            R.id.action_global_to_PLPFragment, bundleOf(
                "category_id_l1" to categoryID,
                "toolbar_title" to title
            )
        )
    }

    override fun setFirebaseLoadTraceName(): String = "FragmentFruitsAndVegiesBinding-LoadTime"

    private fun observeAPIdata() {
        homeViewModel.cmsPageLayoutResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Each SUCCESS empties all three maps, so they start empty for the newly
                    // loaded layout; postValue applies the change later on the main thread.
                    homeViewModel.cmsBannersResponse.postValue(mutableMapOf())
                    homeViewModel.cmsCategoriesResponse.postValue(mutableMapOf())
                    homeViewModel.cmsProductListResponse.postValue(mutableMapOf())

                    Log.d("cmsPageLayoutResponse",
                        homeViewModel.cmsPageLayoutResponse.value?.data?.response?.widgets.toString()
                    )
                }

                else -> {

                }
            }

        }


        // Only logs the keys of the map on each change.
        homeViewModel.cmsCategoriesResponse.observe(viewLifecycleOwner) {
            Log.d("cmsCategoriesResponse",
                homeViewModel.cmsCategoriesResponse.value?.keys.toString())
        }


    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFruitsAndVegiesBinding {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return FragmentFruitsAndVegiesBinding.inflate(layoutInflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postValue is applied asynchronously, so this reset and the map clears land on a later
        // main-thread pass rather than immediately.
        homeViewModel.cmsPageLayoutResponse.apply {
            postValue(Resource(Resource.Status.NULL, null))
        }
        homeViewModel.cmsBannersResponse.postValue(mutableMapOf())
        homeViewModel.cmsCategoriesResponse.postValue(mutableMapOf())
        homeViewModel.cmsProductListResponse.postValue(mutableMapOf())

        lifecycleScope.launch(Dispatchers.Main) {
            // Only an exact true loads the page, so a null activity, view model or helper is
            // treated as logged out.
            if (requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true) {
                homeViewModel.getCMSPageLayoutResponse(PAGE.PAGE_BOTTOM_NAV_FRUITS_AND_VEGETABLES_V2.toString())
            } else {
                hideLoadingDialog()
                navController.navigate(R.id.action_global_to_login_fragment)
            }
        }

        binding?.fruitsView?.setContent {
            HomeCMS(
                homeViewModel = homeViewModel,
                cartViewModel = cartViewModel,
                navigateToPLP = { catID, categoryTitle ->
                    navigateToPLP(catID, categoryTitle)
                },
                navController = navController
            )
        }
        // Observers are bound to viewLifecycleOwner, so they are removed when this view is
        // destroyed and added again when it is recreated.
        observeAPIdata()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Uses setValue so the reset takes effect right away, before another screen sharing
            // this view model observes it; a layout the next screen has loaded already (this view
            // goes after the exit animation) stays.
            if (homeViewModel.cmsPageLayoutResponse.value?.data?.response?.pageName == PAGE.PAGE_BOTTOM_NAV_FRUITS_AND_VEGETABLES_V2.toString())
                homeViewModel.cmsPageLayoutResponse.value=Resource(Resource.Status.NULL,null)
        } catch (e: Exception) {
        }
    }
    override fun onResume() {
        super.onResume()
        try {
            // The bottom nav is shown again on every resume, and any exception is ignored so
            // resume continues.
            requireMainActivity()?.showBottomNav(true)
        } catch (e: Exception) {

        }
    }
}
