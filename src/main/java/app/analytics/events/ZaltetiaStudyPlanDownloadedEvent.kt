/*
 * Represents the zaltetia_study_plan_downloaded analytics event for the FIREBASE and WEB_ENGAGE
 * providers. It carries goalID, goalName and screen both in a Bundle filled once at construction
 * and in a map that buildEventMap rebuilds on each call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.StudyPlannerPdfDownloadedEventAttributes

class ZaltetiaStudyPlanDownloadedEvent(private val attributes: StudyPlannerPdfDownloadedEventAttributes
) : AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "zaltetia_study_plan_downloaded"
    }

    override fun getEventName(): String = eventName
    private val eventName: String = EVENT_NAME

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("goalID", attributes.goalID)
            putString("goalName", attributes.goalName)
            putString("screen", attributes.screen)
        }

    /**
     * Returns the map from buildEventMap, so each call replaces binding with a new map. The
     * unchecked cast cannot fail at runtime because of type erasure.
     */
    override fun getEventParams(): HashMap<String, Any>
        = buildEventMap() as HashMap<String, Any>

    override fun buildEventMap(): HashMap<*, *> {
        this.binding = HashMap()
        return this.binding.apply {
            putParam("screen", attributes.screen)
            putParam("goalID", attributes.goalID)
            putParam("goalName", attributes.goalName)
        }
    }

    /**
     * Null and every other provider give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE-> true
            else -> false
        }
    }
}
