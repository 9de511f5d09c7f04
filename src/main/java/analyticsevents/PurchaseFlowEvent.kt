/*
 * Flattens a purchase flow state into a purchase_flow event with fifteen string params for the
 * Firebase and WebEngage providers. getBundle copies buildParams into a new Bundle each time, so
 * it reads the state's values at the moment of the call.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.PurchaseFlowState
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils2

/** A step of a purchase flow (a promotion banner or page that leads to a product), with its state. */
class PurchaseFlowEvent(
    private val state: PurchaseFlowState
) : AnalyticsEvent() {

    override fun getEventName(): String = "purchase_flow"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Both dates pass through DateUtils2.formatDateTime and arrive as the text it returns. screen
     * holds screenName, and all fifteen keys are distinct, so no entry replaces another.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "sessionId" to state.sessionId,
        "productId" to state.productId,
        "productName" to state.productName,
        "screen" to state.screenName,
        "entryPoint" to state.entryPoint,
        "referrer" to state.referrer,
        "startDate" to DateUtils2.formatDateTime(state.startDate),
        "endDate" to DateUtils2.formatDateTime(state.endDate),
        "category" to state.category,
        "subCategory" to state.subCategory,
        "source" to state.source,
        "planType" to state.planType,
        "paymentMethod" to state.paymentMethod,
        "couponCode" to state.couponCode,
        "userType" to state.userType
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
