/*
 * Reports a visit to the global pass screen to Firebase and WebEngage. getParams gathers six pass
 * attributes plus the isSinglePlan flag into a map, and getBundle converts that map through
 * toBundle on every call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.passes.PassesEventAttributes

/** The global pass screen was visited; same payload as PassSinglePlanEvent. */
class GlobalPassScreenVisitedEvent(private val isSinglePlan: Boolean, private val attributes: PassesEventAttributes) :
    AnalyticsEvent3() {

    override fun getEventName(): String = "global_pass_screen_visited"

    override fun getBundle(): Bundle = toBundle(getParams())

    /**
     * hasExpiredValneTro and hasActiveValneTro are sent under the keys hasExpiredPass and
     * hasActivePass. isSinglePlan comes from the constructor, not from the attributes.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "productCategory" to attributes.productCategory,
        "module" to attributes.module,
        "clickText" to attributes.clickText,
        "onOffer" to attributes.onOffer,
        "hasExpiredPass" to attributes.hasExpiredValneTro,
        "hasActivePass" to attributes.hasActiveValneTro,
        "isSinglePlan" to isSinglePlan
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
