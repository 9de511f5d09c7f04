/*
 * Records a visit for Firebase and Branch, and for WebEngage only when parentType is given;
 * parentType serves as both the event name and that WebEngage switch. Eight attribute values,
 * seven strings and the isPaid flag, are copied into the bundle once in init. buildParams reads
 * the same getters again under the same keys on each call, and getParams returns that result.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaCaltaZaVisitedEventAttributes

class ZaltetiaCaltaZaVisitedEvent(
    zaltetiaCaltaZaVisitedEventAttributes: ZaltetiaCaltaZaVisitedEventAttributes,
    private val parentType: String?
) :
    AnalyticsEvent3() {

    /**
     * Kept so that buildParams can read the getters again at call time; the bundle holds only what
     * they returned during init.
     */
    private val attributes = zaltetiaCaltaZaVisitedEventAttributes
    private var bundle = Bundle()

    init {
        val bundle = Bundle()
        bundle.putString("caltaZaId", zaltetiaCaltaZaVisitedEventAttributes.getCaltaZaId())
        bundle.putString("productID", zaltetiaCaltaZaVisitedEventAttributes.getProductId())
        bundle.putString("screen", zaltetiaCaltaZaVisitedEventAttributes.getScreen())
        bundle.putString("productName", zaltetiaCaltaZaVisitedEventAttributes.getProductName())
        bundle.putString("caltaZaName", zaltetiaCaltaZaVisitedEventAttributes.getCaltaZaName())
        bundle.putString("goalID", zaltetiaCaltaZaVisitedEventAttributes.getGoalId())
        bundle.putString("goalName", zaltetiaCaltaZaVisitedEventAttributes.getGoalTitle())
        bundle.putBoolean("isPaid", zaltetiaCaltaZaVisitedEventAttributes.isPaid())
        this.bundle = bundle
    }

    override fun getBundle() = bundle

    override fun getEventName(): String {
        // With parentType null the name is zaltetia_live_series_visited and WebEngage is skipped;
        // with parentType "x" the name is "x" and WebEngage gets the event too.
        return parentType ?: "zaltetia_live_series_visited"
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?) =
        when (provider) {
            // WebEngage only gets the event when a custom event name was given
            AnalyticsTracker.Provider.WEB_ENGAGE -> {
                parentType != null
            }

            AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.BRANCH -> true

            else -> false
        }

    override fun getParams(): java.util.HashMap<String?, Any?> {
        // buildParams always sets paramMap to a new map and returns it, so the result cast here is
        // the map it just filled.
        return buildParams() as java.util.HashMap<String?, Any?>
    }

    override fun buildParams(): HashMap<*, *>? {
        paramMap = HashMap()
        val attributes = mapOf(
            "caltaZaId" to attributes.getCaltaZaId(),
            "productID" to attributes.getProductId(),
            "screen" to attributes.getScreen(),
            "productName" to attributes.getProductName(),
            "caltaZaName" to attributes.getCaltaZaName(),
            "isPaid" to attributes.isPaid(),
            "goalID" to attributes.getGoalId(),
            "goalName" to attributes.getGoalTitle()
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return paramMap
    }

    companion object
}
