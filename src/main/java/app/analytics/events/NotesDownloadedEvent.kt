/*
 * Reports a notes download as notes_downloaded. Nine attributes are copied into a bundle once, in
 * the field initialiser, and getBundle returns that same instance each time. isChannelSupported
 * passes just the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes

/** Firebase-only event sent when a notes PDF is downloaded; the bundle is built at construction. */
class NotesDownloadedEvent(private val attributes: NotesDownloadedEventsAttributes) : BaseAnalyticsEvent() {

    /**
     * Because the copy happens at construction, later changes to attributes do not reach the
     * bundle. entityId is sent as entityID and productId as productID.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityId)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        putString("type", attributes.type)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
    }

    override fun getEventName() = "notes_downloaded"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
