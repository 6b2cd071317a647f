/*
 * Shows a CMS-driven grocery page inside a fragment, using home and cart view models shared across
 * the activity. When the view is created it clears the shared layout, banner, category and
 * product-list state. It then either requests the grocery page layout for a logged-in user or
 * navigates to login. The composed HomeCMS content renders whatever the home view model holds and
 * sends category taps to the product list. On teardown the layout is reset only if it still
 * belongs to the grocery page.
 */
package com.briberel.android.ui.groceries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.PAGE
import com.briberel.android.databinding.FragmentCategoriesBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.home.components.HomeCMS
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroceriesFragment : Hilt_GroceriesFragment<FragmentCategoriesBinding>() {

    /**
     * Scoped to the activity, so CMS state written here is also seen by other screens in that
     * activity, which is why it is cleared on both create and destroy.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()

     /**
      * The category id goes under the "category_id_l1" key, and a null title is still placed in
      * the bundle.
      */
     private fun navigateToPLP(categoryID: String, toolbarTitle: String?) {
            val bundle =
                bundleOf("category_id_l1" to categoryID, "toolbar_title" to toolbarTitle)
            navController.navigate(R.id.action_global_to_PLPFragment, bundle)
    }

    override fun setFirebaseLoadTraceName(): String {
        return "CategoriesFragment-LoadTime"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCategoriesBinding = FragmentCategoriesBinding.inflate(layoutInflater, container, false)

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(
                "Groceries",
                false,
                true,
                navController
            )
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Reset synchronously with .value so the next screen sharing this activity-scoped view
            // model does not show the grocery layout; a layout the next screen has loaded already
            // (this view goes after the exit animation) stays. Any exception here is ignored so
            // teardown always finishes.
            if (homeViewModel.cmsPageLayoutResponse.value?.data?.response?.pageName == PAGE.PAGE_BOTTOM_NAV_GROCERY_V2.toString())
                homeViewModel.cmsPageLayoutResponse.value = Resource(Resource.Status.NULL, null)
        } catch (e: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Shows the bottom navigation on every resume, and any exception thrown while doing so
            // is swallowed.
            requireMainActivity()?.showBottomNav(true)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue applies these resets on a later main-thread pass rather than at once, unlike
        // the synchronous .value reset in onDestroyView.
        homeViewModel.cmsPageLayoutResponse.postValue(Resource(Resource.Status.NULL, null))
        homeViewModel.cmsBannersResponse.postValue(mutableMapOf())
        homeViewModel.cmsCategoriesResponse.postValue(mutableMapOf())
        homeViewModel.cmsProductListResponse.postValue(mutableMapOf())
        lifecycleScope.launch(Dispatchers.Main) {
            // Only logged-in users get the grocery page; others are sent to login.
            if (requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn() == true) {
                homeViewModel.getCMSPageLayoutResponse(PAGE.PAGE_BOTTOM_NAV_GROCERY_V2.toString())
            } else {
                // No page request is made on this branch, so the loading dialog is hidden before
                // leaving for login.
                hideLoadingDialog()
                navController.navigate(R.id.action_global_to_login_fragment)
            }
        }
        binding?.categoriesView?.setContent {
            // The callback receives a category id and title from the CMS content and opens the
            // product list with them.
            HomeCMS(homeViewModel, cartViewModel, { category , title->
                navigateToPLP(category, title)
                                                   }, navController)
        }
    }

}
