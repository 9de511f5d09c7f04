/*
 * Reports search result clicks through SearchResultClickTracker on the io scheduler and ignores
 * the results. Each subscription is kept in a CompositeDisposable, which is cleared when the
 * ViewModel is cleared.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import analytics.tracking.SearchResultClickTracker

import app.analytics.SearchAnalyticsEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchAnalyticsViewModel : ViewModel() {
    private val searchRepository by lazy { SearchResultClickTracker() }
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Both success and error are ignored; passing an error consumer keeps a failed call from
     * reaching RxJava's global error handler.
     */
    fun trackSearch(searchAnalyticsEvent: SearchAnalyticsEvent) {
        // The subscription is only kept when the tracker returned a stream
        searchRepository.trackSearchResultClick(searchAnalyticsEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({}, {})
            ?.let { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
