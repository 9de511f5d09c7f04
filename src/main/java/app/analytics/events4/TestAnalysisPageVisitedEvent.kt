/*
 * Describes a test-analysis page visit as an analytics event. At construction it fills a Bundle
 * with five attribute values. On every getParams call it rebuilds a map with the same five values
 * through the inherited addToMap. The private Params object supplies the event name and the keys
 * to both.
 */
package app.analytics.events4

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.events.AnalyticsEvent3
import app.analytics3.TestAnalysisPageVisitedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TestAnalysisPageVisitedEvent(
    private val attributes: TestAnalysisPageVisitedAttributes
) :
    AnalyticsEvent3() {

    private var bundle: Bundle = Bundle()

    init {
        // bundleOf uses the same five Params keys as buildParams, so both forms carry the same
        // entries.
        bundle = bundleOf(
            Params.KEY_GOAL_ID to attributes.goalId,
            Params.KEY_GOAL_NAME to attributes.goalName,
            Params.KEY_SCREEN to attributes.screen,
            Params.KEY_TEST_ID to attributes.testId,
            Params.KEY_TEST_NAME to attributes.testName
        )
    }

    override fun getEventName(): String {
        return Params.EVENT_NAME
    }

    override fun getParams(): HashMap<String, Any>? {
        // as? can only check that the result is a HashMap, since type arguments are erased at
        // runtime; it yields null instead of throwing if buildParams returns null.
        return buildParams() as? HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Reassigning map first means each build starts empty.
        map = HashMap()
        addToMap(Params.KEY_GOAL_ID, attributes.goalId)
        addToMap(Params.KEY_GOAL_NAME, attributes.goalName)
        addToMap(Params.KEY_SCREEN, attributes.screen)
        addToMap(Params.KEY_TEST_ID, attributes.testId)
        addToMap(Params.KEY_TEST_NAME, attributes.testName)
        return map
    }

    override fun isWebEngage(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object {
        /**
         * Keeping the keys in one place keeps the Bundle and the map from drifting apart.
         */
        private object Params {
            const val EVENT_NAME = "test_analysis_page_visited"
            const val KEY_GOAL_ID = "goalID"
            const val KEY_GOAL_NAME = "goalName"
            const val KEY_SCREEN = "screen"
            const val KEY_TEST_NAME = "testName"
            const val KEY_TEST_ID = "testID"
        }
    }
}
