/*
 * Holds search screen state as LiveData for paged search results, trending searches and
 * autocomplete suggestions, each loaded from SearchRepository on the IO dispatcher. Every fetch
 * method follows the same order: it first posts a loading copy of its LiveData's current value,
 * then launches a coroutine that reads the user language from the preference store and posts the
 * repository result wrapped as a success. A handler built from errorData, that same LiveData and
 * the data store is added to each coroutine's context, so exceptions thrown in the launch go to
 * it. The outlet ID lives in the preference store, and trending searches read it from there.
 */
package com.briberel.android.ui.search.viewModel

import com.briberel.android.data.model.common.Products
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.search.AutoSuggestionResponse
import com.briberel.android.data.model.search.SearchListResponse
import com.briberel.android.data.model.search.TrendingSearchResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.SearchRepository
import com.briberel.android.domain.toLoading
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SearchViewModel(
    private val searchRepository: SearchRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {

    var totalPages = 0
    /**
     * Serves as the default page of getSearchList, read at each call: with pageNumber = 3,
     * getSearchList(id, searchTerm = "x") requests page "3".
     */
    var pageNumber: Int = 1

    val searchResponse: MutableLiveData<Resource<SearchListResponse>> = MutableLiveData()
    val trendingSearchResponse: MutableLiveData<Resource<TrendingSearchResponse>> =
        MutableLiveData()
    val searchAutoSuggestion: MutableLiveData<Resource<AutoSuggestionResponse>> = MutableLiveData()
    var searchResults: MutableLiveData<List<Products>> = MutableLiveData()

    var hasDataLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorData: MutableLiveData<Any?> = MutableLiveData()

    var totalCount: MutableLiveData<Int> = MutableLiveData(0)
    var searchSuggestionInput: MutableLiveData<String> = MutableLiveData("")

    // Reads and writes go through the preference data store; the getter blocks until the stored value is read.
    var outletID: String? = ""
        get() = runBlocking { dataStoreHelper.getOutletID() }
        set(value) {
            field = value
            // The write completes before the setter returns, so a following read sees it.
            // A null value is stored as an empty string.
            runBlocking {
                dataStoreHelper.setOutletID(value ?: "")
            }
        }

    fun clearSearchList() {
        // postValue applies on a later main-thread pass, but searchResults is set at once, so the
        // list empties before the other two change; setting .value directly requires calling this
        // on the main thread. If searchResponse has no value yet, null is posted.
        searchResponse.postValue(searchResponse.value?.copy(Resource.Status.NULL, null))
        searchResults.value = emptyList()
        searchAutoSuggestion.postValue(Resource(Resource.Status.NULL, null))
    }

    fun getSearchList(
        outletId: String?,
        page: String? = pageNumber.toString(),
        searchTerm: String?,
        catId: String? = null
    ) {
        val handler = coroutineExceptionHandler(errorData, searchResponse, dataStoreHelper, forceToast = false)
        // Posted before the launch, so observers see the loading state before any result or error.
        searchResponse.postValue(searchResponse.value.toLoading())
        // The body runs on an IO thread, which is why every update inside uses postValue instead
        // of setting value.
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val language = dataStoreHelper.getUserLanguage()
            searchResponse.postValue(
                Resource.success(
                    searchRepository.getSearchList(
                        outletId.orEmpty(),
                        page.orEmpty(),
                        searchTerm.orEmpty(),
                        catId,
                        language.orEmpty()
                    )
                )
            )
        }
    }

    fun getTrendingSearch() {
        val handler = coroutineExceptionHandler(errorData, trendingSearchResponse, dataStoreHelper, forceToast = false)
        trendingSearchResponse.postValue(trendingSearchResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            // This goes through the blocking getter, so the IO worker waits until the store read
            // finishes.
            val outletId = outletID
            val language = dataStoreHelper.getUserLanguage()
            trendingSearchResponse.postValue(
                Resource.success(
                    searchRepository.getTrendingSearch(
                        outletId.orEmpty(),
                        language.orEmpty()
                    )
                )
            )
        }
    }

    fun getSearchAutoSuggestion(searchTerm: String?) {
        val handler = coroutineExceptionHandler(errorData, searchAutoSuggestion, dataStoreHelper, forceToast = false)
        searchAutoSuggestion.postValue(searchAutoSuggestion.value.toLoading())
        // Each call starts its own request, and each result is posted when that request completes.
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            val language = dataStoreHelper.getUserLanguage()
            searchAutoSuggestion.postValue(
                Resource.success(
                    searchRepository.getSearchAutoSuggestion(
                        searchTerm.orEmpty(),
                        language.orEmpty()
                    )
                )
            )
        }
    }
}
