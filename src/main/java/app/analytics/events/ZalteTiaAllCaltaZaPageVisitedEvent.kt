/*
 * Reports a visit to the all-series page, for WebEngage only, under a default event name that
 * callers may replace. Product, goal, screen and paid flag are copied into a Bundle at
 * construction and into the params map on each buildParams call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes

class ZalteTiaAllCaltaZaPageVisitedEvent(
    private val attributes: ZalteTiaAllCaltaZaPageVisitedEventAttributes,
    private val eventName: String="zaltetia_all_live_series_page_visited",
) : AnalyticsEvent() {

    private val bundle = Bundle().apply {
        putString("productID",attributes.productId)
        putString("productName", attributes.productName)
        putString("goalID", attributes.goalID)
        putString("goalName", attributes.goalTitle)
        putString("screen", attributes.screen)
        // isPaid is stored as a Boolean, not as text.
        putBoolean("isPaid", attributes.isPaid)
    }

    override fun getEventName(): String = eventName
    override fun getParams(): java.util.HashMap<String?, Any?> =
        buildParams() as java.util.HashMap<String?, Any?>

    override fun buildParams(): java.util.HashMap<*, *>? {
        // A fresh map per call keeps repeated getParams calls from sharing entries. The key order
        // differs from the Bundle's, but the same six keys appear.
        map = java.util.HashMap()
        putParam("productID", attributes.productId)
        putParam("screen", attributes.screen)
        putParam("productName", attributes.productName)
        putParam("goalID",attributes.goalID)
        putParam("goalName", attributes.goalTitle)
        putParam("isPaid", attributes.isPaid)
        return map
    }

    override fun supportsChannel(channel: Provider): Boolean =
        (channel == Provider.WEB_ENGAGE && eventName!=null)

    companion object
}
