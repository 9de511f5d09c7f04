/*
 * Reports which result tabs a search produced, as a search_tabs bundle holding the tab list text,
 * screen, term and tab count.
 */
package analyticsevents

import analyticsattributes.SearchTabsAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A search returned its result tabs. Sent to Firebase only. */
class SearchTabsEvent(private val attributes: SearchTabsAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "search_tabs"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("availableTabs", attributes.availableTabs)
        putString("screen", attributes.screen)
        putString("searchTerm", attributes.searchTerm)
        // tabCount is stored as an Int beside the availableTabs string.
        putInt("tabCount", attributes.tabCount)
    }

    /**
     * Only FIREBASE yields true; null and all other providers yield false.
     */
    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
