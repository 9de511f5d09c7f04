/*
 * Reports a click on the payment-retry popup. It copies the goal, product, pricing, coupon and
 * click details from the attributes into a bundle, which is sent only to the two providers allowed
 * below.
 */
package analytics.event

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import app.analytics2.ZalteTiaBackPopupClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A button of the payment-retry popup (shown when leaving a goal payment) was clicked. */
class SupercoachingBackPopupEvent(private val attributes: ZalteTiaBackPopupClickedEventAttributes) : AnalyticsEvent() {

    override fun getEventName(): String = "supercoaching_back_popup_clicked"

    /**
     * A new Bundle is built on each call from the current attribute values.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("goalID", attributes.goalID)
        putString("goalName", attributes.goalName)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        // productCost, finalAmount and discountValue are sent as ints, while emiPlanPrice is sent
        // as a string.
        putInt("productCost", attributes.productCost)
        putString("emiPlanPrice", attributes.emiPlanPrice)
        putInt("finalAmount", attributes.finalAmount)
        putInt("discountValue", attributes.discountValue)
        putString("couponCode", attributes.couponCode)
        putString("clickText", attributes.clickText)
        putString("type", attributes.type)
    }

    /**
     * Any other provider, or a null provider, gets false, so the event is not sent there.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
