package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.WAILandingPageExploreActivityEventAttributes

/**
 * An action on the weak-area improvement (AI analysis) landing page: the page opened, an exam
 * chosen, a subject card tapped, "add exam" tapped. Sent to Firebase and WebEngage, as its sibling
 * WaiSubjectPageExploreActivityEvent.
 */
class WAILandingPageExploreActivityEvent(private val attributes: WAILandingPageExploreActivityEventAttributes) :
    AnalyticsEvent3() {

    override fun getEventName(): String = "WAI_landing_page_explore_activity"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("category", attributes.category)
        putString("targetName", attributes.targetName)
        putString("targetID", attributes.targetId)
        putString("subjectID", attributes.subjectId)
    }

    override fun getWebEngageParams(): HashMap<*, *> = hashMapOf(
        "category" to attributes.category,
        "targetName" to attributes.targetName,
        "targetID" to attributes.targetId,
        "subjectID" to attributes.subjectId
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
