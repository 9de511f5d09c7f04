/*
 * Reports a finished select course practice to Firebase with the product, entity, screen, target
 * and practice type; the caller can swap in another event name.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeCompletedEventAttributes

/**
 * A premium (select) course practice finished; a non-null [eventName] replaces the default name
 * (masterclass practices report under their own name).
 */
class SelectPracticeCompletedEvent(
    private val attributes: SelectPracticeCompletedEventAttributes,
    private val eventName: String?
) : AnalyticsEvent3() {

    /**
     * Null keeps the default, so null gives "select_practice_completed" and "x" gives "x"; an
     * empty string is kept as it is.
     */
    override fun getEventName(): String = eventName ?: "select_practice_completed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.productID)
        putString("entityID", attributes.entityID)
        putString("screen", attributes.screen)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
        putString("type", attributes.type)
    }

    /**
     * Only Firebase; other providers and null give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
