/*
 * Sends a goal_pitch_banner_clicked event to WEB_ENGAGE only, as a map of five carousel attributes
 * built fresh on every getAttributeMap call.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker

class GoalPitchBannerClickedEvent(
    private val attributes: GoalPitchCarouselEventAttrs
) : BaseAnalyticsEvent() {

    override fun getEventName(): String {
        return "goal_pitch_banner_clicked"
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    override fun getAttributeMap(): HashMap<String, Any> {
        return collectAttributes()
    }

    /**
     * Private helper rather than a buildAttributeMap override; the map key is the lower-case
     * deeplink, while the attribute is named deepLink.
     */
    private fun collectAttributes(): HashMap<String, Any> {
        paramMap = HashMap<String, Any>()
        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("screen", attributes.screen)
        addParam("deeplink", attributes.deepLink)
        addParam("key", attributes.key)
        return paramMap as HashMap<String, Any>
    }
}
