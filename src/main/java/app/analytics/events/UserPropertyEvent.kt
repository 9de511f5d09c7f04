package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker

/** One user property (e.g. "language" -> "Hindi") for the providers that keep user attributes. */
class UserPropertyEvent(private val name: String, private val value: Any?) : AnalyticsEvent3() {

    override fun getEventName() = "user_property"

    override fun getParams(): HashMap<String, Any?> = hashMapOf(name to value)

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.WEB_ENGAGE || provider == AnalyticsTracker.Provider.FIREBASE
}
