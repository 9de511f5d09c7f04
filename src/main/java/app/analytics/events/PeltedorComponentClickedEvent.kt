/*
 * Reports a click on a peltedor component as a parameter map built from StoryGroupEventData, with
 * no Bundle defined in this class. Each field goes out under a key unrelated to its name, such as
 * action under screen. Only WebEngage accepts the event.
 */
package app.analytics.events

import app.analytics.StoryGroupEventData
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class PeltedorComponentClickedEvent(
    peltedorComponentClickedEventAttributes: StoryGroupEventData
) : AnalyticsEvent() {

    private var attributes = StoryGroupEventData()

    init {
        attributes = peltedorComponentClickedEventAttributes
    }

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        // A new map is assigned first, so the result holds only the entries added in this call.
        map = HashMap()
        addParam("screen", attributes.action)
        addParam("goalID", attributes.value)
        addParam("goalName", attributes.extra)
        addParam("clickText", attributes.source)
        addParam("position", attributes.index)
        // Sends the name property of sourceType rather than the object itself.
        addParam("type", attributes.sourceType.name)
        return map
    }

    override fun getEventName(): String
        = "peltedor_component_clicked"

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.WEB_ENGAGE
    }

    companion object
}
