/*
 * Holds the state for a product listing screen and its product detail lookups as LiveData that the
 * UI observes. Each fetch method posts a loading state derived from its field's current value,
 * then launches on the IO dispatcher with an exception handler built from errorData and that same
 * field, and posts success with the repository's response. Outlet and language are read from the
 * preference data store on each call. clearPLPData resets the listing fields before a new listing
 * is shown.
 */
package com.briberel.android.ui.plp.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.common.SubCategory
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.VariantResponse
import com.briberel.android.data.model.plp.ProductListResponse
import com.briberel.android.data.model.plp.TaxonomyResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.HomeRepository
import com.briberel.android.domain.repository.ProductListRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope as coreViewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class PlpViewModel(
    private val productListRepository: ProductListRepository,
    private val homeRepository: HomeRepository,
    val dataStoreHelper: PreferenceDataStoreHelper,
) : ViewModel() {

    var totalCount: Int = 0
    var totalPages: Int = 0
    val productListResponse = MutableLiveData<Resource<ProductListResponse>>()
    val taxonomyResponse = MutableLiveData<Resource<TaxonomyResponse>>()
    val receivedSubCategories = MutableLiveData<List<SubCategory>>()
    /**
     * Set only after a listing fetch returns and only when a non-null L1 id was passed; a thrown
     * exception leaves it unchanged.
     */
    private var selectedCategoryID = ""
    var gridProducts = MutableLiveData<List<Products>>()
    var pdpResponse = MutableLiveData<Resource<PDPResponse>>()
    var variantResponse = MutableLiveData<Resource<VariantResponse>>()
    val errorData = MutableLiveData<Any?>()
    var hasDataLoaded = MutableLiveData(false)
    var totalCountAtTop = MutableLiveData(0)
    var toolbarTitle = MutableLiveData<String>()
    var initial: String = ""
    var categoryIDL2: String = ""
    var selectedImageGalleryIndex = MutableLiveData(0)
    val cmsValuePropResponse = MutableLiveData<Resource<ValuePropositionResponse>>()
    // Always read back from the data store, blocking the caller
    var outletID: String? = ""
        get() = runBlocking(EmptyCoroutineContext) {
            dataStoreHelper.getOutletID()
        }
        set(value) {
            // The backing field is written but the getter never reads it. The store write is
            // launched, so a get straight after a set may still return the previous outlet. A null
            // value is stored as an empty string.
            field = value
            viewModelScope.launch {
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    /**
     * Starts at 1 and supplies getProductList's default page.
     */
    val currentPage = MutableLiveData(1)
    /**
     * Positional arguments fill outletId, categoryIdL1 and page before categoryIds, so pass
     * categoryIds by name when relying on the defaults.
     */
    fun getProductList(
        outletId: String? = this.outletID,
        categoryIdL1: String?,
        page: Int = currentPage.value ?: 1,
        categoryIds: Array<String>,
    ) {
        Log.d("Category", "L1 = $categoryIdL1 L2 = ${categoryIds.joinToString()}")
        // Listing failures are built with forceToast false, like the CMS fetch; detail, variant
        // and taxonomy fetches pass true.
        val handler = coroutineExceptionHandler(errorData, productListResponse, dataStoreHelper, forceToast = false)

        // Posted before the launch so observers get the loading state ahead of any response.
        productListResponse.postValue(productListResponse.value.toLoading())
        coreViewModelScope().launch(DispatchersProvider.IO + handler) {
            // Requests 10 items per page. For example, categoryIdL1 = null with currentPage 3 asks
            // for category "1_1", page 3, size 10, using the stored outlet and language.
            productListRepository.getProductsList(
                outletId.orEmpty(),
                categoryIdL1 ?: "1_1",
                page,
                10,
                null,
                dataStoreHelper.getUserLanguage().orEmpty(),
                categoryIds
            ).let { response ->
                if (categoryIdL1 != null)
                    selectedCategoryID = categoryIdL1

                productListResponse.postValue(Resource.success(response))
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. A postValue still pending from an
     * in-flight fetch can land afterwards and overwrite these NULL resets.
     */
    fun clearPLPData() {
        gridProducts.value = emptyList()
        receivedSubCategories.value = emptyList()
        categoryIDL2 = ""
        taxonomyResponse.value = Resource(Resource.Status.NULL, null)
        productListResponse.value = Resource(Resource.Status.NULL, null)
    }


    fun getCMSValueProp() {
        // Because postValue is applied later, the value read on the next line is still the
        // previous one. toLoading is therefore applied to the prior response, not to this NULL. If
        // both posts are pending together, observers receive only the loading value.
        cmsValuePropResponse.postValue(Resource(Resource.Status.NULL, null))
        val handler = coroutineExceptionHandler(errorData, cmsValuePropResponse, dataStoreHelper, forceToast = false)

        cmsValuePropResponse.postValue(cmsValuePropResponse.value.toLoading())
        coreViewModelScope().launch(DispatchersProvider.IO + handler) {
            homeRepository.getCMSValueProposition(dataStoreHelper.getOutletID().orEmpty(), dataStoreHelper.getUserLanguage().orEmpty()).let { response ->
                cmsValuePropResponse.postValue(Resource.success(response))
            }
        }
    }

    fun getPDPData(productID: String) {
        val handler = coroutineExceptionHandler(errorData, pdpResponse, dataStoreHelper, forceToast = true)

        pdpResponse.postValue(pdpResponse.value.toLoading())
        coreViewModelScope().launch(DispatchersProvider.IO + handler) {
            productListRepository.getPDP(productID, dataStoreHelper.getOutletID().orEmpty(), dataStoreHelper.getUserLanguage().orEmpty()).let { response ->
                pdpResponse.postValue(Resource.success(response))
            }
        }
    }

    fun getPDPVariants(productID: String) {
        val handler = coroutineExceptionHandler(errorData, variantResponse, dataStoreHelper, forceToast = true)

        variantResponse.postValue(variantResponse.value.toLoading())
        coreViewModelScope().launch(DispatchersProvider.IO + handler) {
            productListRepository.getPDPVariants(productID, dataStoreHelper.getOutletID().orEmpty(), dataStoreHelper.getUserLanguage().orEmpty()).let { response ->
                variantResponse.postValue(Resource.success(response))
            }
        }
    }

    fun getTaxonomyData(categoryId: String?) {
        val handler = coroutineExceptionHandler(errorData, taxonomyResponse, dataStoreHelper, forceToast = true)

        taxonomyResponse.postValue(taxonomyResponse.value.toLoading())
        coreViewModelScope().launch(DispatchersProvider.IO + handler) {
            // A null categoryId is sent as an empty string.
            productListRepository.getTaxonomy(categoryId.orEmpty(), dataStoreHelper.getUserLanguage().orEmpty()).let { response ->
                taxonomyResponse.postValue(Resource.success(response))
            }
        }
    }

    fun setReceivedSubCategories(newCategories: List<SubCategory>?) {
        // Uses setValue, so it must be called on the main thread. A null list is stored as it is.
        receivedSubCategories.value = newCategories
    }
}
