/*
 * Reports a visit to a goal's teachers page to Firebase and WebEngage under the name the caller
 * supplies, giving four values both as a Bundle and as the inherited map.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TeachersPageEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A goal's teachers page was visited; logged under the name the caller gives (for example
 * "zaltetia_all_teachers_page_visited").
 */
class TeachersPageVisitedEvent(
    private val name: String,
    private val attributes: TeachersPageEventAttributes
) : AnalyticsEvent3() {

    override fun getEventName(): String = name

    override fun getBundle(): Bundle = Bundle().apply {
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
        putBoolean("fromZalteTia", attributes.fromZalteTia)
        putString("screen", attributes.screen)
    }

    override fun buildParams(): HashMap<*, *> {
        // The inherited map is replaced on each call so no earlier entries linger; goalTitle is
        // reported under the key goalName here and in the Bundle.
        map = HashMap()
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalTitle)
        addParam("fromZalteTia", attributes.fromZalteTia)
        addParam("screen", attributes.screen)
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
