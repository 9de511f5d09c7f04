/*
 * Logs a referral visit to Firebase only, as "referral_visit", carrying the sid, page type and
 * client from ReferralEventAttributes. The values are copied into the Bundle once, in init, after
 * the constructor argument replaces the default attributes.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes

class ReferralVisitEvent(
    referralVisitEventAttributes: ReferralEventAttributes
) : AnalyticsEvent3() {

    private val eventName = "referral_visit"
    private var attributes = ReferralEventAttributes()
    private var bundle = Bundle()

    init {
        this.attributes = referralVisitEventAttributes

        bundle.run {
            // The keys mix styles: page_type is in snake case, while sid and client match their
            // field names.
            putString("sid", attributes.sid)
            putString("page_type", attributes.pageType)
            putString("client", attributes.client)
        }
    }

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.FIREBASE

    override fun getEventName(): String {
        return eventName
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    companion object
}
