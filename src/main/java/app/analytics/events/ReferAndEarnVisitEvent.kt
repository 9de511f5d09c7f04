/*
 * Reports a refer-and-earn page visit to Firebase. Two values, whether the phone is verified and
 * the screen name, are copied into a bundle when the event is created.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferAndEarnPageVisitEventAttributes

/** Sent once each time the refer-and-earn page is opened. */
class ReferAndEarnVisitEvent(attributes: ReferAndEarnPageVisitEventAttributes) : AnalyticsEvent3() {

    private val params: Bundle = Bundle().apply {
        // isPhoneVerified is stored as a boolean, and screenName is sent under the key screen.
        putBoolean("isPhoneVerified", attributes.isPhoneVerified)
        putString("screen", attributes.screenName)
    }

    override fun getBundle(): Bundle = params

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.FIREBASE

    override fun getEventName(): String = "refer_and_earn_page_visited"
}
