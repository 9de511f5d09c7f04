/*
 * Builds a Firebase-only "promotions_page_visited" event with four string values: entity ID,
 * entity name, result availability and category. They are read from the attributes once, when the
 * Bundle is built at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PromotionsPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PromotionsPageVisitedEvent(attributes: PromotionsPageVisitedEventAttributes) : AnalyticsEvent3() {
    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("entityId", entityId)
            // isResultAvailable is stored with putString, so it reaches Firebase as text.
            putString("isResultAvailable", isResultAvailable)
            putString("entityName", entityName)
            putString("category", category)
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE
    override fun getEventName(): String
        = "promotions_page_visited"

}
