/*
 * Sends a single goalTitle param under whatever event name the caller passed in, to the Firebase
 * and WebEngage providers.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.GoalPageEventAttributes

/** A click on a purchased goal page, sent under the name the caller gives. */
class GoalPageEvent(
    private val attributes: GoalPageEventAttributes,
    private val eventName: String
) : AnalyticsEvent() {

    /**
     * The name is fixed per instance and returned unchanged, so one class can report several
     * goal-page events; an empty or mistyped name is passed on as given.
     */
    override fun getEventName(): String = eventName

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "goalTitle" to attributes.goalTitle
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
