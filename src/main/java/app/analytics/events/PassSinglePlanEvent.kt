/*
 * Reports a pass plan exploration as pass_single_plan_explored to Firebase and WebEngage.
 * getParams maps six pass attributes plus isSinglePlan, and getBundle converts that map through
 * toBundle, so both forms are rebuilt on each call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.passes.PassesEventAttributes

/** A pass plan explored from a pass card or sheet; [isSinglePlan] tells whether one plan was shown. */
class PassSinglePlanEvent(private val isSinglePlan: Boolean, private val attributes: PassesEventAttributes) :
    AnalyticsEvent3() {

    override fun getEventName(): String = "pass_single_plan_explored"

    override fun getBundle(): Bundle = toBundle(getParams())

    /**
     * These are the same keys and renames as the global pass screen event: hasExpiredValneTro
     * becomes hasExpiredPass and hasActiveValneTro becomes hasActivePass.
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
