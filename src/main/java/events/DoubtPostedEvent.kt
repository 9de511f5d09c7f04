/*
 * Reports a posted doubt to Firebase and WebEngage with the same four keys in two shapes.
 * getBundle builds a Bundle and getParams a HashMap, each from DoubtsAttributes at the moment of
 * the call.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

/** A doubt was posted: its id, where it was asked (Course, Select, ZalteTia), its subject and whether it has images. */
class DoubtPostedEvent(private val attributes: DoubtsAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "doubt_posted"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("doubtID", attributes.doubtID)
        putString("type", attributes.type)
        putString("subject", attributes.subject)
        putBoolean("hasImage", attributes.hasImage)
    }

    /**
     * Same keys as getBundle, doubtID with its capital ID included; renaming a key in one and not
     * the other splits the field between providers.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "doubtID" to attributes.doubtID,
        "type" to attributes.type,
        "subject" to attributes.subject,
        "hasImage" to attributes.hasImage
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when (provider) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
