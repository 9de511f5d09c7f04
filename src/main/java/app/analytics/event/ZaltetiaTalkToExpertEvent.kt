/*
 * Builds the analytics event for a talk-to-expert click: four fields of the attributes object are
 * copied into the parameter map under fixed keys, and the event is enabled only for the WEB_ENGAGE
 * provider.
 */
package app.analytics.event

import app.analytics.events.AnalyticsEvent
import app.zaltetia.analytics.ZalteTiaTalkToExpertClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaTalkToExpertEvent(
    private val attributes: ZalteTiaTalkToExpertClickedEventAttributes
) : AnalyticsEvent() {

    override fun getParams(): HashMap<String?, Any?> = buildParams() as HashMap<String?, Any?>

    override fun buildParams(): HashMap<*, *> {
        // Starts a fresh map on each call, so repeated builds never keep entries from an earlier
        // call.
        map = HashMap()
        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("screen", attributes.screen)
        addParam("referrer", attributes.referrer)
        return map
    }

    override fun getEventName() = "zaltetia_talk_to_expert_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?) = provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
