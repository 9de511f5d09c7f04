/*
 * Reports "zaltetia_course_language_filter_applied" to WebEngage only, building a five-entry map
 * from goal-pitch banner attributes. Unlike the other events here, it defines no Bundle, only the
 * map that getMap returns.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaLanguageFilterEvent(private val attributes: GoalPitchBannerAttributes) : AnalyticsEvent3() {

    override fun getMap(): HashMap<String, Any> {
        return buildAttributesMap()
    }

    private fun buildAttributesMap(): HashMap<String, Any> {
        // binding is reset on every call, so each getMap result starts empty before the five puts.
        binding = HashMap()

        put("goalID", attributes.goalId)
        put("clickText", attributes.clickText)
        put("screen", attributes.screen)
        put("goalName", attributes.goalName)
        put("versionNumber", attributes.versionNumber)

        return binding as HashMap<String, Any>
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    override fun getEventName(): String {
        return "zaltetia_course_language_filter_applied"
    }

    companion object
}
