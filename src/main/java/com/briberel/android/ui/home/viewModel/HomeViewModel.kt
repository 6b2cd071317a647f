/*
 * Holds the home screen's state as LiveData and fills it from the home and wallet repositories on
 * background coroutines. Each loader posts a loading state first. It then launches on the IO
 * dispatcher with an exception handler built around the same LiveData plus errorData, and finally
 * posts a success wrapping the repository result. Banners, brands, categories and product lists
 * are kept as maps keyed by component name, so several page components of one kind can load side
 * by side; their results are merged through jobQueue with that map's LiveData as the lock. Most
 * loaders read outlet id and language from dataStoreHelper inside the coroutine, while
 * getCMSBannersList takes the outlet id as a parameter.
 */
package com.briberel.android.ui.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.categories.CategoriesListResponse
import com.briberel.android.data.model.home.CMSBannerListResponse
import com.briberel.android.data.model.home.CMSBrandListResponse
import com.briberel.android.data.model.home.CMSCategoriesResponse
import com.briberel.android.data.model.home.CMSFlashBannerResponse
import com.briberel.android.data.model.home.CMSPageResponse
import com.briberel.android.data.model.home.CMSProductListResponseX
import com.briberel.android.data.model.home.LastOrderResponse
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.HomeRepository
import com.briberel.android.domain.repository.WalletRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.JobQueue
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Repositories and the preference helper are injected; dataStoreHelper is public and is also
 * handed to every exception handler built below.
 */
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val walletRepository: WalletRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    /**
     * Shared by the four map-keyed loaders; each one submits its merge step here, passing its own
     * LiveData as the lock.
     */
    val jobQueue = JobQueue()
    /**
     * Starts as true and is not written by any method in this class.
     */
    var isSplashApiCall: MutableLiveData<Boolean> = MutableLiveData(true)
    val categoriesResponse = MutableLiveData<Resource<CategoriesListResponse>>()
    val categoriesFreshResponse = MutableLiveData<Resource<CategoriesListResponse>>()
    /**
     * Every exception handler in this class receives this one LiveData, so failures from all
     * loaders are reported through it.
     */
    val errorData = MutableLiveData<Any?>()
    val lastOrderResponse: MutableLiveData<Resource<LastOrderResponse>> = MutableLiveData()
    var outletId: String = ""
    val cmsPageLayoutResponse: MutableLiveData<Resource<CMSPageResponse>> = MutableLiveData()
    /**
     * One entry per CMS component, keyed by component name, each carrying its own loading or
     * success state.
     */
    val cmsProductListResponse: MutableLiveData<MutableMap<String, Resource<CMSProductListResponseX>>> =
        MutableLiveData()
    val cmsCategoriesResponse: MutableLiveData<MutableMap<String, Resource<CMSCategoriesResponse>>> =
        MutableLiveData()
    val cmsBannersResponse: MutableLiveData<MutableMap<String, Resource<CMSBannerListResponse>>> =
        MutableLiveData()
    val cmsBrandResponse: MutableLiveData<MutableMap<String, Resource<CMSBrandListResponse>>> =
        MutableLiveData()
    val cmsFlashBannerResponse: MutableLiveData<Resource<CMSFlashBannerResponse>> =
        MutableLiveData<Resource<CMSFlashBannerResponse>>()
    val cmsValuePropResponse: MutableLiveData<Resource<ValuePropositionResponse>> =
        MutableLiveData<Resource<ValuePropositionResponse>>()

    /**
     * Written only inside this class; observers get the read-only walletBalance view.
     */
    private val _walletBalance = MutableLiveData<Resource<WalletBalanceResponseNew>>()
    val walletBalance: LiveData<Resource<WalletBalanceResponseNew>> = _walletBalance

    /**
     * Example: with an empty map, name "topBanners" posts {topBanners=loading}; when the
     * response's componentName is "topBanners", that entry becomes success and other keys stay
     * untouched. The result is stored under the response's componentName rather than under name,
     * and a null componentName adds nothing.
     */
    fun getCMSBannersList(outletId: String? = null, name: String?) {
        // The component name is passed so the handler can relate a failure to this map entry.
        val expHandler =
            coroutineExceptionHandler(name, errorData, cmsBannersResponse, dataStoreHelper, forceToast = false)
        // Copying keeps the other components' entries and posts a new map object instead of
        // changing the one observers already hold.
        val map = cmsBannersResponse.value.orEmpty().toMutableMap()
        // With a null name no loading entry is added, yet the request still goes out with an empty
        // name.
        if (name != null) {
            map[name] = Resource.loading()
        }
        cmsBannersResponse.postValue(map)
        viewModelScope.launch(DispatchersProvider.IO + expHandler) {
            val language = dataStoreHelper.getUserLanguage()
            // A null outlet id, name or language is sent as an empty string.
            val data = homeRepository.getCMSBannersList(outletId.orEmpty(), name.orEmpty(), language.orEmpty())
            jobQueue.submit(lock = cmsBannersResponse) {
                // The map is read again here rather than reusing the copy from before the launch,
                // so entries that other requests merged in the meantime are kept.
                val map = cmsBannersResponse.value.orEmpty().toMutableMap()
                data.componentName?.let { map[it] = Resource.success(data) }
                cmsBannersResponse.postValue(map)
            }
        }
    }

    /**
     * Same loading-then-merge flow as getCMSBannersList, except that the outlet id is read from
     * dataStoreHelper inside the coroutine.
     */
    fun getCMSBrandsList(name: String?) {
        val expHandler =
            coroutineExceptionHandler(name, errorData, cmsBrandResponse, dataStoreHelper, forceToast = false)
        val map = cmsBrandResponse.value.orEmpty().toMutableMap()
        if (name != null) {
            map[name] = Resource.loading()
        }
        cmsBrandResponse.postValue(map)
        viewModelScope.launch(DispatchersProvider.IO + expHandler) {
            val outletId = dataStoreHelper.getOutletID()
            val language = dataStoreHelper.getUserLanguage()
            // The repository takes name, language, then outlet id; the other list calls order
            // these arguments differently.
            val data = homeRepository.getCMSBrandsList(name.orEmpty(), language.orEmpty(), outletId.orEmpty())
            jobQueue.submit(lock = cmsBrandResponse) {
                val map = cmsBrandResponse.value.orEmpty().toMutableMap()
                data.componentName?.let { map[it] = Resource.success(data) }
                cmsBrandResponse.postValue(map)
            }
        }
    }

    /**
     * Same keyed flow as the brand list, with the language read before the outlet id.
     */
    fun getCMSCategoriesList(name: String?) {
        val expHandler = coroutineExceptionHandler(
            name, errorData, cmsCategoriesResponse, dataStoreHelper, forceToast = false
        )
        val map = cmsCategoriesResponse.value.orEmpty().toMutableMap()
        if (name != null) {
            map[name] = Resource.loading()
        }
        cmsCategoriesResponse.postValue(map)
        viewModelScope.launch(DispatchersProvider.IO + expHandler) {
            val language = dataStoreHelper.getUserLanguage()
            val outletId = dataStoreHelper.getOutletID()
            val data = homeRepository.getCMSCategoriesList(name.orEmpty(), language.orEmpty(), outletId.orEmpty())
            jobQueue.submit(lock = cmsCategoriesResponse) {
                val map = cmsCategoriesResponse.value.orEmpty().toMutableMap()
                data.componentName?.let { map[it] = Resource.success(data) }
                cmsCategoriesResponse.postValue(map)
            }
        }
    }

    /**
     * Single-value loader: it resets to a NULL status, marks loading, then replaces the whole
     * value with the result. Unlike the keyed loaders, its handler gets no component name.
     */
    fun getCMSFlashBanner(name: String?) {
        cmsFlashBannerResponse.postValue(Resource(Resource.Status.NULL, null))
        val expHandler =
            coroutineExceptionHandler(errorData, cmsFlashBannerResponse, dataStoreHelper, forceToast = false)
        cmsFlashBannerResponse.postValue(cmsFlashBannerResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + expHandler) {
            val outletId = dataStoreHelper.getOutletID()
            val language = dataStoreHelper.getUserLanguage()
            val data = homeRepository.getCMSFlashBannerInfo(outletId.orEmpty(), name.orEmpty(), language.orEmpty())
            cmsFlashBannerResponse.postValue(Resource.success(data))
        }
    }

    fun getCMSPageLayoutResponse(pageName: String?) {
        // Unlike the postValue calls elsewhere, this is set synchronously, so the read on the next
        // line already sees the NULL resource and toLoading starts from it. Setting value this way
        // must happen on the main thread.
        cmsPageLayoutResponse.value = Resource(Resource.Status.NULL, null)
        // forceToast is true here, as for last order and wallet balance, while every component
        // loader passes false.
        val expHandler =
            coroutineExceptionHandler(errorData, cmsPageLayoutResponse, dataStoreHelper, forceToast = true)
        cmsPageLayoutResponse.postValue(cmsPageLayoutResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + expHandler) {
            val outletId = dataStoreHelper.getOutletID()
            // Only page name and outlet id are sent; language is not read for the layout.
            val data = homeRepository.getCMSPageLayoutResponse(pageName.orEmpty(), outletId.orEmpty())
            cmsPageLayoutResponse.postValue(Resource.success(data))
        }
    }

    /**
     * Same keyed flow as the other component lists; its repository call takes outlet id before
     * language.
     */
    fun getCMSProductsList(name: String?) {
        val expHandler = coroutineExceptionHandler(
            name, errorData, cmsProductListResponse, dataStoreHelper, forceToast = false
        )
        val map = cmsProductListResponse.value.orEmpty().toMutableMap()
        if (name != null) {
            map[name] = Resource.loading()
        }
        cmsProductListResponse.postValue(map)
        viewModelScope.launch(DispatchersProvider.IO + expHandler) {
            val language = dataStoreHelper.getUserLanguage()
            // Outlet id is read synchronously, blocking this worker until it is available
            val outletId = runBlocking { dataStoreHelper.getOutletID() }
            val data = homeRepository.getCMSProductsList(name.orEmpty(), outletId.orEmpty(), language.orEmpty())
            jobQueue.submit(lock = cmsProductListResponse) {
                val map = cmsProductListResponse.value.orEmpty().toMutableMap()
                data.componentName?.let { map[it] = Resource.success(data) }
                cmsProductListResponse.postValue(map)
            }
        }
    }

    /**
     * Takes no name and keeps a single value, reset to NULL and then marked loading before the
     * request, like the flash banner.
     */
    fun getCMSValueProp() {
        cmsValuePropResponse.postValue(Resource(Resource.Status.NULL, null))
        val expHandler =
            coroutineExceptionHandler(errorData, cmsValuePropResponse, dataStoreHelper, forceToast = false)
        cmsValuePropResponse.postValue(cmsValuePropResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + expHandler) {
            val outletId = dataStoreHelper.getOutletID()
            val language = dataStoreHelper.getUserLanguage()
            val data = homeRepository.getCMSValueProposition(outletId.orEmpty(), language.orEmpty())
            cmsValuePropResponse.postValue(Resource.success(data))
        }
    }

    /**
     * Does not reset to NULL first, so toLoading is applied to whatever the previous result was.
     */
    fun getLastOrderDetails() {
        val expHandler =
            coroutineExceptionHandler(errorData, lastOrderResponse, dataStoreHelper, forceToast = true)
        lastOrderResponse.postValue(lastOrderResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + expHandler) {
            // No outlet id or language is read; the repository call takes no arguments.
            val data = homeRepository.getLastOrder()
            lastOrderResponse.postValue(Resource.success(data))
        }
    }

    fun getWalletBalance() {
        val expHandler = coroutineExceptionHandler(errorData, _walletBalance, dataStoreHelper, forceToast = true)
        // Loading is posted before the login state is known.
        _walletBalance.postValue(walletBalance.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + expHandler) {
            val userLogIn = dataStoreHelper.getIsLoggedIn()
            // The comparison with true also covers a null result; when the user is not logged in,
            // no wallet request is made and no success is posted after the loading state.
            if (userLogIn == true) {
                val response = walletRepository.getWalletBalance()
                _walletBalance.postValue(Resource.success(response))
            }
        }
    }

}
