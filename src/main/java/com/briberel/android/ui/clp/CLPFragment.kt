/*
 * Shows a category landing page built from a CMS layout fetched for the level-one category id in
 * the arguments. It shares the activity-scoped HomeViewModel with other CMS screens. So on view
 * creation it first clears the layout, banners, categories and product lists, then requests this
 * category's layout, and HomeCMS renders whatever those holders contain. Category taps inside the
 * page open the product listing screen with the tapped id and title.
 */
package com.briberel.android.ui.clp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentFruitsAndVegiesBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.home.components.HomeCMS
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class CLPFragment : BaseFragment<FragmentFruitsAndVegiesBinding>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val cartViewModel: NewCartViewModel by activityViewModels()

    override fun setFirebaseLoadTraceName(): String {
        return "CLPFragment-LoadTime"
    }

    override fun setToolbar() {
        binding?.run {
            toolbarView.setContent {
                // The title is the page title of the category's CMS layout.
                TextToolbar(
                    homeViewModel.cmsPageLayoutResponse.observeAsState().value?.data?.response?.pageTitle ?: "",
                    true,
                    true,
                    navController
                )
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFruitsAndVegiesBinding.inflate(layoutInflater, container, false)

    /**
     * Passes the same two keys the category dialog puts in its bundle; a null title is passed as
     * is.
     */
    private fun navigateToPLP(categoryID: String, title: String?) {
        navController.navigate(
            R.id.action_global_to_PLPFragment,
            bundleOf("category_id_l1" to categoryID, "toolbar_title" to title)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue queues these resets for the main thread instead of applying them immediately.
        homeViewModel.cmsPageLayoutResponse.postValue(Resource(Resource.Status.NULL, null))
        homeViewModel.cmsBannersResponse.postValue(mutableMapOf())
        homeViewModel.cmsCategoriesResponse.postValue(mutableMapOf())
        homeViewModel.cmsProductListResponse.postValue(mutableMapOf())
        arguments?.getString("displayMode", "")
        // Falls back to an empty string when the key is missing; it is null only when there are no
        // arguments at all.
        val categoryId = arguments?.getString("category_id_l1", "")
        homeViewModel.getCMSPageLayoutResponse(categoryId)
        binding?.run {
            fruitsView.setContent {
                HomeCMS(
                    homeViewModel,
                    cartViewModel,
                    { catID, title -> navigateToPLP(catID, title) },
                    navController,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // As the other CMS pages do: this page's layout goes with its view, so home does not show
        // it; a layout the next screen has loaded already stays.
        if (homeViewModel.cmsPageLayoutResponse.value?.data?.response?.pageName == arguments?.getString("category_id_l1", ""))
            homeViewModel.cmsPageLayoutResponse.value = Resource(Resource.Status.NULL, null)
    }
}
