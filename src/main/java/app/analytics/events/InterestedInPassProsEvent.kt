/*
 * Records interest in passes for Branch, WebEngage and Firebase, tagging the user's pass status as
 * read from AppPrefs.
 */
package app.analytics.events

import android.os.Bundle
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class InterestedInPassProsEvent : AnalyticsEvent() {
    /**
     * Checks run in order, so an active global pass wins over a valid pass, and a user with
     * neither is "free".
     */
    private fun getUserType(): String =
        when {
            AppPrefs.isGlobalPassActive() -> "talneVik"
            AppPrefs.hasValidPass() -> "pass"
            else -> "free"
        }

    /**
     * Computed once at construction, while buildParams reads AppPrefs again on each call, so the
     * two can differ if pass state changes in between.
     */
    private var bundle = Bundle().apply {
        putString("userType", getUserType())
    }

    override fun getBundle(): Bundle = bundle
    override fun getParams(): HashMap<String, Any> = buildParams() as HashMap<String, Any>
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        putParam("userType", getUserType())
        return map
    }
    override fun supportsChannel(channel: Provider): Boolean =
        (channel == Provider.BRANCH || channel == Provider.WEB_ENGAGE || channel == Provider.FIREBASE)

    override fun getEventName(): String = "interested_in_passpros"

    companion object
}
