/*
 * Reports a study-tab practice reattempt from one list of key–value pairs. Because of this, the
 * Firebase bundle and the WebEngage params always carry the same ten keys with the same values.
 * Only the event name varies, and the caller chooses it.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes

/**
 * A study-tab practice was reattempted. A null [eventName] gives the default name
 * "study_practice_reattempted"; Firebase gets the bundle and WebEngage the params.
 */
class StudyTabPracticeReattemptedEvent(
    private val attributes: GalveVanPracticeReattemptedEventAttributes,
    private val eventName: String?
) : AnalyticsEvent3() {

    /**
     * Rebuilds the pairs on every call. A key added here reaches both the bundle and the params.
     */
    private fun values(): List<Pair<String, String>> = with(attributes) {
        listOf(
            "clickText" to clickText, "entityID" to entityID, "label" to label, "screen" to screen,
            "entityName" to entityName, "type" to type, "target" to target, "category" to category,
            "productType" to productType, "userType" to userType
        )
    }

    /**
     * Any non-null name from the caller replaces the default.
     */
    override fun getEventName(): String = eventName ?: "study_practice_reattempted"

    override fun getBundle(): Bundle = Bundle().apply {
        values().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Each call returns a new map, so a caller that changes it does not affect later calls or the
     * bundle.
     */
    override fun getParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        values().forEach { (key, value) -> params[key] = value }
        return params
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
