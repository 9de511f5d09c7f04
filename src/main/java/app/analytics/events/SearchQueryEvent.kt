package app.analytics.events

import android.os.Bundle
import app.analytics.ShippingDetails
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A search query typed on a screen. The fields of ShippingDetails carry it by position: orderId is
 * the query, phone the screen and state the section searched in.
 */
class SearchQueryEvent(private val details: ShippingDetails) : AnalyticsEvent() {

    override fun getEventName(): String = "search_query"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("searchTerm", details.orderId)
        putString("screen", details.phone)
        putString("section", details.state)
    }

    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "searchTerm" to details.orderId,
        "screen" to details.phone,
        "section" to details.state
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
