/*
 * Represents the global_masterclass_page_visited analytics event with a single category entry in
 * its Bundle, enabled only for the FIREBASE provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.GlobalMasterclassPageVisitedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class GlobalMasterclassPageVisitedEvent(private val attributes: GlobalMasterclassPageVisitedAttributes) :
    AnalyticsEvent3() {
    companion object {
        /**
         * Unlike the other event names in this package, this constant is public, so code outside
         * the class can read it.
         */
        const val EVENT_NAME = "global_masterclass_page_visited"
    }

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("category", attributes.category)
        }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun getEventName(): String = EVENT_NAME
}
