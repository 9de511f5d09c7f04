/*
 * Wraps a CheckoutState as the Branch standard INITIATE_PURCHASE event and sends it only to the
 * Branch provider; the event name is the enum constant's name, "INITIATE_PURCHASE".
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CheckoutState
import com.dornerio.tbapp.analytics.AnalyticsTracker
import io.branch.referral.util.BRANCH_STANDARD_EVENT as EventType

class InitiatePurchaseEvent(initiatePurchaseEventAttributes: CheckoutState) : AnalyticsEvent3() {

    private var items: ArrayList<Any> = ArrayList()
    var attributes: CheckoutState = CheckoutState()
        private set

    init {
        attributes = initiatePurchaseEventAttributes
        // This holds the same list object as the checkout state's cartItems, not a copy, so any
        // later change to that list shows here too.
        items = initiatePurchaseEventAttributes.cartItems
    }

    override fun getBundleForFB(): Bundle {
        val bundle = super.getBundleForFB()

        return bundle
    }

    override fun getEventName(): String = EventType.INITIATE_PURCHASE.name

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.BRANCH
    }

}
