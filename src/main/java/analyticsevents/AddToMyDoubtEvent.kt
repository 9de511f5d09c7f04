/*
 * Reports a doubt added to the student's own doubts, with its id, type, subject and image flag, to
 * Firebase only.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

/** A doubt was added to the student's own doubts. */
class AddToMyDoubtEvent(attributes: DoubtsAttributes) : AnalyticsEvent3() {
    /**
     * The values are read from attributes once, at construction, so later changes to attributes do
     * not reach this event.
     */
    private val bundle = Bundle().apply {
        putString("doubtID", attributes.doubtID)
        putString("type", attributes.type)
        putString("subject", attributes.subject)
        putBoolean("hasImage", attributes.hasImage)
    }

    /**
     * The same Bundle instance is returned on every call.
     */
    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "doubt_added_to_my_doubts"

    /**
     * Any other provider, or a null provider, gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
