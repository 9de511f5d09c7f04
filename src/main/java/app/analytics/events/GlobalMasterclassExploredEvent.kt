/*
 * Builds a Firebase-only "global_masterclass_explored" event from a masterclass category and its
 * click text. Both values are copied from the attributes into the Bundle once, at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.GlobalMasterclassExploredAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class GlobalMasterclassExploredEvent(attributes: GlobalMasterclassExploredAttributes) : AnalyticsEvent3() {
    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("category", category)
            putString("clickText", clickText)
        }
    }

    override fun getEventName(): String
        = "global_masterclass_explored"

    /**
     * A null provider, or any provider other than Firebase, gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE
}
