/*
 * Holds search screen state in LiveData fields, most wrapped in RequestResult so observers can
 * tell Loading, Success and Error apart. Data comes from SearchRepo in two ways: RxJava chains
 * that work on the io scheduler and deliver on the main thread, with their subscriptions kept in a
 * CompositeDisposable, and coroutines in viewModelScope that set values directly. A suggestion
 * click reads targetId and referrer, which the screen must set beforehand, and passes them to
 * loadSearchTabs. The CTA and click callbacks only publish state for the screen to act on.
 */
package app.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SearchViewAllAttributes
import app.analytics.events.SearchViewAllClickedEvent
import app.search3.SearchRepo
import app.testpopup.ClickListener
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import search.suggestions.SearchSuggestionListener
import io.reactivex.schedulers.Schedulers
import app.analytics.SearchAnalyticsEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SearchViewModel(private val repository: SearchRepo) : ViewModel()
        ,SearchSuggestionListener
        ,CtaClickListener
        ,ClickListener{

    // Built lazily, so the container exists only once an Rx subscription is added; onCleared
    // clears it and disposes every pending repository stream.
    private val disposables by lazy { CompositeDisposable() }

    val searchTabs = MutableLiveData<RequestResult<Any>>()
    // targetId and referrer are written only through their setters and read only when a suggestion
    // is clicked.
    private val targetId = MutableLiveData<String>()
    private val referrer = MutableLiveData<String>()
    val lastQuery = MutableLiveData<String>()
    val offlineSuggestions = MutableLiveData<RequestResult<Any>>()
    val searchSuggestions = MutableLiveData<RequestResult<Any>>()
    val searchResults = MutableLiveData<RequestResult<Any>>()
    val searchTabList= MutableLiveData<RequestResult<Any>>()
    val trendingExams = MutableLiveData<RequestResult<Any>>()
    private val loadState = MutableLiveData<RequestResult<Any>>()
    val popularSearches = MutableLiveData<RequestResult<Any>>()
    val searchVisible = MutableLiveData<Boolean>()
    // Starts as null; a non-null value means a CTA click is waiting to be handled, and
    // clearReattemptData resets it.
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)
    val preventStartPopupVisible = MutableLiveData<Boolean>()

    // Re-read from the repository on each access; nothing is cached here.
    val searchQuery get() = repository.getTotalCount()

    fun loadSearchResults(searchType: String) {
        // If the repository returns null, the safe calls skip subscribing and searchResults keeps
        // its previous value; no Loading state is posted first.
        repository.fetchLocalSearchList(searchType)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result -> searchResults.value = RequestResult.Success(result) }) { error ->
                searchResults.value = RequestResult.Error(error)
            }
            ?.let { disposables.add(it) }
    }

    // A null term publishes nothing, so searchTabs stays at the Loading set by loadSearchTabs; a
    // blank term such as "  " publishes the tabs without saving the term.
    private fun handleTabResults(term: String?, myTabs: ArrayList<SearchTabType>, referrer: String?) {
        term?.let {
            if(!it.isBlank()){
                repository.saveSearchTerm(it, referrer)
            }
            searchTabs.value = RequestResult.Success(myTabs)
        }
    }

    private fun trackSuggestionClick(suggestion: Suggestion) {
        // Fire-and-forget: a failed post is only printed, and no LiveData reflects it.
        viewModelScope.launch {
            try {
                repository.postSearchSuggestionClickEvent(suggestion)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun loadTrendingExams(){
        viewModelScope.launch {
            try {
                // Setting value directly is allowed here because viewModelScope runs on the main
                // dispatcher; Loading is posted before the suspend call so observers see progress.
                trendingExams.value = RequestResult.Loading("Loading")
                val res = repository.fetchTrendingExams()

                trendingExams.value = RequestResult.Success(res as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                trendingExams.value = RequestResult.Error(exception)
            }
        }
    }


    fun trackSearchEvent(searchAnalyticsEvent: SearchAnalyticsEvent) {
        repository.onSearchAnalyticsEvent(searchAnalyticsEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({  }, {   })
            ?.let { disposables.add(it) }
    }

    fun recordSearchType(type: String) {
        repository.reportIndividualPage(type)
    }

    fun trackViewMoreClick(viewMoreItemViewType: ViewMoreItemViewType, screen: String, context:Context) {
        val attr = SearchViewAllAttributes().apply {
            type = viewMoreItemViewType.id
            this.screen = screen
        }
        val event =
            SearchViewAllClickedEvent(attr)
        AnalyticsTracker.track(event, context)
    }

    fun clearReattemptData() {
        reattemptData.value = null
    }

    @JvmName("setSearchReferrer")
    fun setReferrer(referrer: String?) {
        // A null referrer is stored as an empty string.
        this.referrer.value = referrer ?: ""
    }

    fun setTargetId(_targetId: String) {
        targetId.value = _targetId
    }

    fun setSearchVisible(isVisible: Boolean) {
        searchVisible.value = isVisible
    }

    override fun onClick(referrer: String) {
        // The referrer argument is ignored; the click only shows the popup.
        preventStartPopupVisible.value = true
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        isSkillCourse: Boolean,
        adapterPos: Int,
        size: Int,
        isDalteVia: Boolean,
        data: PreventStartTestPopupData?,
        isBuySkillCourse: Boolean,
        isSuper: Boolean,
        pdfID: String
    ) {
        // The last argument is fixed to "Search", and pdfID is not passed on.
        reattemptData.value = DataForReattemptingTest(testName, testId, isSkillCourse, adapterPos, size, isDalteVia, data, isBuySkillCourse, isSuper, "Search")
    }

    override fun onSuggestionClick(suggestion: Suggestion) {
        // A suggestion without a query is ignored entirely: lastQuery is not set and the click is
        // not tracked.
        suggestion.query?.let { query ->
            lastQuery.value = query
            trackSuggestionClick(suggestion)
            // If setTargetId was never called, the tab load is skipped, even though the click was
            // tracked and lastQuery was updated.
            targetId.value?.let { targetId ->
                loadSearchTabs(query, referrer.value, targetId)
            }
        }
    }

    fun loadPopularSearches() {
        // Runs synchronously on the caller's thread and posts no Loading or Error state.
        popularSearches.value = RequestResult.Success(repository.getSearchItems())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadOfflineSuggestions(term: String){
        viewModelScope.launch {
            try {
                // Unlike loadSearchSuggestions, this posts no Loading state first, so observers go
                // straight to Success or Error.
                val suggestions = repository.findSearchTerms(term)
                offlineSuggestions.value = RequestResult.Success(suggestions)
            } catch (e: Exception) {
                e.printStackTrace()
                offlineSuggestions.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSearchSuggestions(term: String){
        viewModelScope.launch {
            try {
                searchSuggestions.value = RequestResult.Loading("")
                val res = repository.fetchSearchSuggestions(term)

                searchSuggestions.value = RequestResult.Success(res)
            } catch (exception: Exception) {
                exception.printStackTrace()
                searchSuggestions.value = RequestResult.Error(exception)
            }
        }
    }

    fun loadSearchTabs(query: String?, referral: String?, targetId: String){
        // The Loading payload is the query text, and a null query becomes the string "null"; if
        // getSearchTabs returns null, searchTabs stays at Loading.
        searchTabs.value = RequestResult.Loading("$query")
        repository.getSearchTabs(query, targetId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                handleTabResults(query, result, referral)
            }) { error -> searchTabs.value = RequestResult.Error(error) }
            ?.let { disposables.add(it) }
    }

    // A coroutine variant that writes to searchTabList instead of searchTabs and never saves the
    // term.
    fun loadSearchTabListForTest(query: String, targetId: String){
        viewModelScope.launch {
            try {
                searchTabList.value = RequestResult.Loading("$query")
                val tabs = repository.getSearchTabListForTests(query, targetId)

                searchTabList.value = RequestResult.Success(tabs as Any)
            } catch (exception: Exception) {
                exception.printStackTrace()
                searchTabList.value = RequestResult.Error(exception)
            }
        }
    }

}
