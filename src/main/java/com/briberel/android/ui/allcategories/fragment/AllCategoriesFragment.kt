/*
 * Shows product categories in two groups, fed by two LiveData streams on an activity-scoped
 * HomeViewModel; when the fragment is shown as a dialog it is a fully expanded bottom sheet.
 * onViewCreated sets up a header that pops the back stack, then starts the observers. Each stream
 * toggles a shared loading dialog. On a non-empty success, each stream stores a composable for its
 * own group and redraws the detail view with both groups. Errors show a toast and send an
 * analytics event that uses the outlet state from a shared NewCartViewModel, and a third observer
 * turns error data into an analytics event.
 */
package com.briberel.android.ui.allcategories.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.briberel.android.R
import com.briberel.android.data.model.categories.ItemsListModel
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.databinding.FragmentCategoryDetailBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.allcategories.components.AllCategoryHeaderView
import com.briberel.android.ui.allcategories.components.CategoriesDetailView
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.safePopBackStack
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AllCategoriesFragment :
    Hilt_AllCategoriesFragment<FragmentCategoryDetailBinding>() {

    companion object {
        /**
         * Takes no arguments and sets none, so everything the fragment shows comes from the shared
         * view models.
         */
        fun newInstance():AllCategoriesFragment{
            return AllCategoriesFragment()
        }
    }

    /**
     * Scoped to the host activity, so it outlives this fragment and can hold results loaded before
     * this view exists; this fragment only observes it and never asks for a load.
     */
    private val categoryViewModel: HomeViewModel by activityViewModels()
    /**
     * Read here only for the outlet id and the offline flag sent with analytics errors.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCategoryDetailBinding {
        // Inflates with attachToParent false, because the fragment framework attaches the returned
        // root itself.
        return FragmentCategoryDetailBinding.inflate(layoutInflater, container, false)
    }

    /**
     * A null title reaches the product list as an empty string.
     */
    fun navigateToPLP(categoryID: String, title: String?) {
        // For example, tapping a category with id "12" and title "Snacks" sends category_id_l1 =
        // "12" and toolbar_title = "Snacks".
        navController.navigate(
            R.id.action_global_to_PLPFragment,
            bundleOf(
                "category_id_l1" to categoryID,
                "toolbar_title" to title.orEmpty()
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: BottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)
        // Set before returning so the sheet opens at full height rather than at its peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip the header entirely when no binding is present.
        binding?.categoryHeaderView?.setContent {
            AllCategoryHeaderView {
                navController.safePopBackStack()
            }
        }
        // The observers use viewLifecycleOwner, so they are dropped with the view and registered
        // again when it is recreated, and LiveData then delivers the latest value again.
        observe()

    }

    override fun setFirebaseLoadTraceName() = "AllCategoriesFragment-LoadTime"

    /**
     * These are plain fields, not Compose state, so assigning one does not recompose anything;
     * each assignment must be followed by showCategoryGroups. Until a group arrives, its empty
     * lambda draws nothing.
     */
    private var groceryContent: @Composable () -> Unit = {}
    private var freshContent: @Composable () -> Unit = {}

    private fun showCategoryGroups() {
        binding?.categoryDetailView?.setContent {
            // A single scroll wraps both groups, so they scroll together as one list.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                groceryContent()
                freshContent()
            }
        }
    }

    private fun observe() {
        categoryViewModel.categoriesResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // Both streams share one loading dialog, so the first stream to finish hides
                    // it even while the other is still loading.
                    showLoadingDialog()
                }
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    // A null or empty success leaves groceryContent unchanged, so a group already
                    // on screen stays shown.
                    if (it.data.isNullOrEmpty().not()) {
                        // Both groups share one view: each observer keeps its own group's content
                        // and redraws the view with both, grocery above fresh.
                        groceryContent = {
                            CategoriesDetailView(
                                arrayListOf<ItemsListModel>().apply {
                                    // This reads the observer's Resource captured in the lambda,
                                    // turning each entry's id, name and c3 image URL into an
                                    // ItemsListModel; a null media gives a null image.
                                    it.data?.forEach { data ->
                                        this.add(
                                            ItemsListModel(
                                                data.categoryId,
                                                data.categoryName,
                                                data.media?.c3ImageUrl
                                            )
                                        )
                                    }
                                },
                                title = "Grocery & Household",
                                navigateToPLP = { categoryID, title ->
                                    navigateToPLP(categoryID, title)
                                }
                            ) { }
                        }
                        // Calls setContent again with the current pair of lambdas, which is what
                        // puts the new grocery list on screen.
                        showCategoryGroups()
                    }
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    // The toast appears only for a non-null, non-empty message.
                    if (it.message?.isNotEmpty() == true) {
                        showToast(it.message, true)
                    }
                    // The offline flag is null when no cart response has been loaded yet. Any
                    // exception from the analytics call is logged and not rethrown, so the
                    // observer keeps running.
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(
                                navController,
                            ),
                            it.errorCode,
                            it.message,
                            null,cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }

                }
                else -> {
                    // Covers every other status: it clears the loading dialog and shows any
                    // message, but sends no analytics.
                    hideLoadingDialog()
                    if (it.message?.isNotEmpty() == true) {
                        showToast(it.message, true)
                    }
                }
            }
        }
        // Mirrors the grocery observer; it differs only in the title and in filling freshContent,
        // which is drawn below the grocery group.
        categoryViewModel.categoriesFreshResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    if (it.data.isNullOrEmpty().not()) {
                        // Replacing only this lambda keeps the grocery group intact when the fresh
                        // data arrives or changes.
                        freshContent = {
                            CategoriesDetailView(
                                arrayListOf<ItemsListModel>().apply {
                                    it.data?.forEach { data ->
                                        this.add(
                                            ItemsListModel(
                                                data.categoryId,
                                                data.categoryName,
                                                data.media?.c3ImageUrl
                                            )
                                        )
                                    }
                                },
                                title = "Fruits & Vegetables",
                                navigateToPLP = { categoryID, title ->
                                    navigateToPLP(categoryID, title)
                                }
                            ) { }
                        }
                        // Redraws both groups, so the fresh group appears under whatever grocery
                        // content is stored.
                        showCategoryGroups()
                    }
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    if (it.message?.isNotEmpty() == true) {
                        showToast(it.message, true)
                    }
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(
                                navController,
                            ),
                            it.errorCode,
                            it.message,
                            null,cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }
                else -> {
                    hideLoadingDialog()
                    if (it.message?.isNotEmpty() == true) {
                        showToast(it.message, true)
                    }
                }
            }

        }
        // The as? cast checks only that the value is a Resource, not its type argument; any other
        // value becomes null and nothing is sent.
        categoryViewModel.errorData.observe(viewLifecycleOwner, Observer { error -> val it = error as? Resource<ErrorEventData?>
            try {
                if (it?.status != null && it.status == Resource.Status.SUCCESS) {
                    // Only a SUCCESS status sends an event, and the error bundle is built with
                    // "categories_page" as its page name.
                    analyticsErrorEvent(CommonMethods.getErrorBundle(it.data,"categories_page"))
                }
            } catch (e: Exception) {
                // A failure while building or sending the event is only logged, so it never
                // crashes the observer.
                Log.e("observer", e.toString())
            }
        })
    }
}
