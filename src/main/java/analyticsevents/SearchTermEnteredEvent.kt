/*
 * Sends the entered term, the screen and its source as a search_term_entered bundle of three
 * strings, rebuilt on each getBundle call.
 */
package analyticsevents

import analyticsattributes.SearchTermEnteredAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A term was searched (typed, or a recent term). Sent to Firebase only. */
class SearchTermEnteredEvent(private val attributes: SearchTermEnteredAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "search_term_entered"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("searchTerm", attributes.searchTerm)
        putString("screen", attributes.screen)
        putString("source", attributes.source)
    }

    /**
     * Gives true only for FIREBASE; any other provider, or null, gives false.
     */
    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
