/*
 * Runs library searches through a repository in viewModelScope coroutines and publishes Loading,
 * Success or Error results to LiveData for the UI. A global search fills globalSearchState, then
 * starts a regular search for the same request. A failure in the global step marks both states as
 * failed. Analytics events go through an Rx pipeline whose subscriptions are held in a
 * CompositeDisposable and cleared in onCleared.
 */
package app.search2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SearchAnalyticsEvent
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

open class UserLibrarySearchViewModel(private val searchRepo: UserLibrarySearchRepository) : ViewModel() {
    val globalSearchState = MutableLiveData<RequestResult<Any>>()
    val searchState = MutableLiveData<RequestResult<Any>>()
    val searchCountState = MutableLiveData<Int>()
    /**
     * Created lazily, so onCleared creates it if no event was ever tracked.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    fun getGlobalSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                // Direct value assignment works because viewModelScope runs on the main
                // dispatcher; both states show Loading before the request.
                searchState.value = RequestResult.Loading("loading...")
                globalSearchState.value = RequestResult.Loading("loading...")
                val response = searchRepo.getGlobalSearchResponse(searchRequest)
                globalSearchState.value = RequestResult.Success(response as Any)
                // On global failure this is skipped and searchState is set to the error.
                getSearchResponse(searchRequest)
            } catch (exception: Exception) {
                Log.e("TAG", "getSearchResponse: ${exception.message}")
                globalSearchState.value = RequestResult.Error(exception)
                searchState.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Returns the repository's section items unchanged.
     */
    fun getSearchCategories() = searchRepo.getSectionItems()

    /**
     * Launches its own coroutine, so when called from getGlobalSearchResponse its errors are
     * caught here and reach only searchState.
     */
    fun getSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                searchState.value = RequestResult.Loading("loading...")
                val response = searchRepo.getSearchResponse(searchRequest)
                searchState.value = RequestResult.Success(response as Any)
            } catch (exception: Exception) {
                Log.e("TAG", "getSearchResponse: ${exception.message}")
                searchState.value = RequestResult.Error(exception)
            }
        }
    }

    fun trackSearchEvent(searchAnalyticsEvent: SearchAnalyticsEvent) {
        // If the repository returns null, the safe calls skip subscribing; both success and error
        // results are ignored.
        searchRepo.trackSearchEvent(searchAnalyticsEvent)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({}, {})
            ?.let {
                // Held so that onCleared can dispose an in-flight request.
                disposables.add(it)
            }
    }

    override fun onCleared() {
        // Disposes every held subscription while leaving the container usable.
        disposables.clear()
        super.onCleared()
    }
}
