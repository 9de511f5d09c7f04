package com.dornerio.study_module.ui.searchScreen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SearchAnalyticsEvent
import app.repo.galvevan.GalveVanSearchRepository
import app.testpopup.ClickListener
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * The study tab search, shared by the search screen and its tabs (activity scoped): runs the
 * search, keeps the whole result list and the cards of each category tab, and passes on a tap on a
 * section's "view more" (the tab to select) and on a locked card (open the pass subscription).
 */
class SearchViewModel(
    private val repository: GalveVanSearchRepository
) : ViewModel(), StudyLandingScreenTitleListener, ClickListener {

    val searchResult = MutableLiveData<RequestResult<Any>>()

    val selectedPosition = MutableLiveData<Int>()

    val subscriptionFlag = MutableLiveData<Boolean>()

    private var searchResults: List<Any>? = null

    /** The cards of each category tab of the last search, by tab position. */
    val categoryMap: HashMap<Int, List<Any>>
        get() = repository.getSectionItems()

    fun searchCourses(request: SearchRequest) {
        viewModelScope.launch {
            searchResult.value = RequestResult.Loading("")
            try {
                val results = repository.searchGalveVan(request)
                searchResults = results
                searchResult.value = RequestResult.Success(results)
            } catch (e: Exception) {
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchResults(): List<Any>? = searchResults

    fun getCategorySearchResults(): HashMap<Int, List<Any>> = categoryMap

    /** Reports a tap on a search result; the request runs in the background and its answer is not needed. */
    @SuppressLint("CheckResult")
    fun trackSearchEvent(event: SearchAnalyticsEvent) {
        repository.trackSearchClick(event)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({}, { it.printStackTrace() })
    }

    override fun onViewMoreClicked(position: Int) {
        selectedPosition.value = position
    }

    override fun onClick(referrer: String) {
        subscriptionFlag.value = true
    }
}
