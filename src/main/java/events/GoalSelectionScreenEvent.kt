/*
 * Reports the goal selection screen being opened, with the screen name and hasGoals, to Firebase
 * and WebEngage. getBundle builds a Bundle. buildMap replaces the inherited map field with a new
 * HashMap and returns that field after the addAttribute calls.
 */
package events

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The goal selection screen was opened: its name and whether the student already has goals. */
class GoalSelectionScreenEvent(private val attributes: AnalyticsEventBuilder) : AnalyticsEvent3() {

    override fun getEventName() = "zaltetia_goal_selection_screen_viewed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screenName)
        putBoolean("hasGoals", attributes.hasGoals)
    }

    override fun buildMap(): HashMap<*, *> {
        // Reassigning map first means a repeated buildMap call starts from an empty map, not the
        // previous one.
        map = HashMap()
        addAttribute("screen", attributes.screenName)
        addAttribute("hasGoals", attributes.hasGoals)
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
