/*
 * Packs eleven impression properties into a Bundle for a Firebase-only notification_viewed event.
 * All the work happens in the constructor. The getters return the prepared Bundle and the fixed
 * name, and no map methods are overridden.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.ImpressionEventProperties

class NotificationViewedEvent(
    notificationViewedEventAttributes: ImpressionEventProperties,
) : AnalyticsEvent3() {
    private var attributes = ImpressionEventProperties()
    /**
     * It is declared without a value, so the init block must assign it before construction ends.
     */
    private var bundle: Bundle

    init {
        attributes = notificationViewedEventAttributes
        val eventBundle = Bundle()
        eventBundle.putString("entityId", attributes.entityId)
        eventBundle.putString("screen", attributes.screen)
        eventBundle.putString("entityName", attributes.entityName)
        eventBundle.putString("target", attributes.target)
        eventBundle.putString("category", attributes.category)
        eventBundle.putString("type", attributes.type)
        eventBundle.putString("verb", attributes.verb)
        // The objectName property is sent under the shorter key object.
        eventBundle.putString("object", attributes.objectName)
        eventBundle.putString("section", attributes.section)
        eventBundle.putString("subsection", attributes.subsection)
        eventBundle.putString("element", attributes.element)
        bundle = eventBundle
    }

    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        // Any provider other than FIREBASE, null included, gets false.
        return amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "notification_viewed"
    }

    companion object
}
