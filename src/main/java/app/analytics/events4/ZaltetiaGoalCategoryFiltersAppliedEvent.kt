/*
 * Describes an applied category filter as an analytics event. The click text, screen and type go
 * into a Bundle at construction and into a map rebuilt on each getParams call, both keyed by the
 * private Params constants. The event reports itself as WebEngage-bound only for the WEB_ENGAGE
 * provider.
 */
package app.analytics.events4

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes.ZaltetiaGoalCategoryFiltersAppliedEventAttributes

class ZaltetiaGoalCategoryFiltersAppliedEvent(
    private val attributes: ZaltetiaGoalCategoryFiltersAppliedEventAttributes
)
    :
    AnalyticsEvent3() {
    private var bundle: Bundle = Bundle()

    init {
        // The keys match those in buildParams, so both forms hold the same three entries.
        bundle = bundleOf(
            Params.KEY_CLICK_TEXT to attributes.clickText,
            Params.KEY_SCREEN to attributes.screen,
            Params.KEY_TYPE to attributes.type
        )
    }

    override fun getEventName(): String {
        return Params.EVENT_NAME
    }

    override fun getParams(): HashMap<String, Any>? {
        // The cast checks only the HashMap type, because generic arguments are erased.
        return buildParams() as? HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Starting from a new HashMap keeps repeated calls from mixing in older entries.
        map = HashMap()
        addToMap(Params.KEY_CLICK_TEXT, attributes.clickText)
        addToMap(Params.KEY_SCREEN, attributes.screen)
        addToMap(Params.KEY_TYPE, attributes.type)
        return map
    }

    override fun isWebEngage(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object {
        private object Params {
            const val EVENT_NAME = "zaltetia_goal_category_filters_applied"
            const val KEY_CLICK_TEXT = "clickText"
            const val KEY_SCREEN = "screen"
            const val KEY_TYPE = "type"
        }
    }
}
