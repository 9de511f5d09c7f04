package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult

/**
 * The user library search shared by the search screen and its result tabs: the global results,
 * the results of the selected section and the tab to select.
 */
class SearchViewModel(searchRepo: UserLibrarySearchRepository) : UserLibrarySearchViewModel(searchRepo) {

    /** The result tab to select. */
    val resultCount: MutableLiveData<Int>
        get() = searchCountState

    fun fetchGlobalSearch(searchRequest: SearchRequest) = getGlobalSearchResponse(searchRequest)

    fun getGlobalSearchResults(): LiveData<RequestResult<Any>> = globalSearchState

    fun getSearchResults(): LiveData<RequestResult<Any>> = searchState

    fun getResultCount(): LiveData<Int> = searchCountState
}
