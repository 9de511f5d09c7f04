/*
 * Wraps one Boolean under the param "value". The event is named by its EventType's eventName and
 * tracked only by the provider passed in.
 */
package events

import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A WebEngage-only event of [eventType] with its on/off [value], sent to [provider]. */
class WebEngageEvent(
    private val eventType: EventType,
    private val provider: AnalyticsTracker.Provider,
    private val value: Boolean
) : AnalyticsEvent3() {

    enum class EventType(val eventName: String) {
        DARK_THEM_SELECTED("dark_theme_selected")
    }

    /**
     * Added at construction as a Boolean, not as text.
     */
    init {
        addParam("value", value)
    }

    override fun getEventName(): String = eventType.eventName

    /**
     * Compares with the provider given to the constructor, so a null argument returns false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean = provider == this.provider
}
