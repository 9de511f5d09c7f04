/*
 * Packs a clicked doubt's id, answer count, solved and image flags, subject and entity type into a
 * doubt_clicked event that only the Firebase provider accepts.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

/** A doubt was opened from a doubts list. */
class DoubtClickedEvent(attributes: DoubtsAttributes) : AnalyticsEvent3() {
    /**
     * Filled once at construction; every getBundle call returns this one instance.
     */
    private val bundle = Bundle().apply {
        putString("doubtID", attributes.doubtId)
        putString("answersCount", attributes.answersCount)
        // isSolved and hasImage go in as Booleans, while answersCount stays a string.
        putBoolean("isSolved", attributes.isSolved)
        putBoolean("hasImage", attributes.hasImage)
        putString("subject", attributes.subject)
        putString("entityType", attributes.entityType)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "doubt_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
