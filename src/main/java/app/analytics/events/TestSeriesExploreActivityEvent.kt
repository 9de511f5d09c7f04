/*
 * Builds the test_series_explore_activity event from TestSeriesExploreActivityEventAttributes, and
 * only WebEngage tracks it. Nine string fields are written into a Bundle once, at construction,
 * and also into a map that getTypedMap rebuilds on each call. Both use the same keys in the same
 * order, so a new field has to be added in both places.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes

class TestSeriesExploreActivityEvent(private val attributes: TestSeriesExploreActivityEventAttributes) :
    AnalyticsEvent3() {

    /**
     * Declared val and filled in init with putString calls rather than replaced, so getBundle
     * always returns this one instance.
     */
    private val bundle: Bundle = Bundle()
    private val eventName: String

    init {
        this.eventName = EVENT_NAME
        bundle.putString(CATEGORY, attributes.category)
        bundle.putString(TEST_SERIES_ID, attributes.testSeriesID)
        bundle.putString(TEST_SERIES_NAME, attributes.testSeriesName)
        bundle.putString(SCREEN, attributes.screen)
        bundle.putString(USER_STAGE, attributes.userStage)
        bundle.putString(EXAM_STAGE, attributes.examStage)
        bundle.putString(USER_TYPE, attributes.userType)
        bundle.putString(SELECTED_BRANCH, attributes.selectedBranch)
        bundle.putString(SELECTED_BRANCH_ID, attributes.selectedBranchId)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    /**
     * Unlike the other events, this builds the map directly in getTypedMap instead of overriding
     * getMap, and it casts the inherited map to HashMap<String, Any> when returning it.
     */
    override fun getTypedMap(): HashMap<String, Any> {
        map = HashMap()
        addToMap(CATEGORY, this.attributes.category)
        addToMap(TEST_SERIES_ID, this.attributes.testSeriesID)
        addToMap(TEST_SERIES_NAME, this.attributes.testSeriesName)
        addToMap(SCREEN, this.attributes.screen)
        addToMap(USER_STAGE, this.attributes.userStage)
        addToMap(EXAM_STAGE, this.attributes.examStage)
        addToMap(USER_TYPE, this.attributes.userType)
        addToMap(SELECTED_BRANCH, this.attributes.selectedBranch)
        addToMap(SELECTED_BRANCH_ID, this.attributes.selectedBranchId)
        return map as HashMap<String, Any>
    }

    /**
     * Firebase, every other provider and null all get false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

    /**
     * These keys are private, so other code cannot refer to them through this class.
     */
    companion object {
        private const val EVENT_NAME = "test_series_explore_activity"
        private const val CATEGORY = "category"
        private const val TEST_SERIES_ID = "testSeriesID"
        private const val TEST_SERIES_NAME = "testSeriesName"
        private const val SCREEN = "screen"
        private const val USER_STAGE = "userStage"
        private const val EXAM_STAGE = "examStage"
        private const val USER_TYPE = "userType"
        private const val SELECTED_BRANCH = "selectedBranch"
        private const val SELECTED_BRANCH_ID = "selectedBranchId"
    }
}
