package events

import analytics.SearchCountAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** How many results a search showed, and which categories were empty; sent to Firebase as "search_count". */
class SearchCountEvent(private val attributes: SearchCountAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "search_count"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("searchTerm", attributes.query)
        putString("screen", attributes.screen)
        putInt("count", attributes.count)
        putString("outcome", attributes.outcome)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
