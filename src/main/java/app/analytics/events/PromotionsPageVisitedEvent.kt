package app.analytics.events

import android.os.Bundle
import app.analytics.PromotionsPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Firebase-only; the four bundle values are fixed when the event is constructed, so later changes
 * to the attributes are not seen.
 */
class PromotionsPageVisitedEvent(attributes: PromotionsPageVisitedEventAttributes) : AnalyticsEvent3() {
    override val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("entityId", entityId)
            putString("isResultAvailable", isResultAvailable)
            putString("entityName", entityName)
            putString("category", category)
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE
    override val eventName: String
        get() = "promotions_page_visited"

}
