/*
 * Turns the goal-switcher attributes into a goal_changed event with four string params for the
 * Firebase and WebEngage providers; getBundle copies the map from buildParams into a new Bundle.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.GoalChangedEventAttributes

/** The student opened the goal switcher from a goal page. */
class GoalChangedEvent(
    private val attributes: GoalChangedEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "goal_changed"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Keys differ from field names: screen holds screenName, and goalName holds entityId rather
     * than a title field.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "category" to attributes.eventCategory,
        "itemClicked" to attributes.itemClicked,
        "screen" to attributes.screenName,
        "goalName" to attributes.entityId
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
