/*
 * Reports a tapped goal suggestion to WebEngage only. getParams returns what getMapParams builds:
 * the inherited binding field, reset to a new HashMap and filled through put with isPaid,
 * purchasedGoals, screen, goalID and goalName.
 */
package events

import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A suggested goal was tapped; WebEngage gets the goal, its screen and the student's purchases. */
class GoalSuggestionClickedEvent(private val attributes: ZalmeRenClickedEventAttributes) : AnalyticsEvent3() {

    override fun getEventName() = "zaltetia_goal_suggestion_clicked"

    override fun getParams(): HashMap<String, Any> {
        // The cast is unchecked; it holds because getMapParams returns the HashMap it just
        // created.
        return getMapParams() as HashMap<String, Any>
    }

    override fun getMapParams(): HashMap<*, *> {
        binding = HashMap()
        put("isPaid", attributes.isPaid)
        put("purchasedGoals", attributes.purchasedGoals)
        put("screen", attributes.screen)
        put("goalID", attributes.goalID)
        put("goalName", attributes.goalName)
        return binding
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
