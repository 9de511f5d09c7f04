/*
 * Reports a friend invitation through a Bundle of four referral fields keyed sid, page_type,
 * client and source. The bundle property is declared after init, so it is filled from the passed
 * ReferralEventAttributes. Only Firebase accepts the event.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes

class InviteFriendsEvent(inviteFriendsEventAttributes: ReferralEventAttributes) : AnalyticsEvent() {

    private var attributes = ReferralEventAttributes()

    init {
        attributes = inviteFriendsEventAttributes
    }

    override fun getEventName(): String
        = "invite_friends"
    override fun getBundle() = bundle
    private val bundle = Bundle().apply {
        putString("sid", attributes.sid)
        putString("page_type", attributes.pageType)
        putString("client", attributes.client)
        putString("source", attributes.source)
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE
    }

    companion object
}
