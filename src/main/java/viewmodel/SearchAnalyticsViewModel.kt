package viewmodel

import androidx.lifecycle.ViewModel

import analytics.tracking.SearchResultClickTracker

import app.analytics.SearchAnalyticsEvent
import vx0.*

class SearchAnalyticsViewModel : ViewModel() {
    private val searchRepository by lazy { SearchResultClickTracker() }
    /**
     * Holds the tracking subscriptions so onCleared can release them together.
     */
    private val disposables by lazy { zx0.b_2() }

    /**
     * Success and error are both ignored; tracking is fire-and-forget.
     */
    fun trackSearch(searchAnalyticsEvent: SearchAnalyticsEvent) {
        // The subscription is only kept when the tracker returned a stream
        searchRepository.trackSearchResultClick(searchAnalyticsEvent)
            ?.x(sy0.a_2.c())
            ?.q(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.v({}, {})
            ?.let { disposables.b(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases every kept subscription when the ViewModel is cleared.
        disposables.f()
    }
}
