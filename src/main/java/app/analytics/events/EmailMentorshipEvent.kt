/*
 * Records interest in email mentorship for WEB_ENGAGE and FIREBASE, carrying screen, goal ID and
 * goal name in two forms: a Bundle filled once at construction and a map rebuilt on each
 * getStringMap call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.InterestedInEmailMentorShipEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class EmailMentorshipEvent(private val attributes: InterestedInEmailMentorShipEventAttributes):AnalyticsEvent3() {
    private var bundle : Bundle = Bundle()

    /**
     * The bundle is built once, so getBundle hands back this same instance every time, and changes
     * a caller makes to it stay on it.
     */
    init {
        bundle.apply {
            putString("screen", attributes.screen)
            putString("goalID", attributes.goalId)
            putString("goalName", attributes.goalName)
        }
    }
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getStringMap(): HashMap<String, Any> {
        // Replaces `map` with a new HashMap before filling it, so repeated calls never keep
        // entries from an earlier call.
        map = HashMap()
        put("screen", attributes.screen)
        put("goalID", attributes.goalId)
        put("goalName", attributes.goalName)
        return map as HashMap<String, Any>
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider){
            AnalyticsTracker.Provider.WEB_ENGAGE, AnalyticsTracker.Provider.FIREBASE-> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun getEventName(): String {
        return "interested_in_email_mentorship"
    }

    companion object
}
