/*
 * Describes a free-tests page visit as an analytics event with three attributes: goal id, goal
 * name and screen. They go into a Bundle at construction and into a map rebuilt on each getParams
 * call, under shared Params keys.
 */
package app.analytics.events4

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.events.AnalyticsEvent3
import app.analytics3.ZaltetiaFreeTestsAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaFreeTestsPageEvent(
    private val attributes: ZaltetiaFreeTestsAttributes
) :
    AnalyticsEvent3() {

    private var bundle: Bundle = Bundle()

    init {
        // These are the same three keys that buildParams writes.
        bundle = bundleOf(
            Params.KEY_GOAL_ID to attributes.goalId,
            Params.KEY_GOAL_NAME to attributes.goalName,
            Params.KEY_SCREEN to attributes.screen

        )
    }

    override fun getEventName(): String {
        return Params.EVENT_NAME
    }

    override fun getParams(): HashMap<String, Any>? {
        // A null from buildParams becomes null here rather than an exception.
        return buildParams() as? HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // A new map on each call drops entries from earlier builds.
        map = HashMap()
        addToMap(Params.KEY_GOAL_ID, attributes.goalId)
        addToMap(Params.KEY_GOAL_NAME, attributes.goalName)
        addToMap(Params.KEY_SCREEN, attributes.screen)
        return map
    }

    override fun isWebEngage(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object {
        private object Params {
            const val EVENT_NAME = "zaltetia_free_tests_page_visited"
            const val KEY_GOAL_ID = "goalID"
            const val KEY_GOAL_NAME = "goalName"
            const val KEY_SCREEN = "screen"

        }
    }
}
