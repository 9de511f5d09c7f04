/*
 * Copies the super-search attributes into the Firebase "super_search" bundle. goalId and goalTitle
 * are sent as goalID and goalName, and screen and sourceScreen are kept as two separate keys.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.SuperSearchEventAttributes

/** A search submitted from the goal's super search, sent to Firebase. */
class SuperSearchEvent(private val attributes: SuperSearchEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "super_search"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("searchTerm", attributes.searchTerm)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
        putString("screen", attributes.screen)
        putString("sourceScreen", attributes.sourceScreen)
    }

    /**
     * Null and every provider other than FIREBASE give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
