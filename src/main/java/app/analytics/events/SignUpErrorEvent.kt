/*
 * Reports a failed sign-up as "signup_error" to Firebase and WebEngage, building a fresh Bundle
 * and a fresh map from the same four attributes on each call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes

/** A sign-up that failed, e.g. a Truecaller profile that could not be shared. */
class SignUpErrorEvent(private val attributes: SignUpErrorAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "signup_error"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("medium", attributes.medium)
        putString("error", attributes.error)
        // The error type is an integer: it is stored with putInt here and kept as a number in the
        // map below, unlike the three string fields.
        putInt("errorType", attributes.errorType)
    }

    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "screen" to attributes.screen,
        "medium" to attributes.medium,
        "error" to attributes.error,
        "errorType" to attributes.errorType
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
