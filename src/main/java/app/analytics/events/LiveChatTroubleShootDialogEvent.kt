/*
 * Sends a troubleshooting-dialog state to Firebase and WebEngage under an event name the caller
 * chooses. The state goes out as a single "label" entry in both the Bundle and the map.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.LiveChatTroubleShootDialogAttrs

class LiveChatTroubleShootDialogEvent(
    private val attributes: LiveChatTroubleShootDialogAttrs,
    private val event_name: String,
) : AnalyticsEvent3() {
    override fun getBundle(): Bundle? {
        // A new Bundle is built on each call, so callers never share an instance or see each
        // other's edits.
        return Bundle().apply {
            putString("label", attributes.isShowing)
        }
    }

    override fun getEventName(): String {
        return event_name
    }

    override fun getMap(): HashMap<String?, Any?> {
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*, *> = HashMap<String, Any>().also {
        // binding is assigned before put runs, so binding and the map this method returns are the
        // same object.
        binding = it
        put("label", attributes.isShowing)
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?) = (
        channel == AnalyticsTracker.Provider.FIREBASE
            || channel == AnalyticsTracker.Provider.WEB_ENGAGE
        )

    companion object
}
