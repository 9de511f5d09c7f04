/*
 * Reports a closed bottom curtain to Firebase only. It copies eleven string attributes (goal,
 * subscription, instance, coupon, products, curtain type and source page) into one bundle, under
 * the same keys BottomCurtainViewedEvent uses.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes

/** A bottom curtain was closed; the attributes are copied into the bundle at construction. */
class BottomCurtainClosedEvent(attributes: BottomCurtainClosedEventAttributes) : AnalyticsEvent3() {
    private val bundle = Bundle()
    private val eventName: String = "bottom_curtain_closed"

    /**
     * The bundle is filled once here, so later changes to attributes are not reflected.
     */
    init {
        bundle.putString("pageInfoID", attributes.pageInfoId)
        bundle.putString("goalName", attributes.goalName)
        bundle.putString("goalID", attributes.goalId)
        // The value stored under goalSubscriptionID is taken from alnoLiaId.
        bundle.putString("goalSubscriptionID", attributes.alnoLiaId)
        bundle.putString("instanceType", attributes.instanceType)
        bundle.putString("instanceFrom", attributes.instanceFrom)
        bundle.putString("parentGoalID", attributes.parentGoalId)
        bundle.putString("couponID", attributes.couponId)
        bundle.putString("productIDs", attributes.productIds)
        bundle.putString("bottomCurtainType", attributes.bottomCurtainType)
        bundle.putString("sourcePage", attributes.sourcePage)
    }

    /**
     * The same bundle is returned on every call.
     */
    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    /**
     * Any other provider, or a null provider, gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
