/*
 * Reports a buy-now-pay-later eligibility check as "bnpl_eligibility_check". getBundle copies five
 * attribute values, with eligibleValue put as an int. isEnabledFor sends the event only to the
 * FIREBASE and WEB_ENGAGE providers; a null provider matches neither and gets false.
 */
package events

import android.os.Bundle
import app.analytics.BNPLEligibilityCheckAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The buy-now-pay-later eligibility of the student was checked on a payment screen. */
class BNPLEligibilityEvent(private val attributes: BNPLEligibilityCheckAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "bnpl_eligibility_check"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("currentGoalID", attributes.currentGoalID)
        putString("eligibilityStatus", attributes.eligibilityStatus)
        putInt("eligibleValue", attributes.eligibleValue)
        putString("activeTargets", attributes.activeTargets)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
