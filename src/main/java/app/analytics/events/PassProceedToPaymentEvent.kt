/*
 * Captures the pass checkout step when the user proceeds to payment. The constructor copies
 * sixteen attribute fields into a Bundle, fifteen as strings and couponApplied as a boolean.
 * buildAttributeMap writes the same sixteen keys into a newly assigned binding map each time, and
 * getAttributeMap returns that map cast to nullable key and value types. Only Firebase and
 * WebEngage receive it.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassProceedToPaymentAttributes

class PassProceedToPaymentEvent(private val attributes: PassProceedToPaymentAttributes) : AnalyticsEvent2() {
    private var bundle: Bundle = Bundle()
    override fun getEventName(): String = eventName
    private val eventName: String = "pass_proceed_to_payment"

    init {
        bundle.putString("previousScreen", attributes.previousScreen)
        bundle.putString("referrer", attributes.referrer)
        bundle.putString("userType", attributes.userType)
        bundle.putString("screen", attributes.screen)
        bundle.putBoolean("couponApplied", attributes.couponApplied)
        bundle.putString("couponCode", attributes.couponCode)
        // Two keys differ from their source fields: discountPrice is sent as discountAmount and
        // amount as payableAmount, both as strings. The map below uses the same renaming, so both
        // outputs stay aligned.
        bundle.putString("discountAmount", attributes.discountPrice)
        bundle.putString("payableAmount", attributes.amount)
        bundle.putString("productCost", attributes.productCost)
        bundle.putString("productID", attributes.productID)
        bundle.putString("productName", attributes.productName)
        bundle.putString("duration",attributes.duration)
        bundle.putString("userStage",attributes.userStage)
        bundle.putString("medium",attributes.medium)
        bundle.putString("variant",attributes.variant)
        bundle.putString("pageType", attributes.pageType)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getAttributeMap(): HashMap<String?, Any?> {
        // The cast is unchecked. Generic types are erased at runtime, so it only confirms the
        // object is a HashMap and never inspects keys or values.
        return buildAttributeMap() as HashMap<String?, Any?>
    }

  override fun buildAttributeMap(): HashMap<*, *> {
        // Reassigning binding before the adds keeps each returned map free of entries left by a
        // previous call.
        binding = HashMap<String, Any>()
        addAttribute("previousScreen", attributes.previousScreen)
        addAttribute("referrer", attributes.referrer)
        addAttribute("userType", attributes.userType)
        addAttribute("screen", attributes.screen)
        addAttribute("couponApplied", attributes.couponApplied)
        addAttribute("couponCode", attributes.couponCode)
        addAttribute("discountAmount", attributes.discountPrice)
        addAttribute("payableAmount", attributes.amount)
        addAttribute("productCost", attributes.productCost)
        addAttribute("productID", attributes.productID)
        addAttribute("productName", attributes.productName)
        addAttribute("duration", attributes.duration)
        addAttribute("userStage", attributes.userStage)
        addAttribute("medium", attributes.medium)
        addAttribute("variant", attributes.variant)
        addAttribute("pageType", attributes.pageType)

        return binding
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE,
            -> true
            else -> false
        }
    }

    companion object
}
