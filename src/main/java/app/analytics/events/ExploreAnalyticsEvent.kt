/*
 * Reports global test series explore activity to WebEngage alone. getParams builds a six-entry map
 * from the attributes, and getBundle converts that same map with toBundle, so both forms are
 * rebuilt on each call from the current attribute values.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes

/** Activity on the global test series explore screen; like the per-series event, for WebEngage. */
class ExploreAnalyticsEvent(private val attributes: GlobalTestSeriesExploreActivityEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "global_test_series_explore_activity"

    override fun getBundle(): Bundle = toBundle(getParams())

    /**
     * bookId is sent under the key bookID, and isEnrolled keeps whatever type the attributes give
     * it. All six values must be non-null to fit the String-to-Any map.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "category" to attributes.category,
        "screen" to attributes.screen,
        "userType" to attributes.userType,
        "type" to attributes.type,
        "isEnrolled" to attributes.isEnrolled,
        "bookID" to attributes.bookId
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
