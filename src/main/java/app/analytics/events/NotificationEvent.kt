/*
 * Wraps a notification's category, entity id and label as a Firebase-only event whose name the
 * caller passes in. The Bundle is filled once at construction, and this class builds no param map
 * of its own.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsParams
import com.dornerio.tbapp.analytics.AnalyticsTracker

class NotificationEvent(
    notificationEventAttributes: AnalyticsParams,
    event: String
): AnalyticsEvent3() {

    private val eventName = event
    private var attributes = AnalyticsParams()
    private var bundle = Bundle()

    init {
        attributes = notificationEventAttributes

        bundle.run {
            putString("category", attributes.category)
            putString("entityId", attributes.entityId)
            putString("label", attributes.label)
        }
    }

    /**
     * Null and every provider other than FIREBASE give false.
     */
    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.FIREBASE

    override fun getEventName(): String {
        return eventName
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    companion object
}
