/*
 * Sends the screen, search term and result text of a search as a search_result event bundle of
 * three strings.
 */
package analyticsevents

import analyticsattributes.SearchResultAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A search ended without results or with an error. Sent to Firebase only. */
class SearchResultEvent(private val attributes: SearchResultAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "search_result"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("searchTerm", attributes.searchTerm)
        putString("result", attributes.result)
    }

    /**
     * Returns true solely for FIREBASE; null and every other provider give false.
     */
    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
