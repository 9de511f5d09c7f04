/*
 * Builds a Firebase-only "api_blocked" analytics event that carries one string parameter, medium.
 * The value is put into a Bundle once, when the event is constructed.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ApiBlockedEvent(private val medium: String) : AnalyticsEvent3() {
    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(medium) {
        Bundle().apply {
            putString("medium", this@with)
        }
    }
    override fun getEventName(): String
        = "api_blocked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE
}
