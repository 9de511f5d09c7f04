/*
 * Describes a completed login or sign-up, which Firebase, WebEngage and Branch all accept; the
 * name, the four parameters and the three read-only accessors all come from the constructor
 * values.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A finished sign-in or sign-up: how the student signed in, who they are, where from and in which app. */
class SignInAnalyticsEvent(
    private val event: AnalyticsTracker.AnalyticsEventName,
    private val signInPlatform: String,
    private val userId: String,
    private val source: String,
    private val app: String
) : AnalyticsEvent3() {

    val eventType: AnalyticsTracker.AnalyticsEventName get() = event
    val userid: String get() = userId
    val medium: String get() = signInPlatform

    /**
     * Only EVENT_SIGN_UP yields "sign_up"; every other event name value is reported as "login".
     */
    override fun getEventName(): String =
        if (event == AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_UP) "sign_up" else "login"

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "method" to signInPlatform,
        "userId" to userId,
        "source" to source,
        "app" to app
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE ||
            provider == AnalyticsTracker.Provider.BRANCH
}
