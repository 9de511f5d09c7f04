/*
 * Reports notes read in a select course to Firebase. Eight attributes are copied into a bundle at
 * construction, and the event name comes from the constructor when one is given.
 * isChannelSupported accepts just the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectNotesReadEventAttributes

/**
 * Firebase-only event for notes read in a select course; a non-null eventName (e.g.
 * "masterclass_notes_read") replaces the default "select_notes_read".
 */
class SelectNotesReadEvent(
    private val attributes: SelectNotesReadEventAttributes,
    private val eventName: String?
) : BaseAnalyticsEvent() {

    private val eventBundle: Bundle = Bundle().apply {
        // entityId and productId are sent under the keys entityID and productID. The bundle is not
        // refreshed if attributes change later.
        putString("entityID", attributes.entityId)
        putString("productID", attributes.productId)
        putString("type", attributes.type)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
    }

    /**
     * The elvis falls back only on null, so passing null yields select_notes_read. An empty
     * eventName is returned as it is rather than replaced.
     */
    override fun getEventName() = eventName ?: "select_notes_read"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
