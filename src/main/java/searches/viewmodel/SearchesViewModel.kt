/*
 * Runs paged searches through SearchRepo on an RxJava IO thread and posts Loading, Success or
 * Error results to LiveData on the main thread. search begins a new query at offset 0. loadMore
 * repeats the stored term, type and target with a 10-item page from the current offset.
 * handleResults moves the offset forward, marks the end when a page comes back empty, and saves
 * the query for later loadMore calls. onCleared disposes the pending subscriptions.
 */
package searches.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search3.SearchRepo
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchesViewModel(private val repo: SearchRepo) : ViewModel() {

    /**
     * Start index of the next page; only handleResults moves it forward, and only a new search
     * resets it.
     */
    private var offset = 0
    private var endReached = false
    private var term = ""
    private var searchType = ""
    private var pageSize = 20
    private var targetId = ""
    private var loadingMore = false
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val results = MutableLiveData<RequestResult<Any>>()

    fun loadMore() {
        // Once an empty page has been seen, loadMore does nothing until a new search resets
        // endReached.
        if (!endReached) {
            pageSize=10
            loadingMore = true
            // Follow-up pages always turn off the category search and the live check.
            search(term, searchType, searchCat = false, checkForLive = false, targetId)
        }
    }

    fun search(
        term: String,
        searchType: String,
        searchCat: Boolean,
        checkForLive: Boolean,
        targetId: String
    ) {
        results.value = RequestResult.Loading("")
        this.targetId = targetId
        // A new search starts from the first page; loadMore continues from the stored offset.
        if (!loadingMore) {
            offset = 0
            endReached = false
        }
        loadingMore = false
        // If searchCategory returns null, nothing is subscribed and results stays at Loading.
        repo.searchCategory(
            term,
            searchType,
            offset,
            pageSize,
            searchCat,
            checkForLive,
            targetId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { handleResults(it as ArrayList<*>?, term, searchType, offset, searchCat) },
                { error -> results.value = RequestResult.Error(error) }
            )?.let { disposables.add(it) }
    }

    private fun handleResults(
        results2: ArrayList<*>?,
        term: String,
        searchType: String,
        previousOffset: Int,
        searchCat: Boolean
    ) {
        // Only follow-up pages, those with a nonzero starting offset, are reported through
        // recordSearchType.
        if (previousOffset > 0) {
            recordSearchType(searchType)
        }

        if (results2 != null) {
            // An empty page only sets endReached and posts nothing, so results stays at Loading; a
            // null list changes neither.
            if (results2.size == 0) {
                endReached = true
            } else {
                results.value = RequestResult.Success(results2)
                if (searchType == "pyp") {
                    // "pyp" advances the offset by three less than the page size; for example,
                    // 20 results moves it forward by 17. Other types advance by the page size.
                    offset += results2.size - 3
                } else {
                    offset += results2.size
                }
            }
        }

        this.term = term
        this.targetId = targetId
        this.searchType = searchType
    }

    fun recordSearchType(searchType: String) {
        Log.e("SearchesCatViewModel ", searchType)
        repo.reportIndividualPage(searchType)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        targetId = ""
    }
}
