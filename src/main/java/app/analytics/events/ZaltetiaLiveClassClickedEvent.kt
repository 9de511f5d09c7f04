/*
 * Reports a live class tap to Firebase and WebEngage. getParams builds the ten values and
 * getBundle converts that same map, so both views carry identical keys.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes

/** A tap on a live class of a masterclass lesson list, sent as "zaltetia_live_class_clicked". */
class ZaltetiaLiveClassClickedEvent(
    private val attributes: ZaltetiaLiveClassClickedEventAttributes
) : AnalyticsEvent3() {

    override fun getEventName(): String = "zaltetia_live_class_clicked"

    override fun getBundle(): Bundle = toBundle(getParams())

    /**
     * The nullable ids default to an empty string, so the map, which is typed to non-null values,
     * never holds null, and each of the ten keys is always present.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "paid" to attributes.paid,
        "liveClassID" to attributes.liveClassId,
        "liveClassName" to attributes.liveClassName,
        "caltaZaID" to (attributes.caltaZaId ?: ""),
        "caltaZaName" to (attributes.caltaZaName ?: ""),
        "productID" to (attributes.productId ?: ""),
        "productName" to attributes.productName,
        "goalID" to (attributes.goalID ?: ""),
        "goalName" to attributes.goalName,
        "screen" to attributes.screen
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
