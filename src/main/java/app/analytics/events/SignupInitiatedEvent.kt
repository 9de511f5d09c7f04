/*
 * Builds the argument-free "signup_initiated" event as a Firebase-only Bundle with fixed medium
 * and screen values.
 */
package app.analytics.events

import android.os.Bundle
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class SignupInitiatedEvent : AnalyticsEvent() {
    companion object {}

    private var bundle: Bundle

    override fun getBundle(): Bundle? = bundle

    override fun getEventName() = eventName

    private val eventName: String = "signup_initiated"

    /**
     * The language is read from AppPrefs once, here, so a later change to that preference does not
     * reach an event already created.
     */
    init {
        bundle = Bundle().apply {
            putString("medium", "Mobile")
            putString("screen", "OnBoardingSignUp")
            putString("language", AppPrefs.prefLanguage)
        }
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.FIREBASE
    }
}
