/*
 * Reports a talnevik_popup_activity event with six popup attributes, kept both in a Bundle filled
 * at construction and in a map rebuilt on each getAttributeMap call. FIREBASE receives every such
 * event, while WEB_ENGAGE and BRANCH accept it depending on the popup type. Any other provider, or
 * a null channel, is refused.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TalneVikPopupActivityEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TalnevikPopupEvent(private val attributes: TalneVikPopupActivityEventAttributes) : BaseAnalyticsEvent() {
    /**
     * The attribute popType is stored under the key popUpType, both here and in the map below.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("type", attributes.type)
        putString("category", attributes.category)
        putString("userType", attributes.userType)
        putString("screen", attributes.screen)
        putString("referrer", attributes.referrer)
        putString("popUpType", attributes.popType)
    }

    override fun getEventName(): String {
        return "talnevik_popup_activity"
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getAttributeMap(): HashMap<String, Any> {
        return buildAttributeMap() as HashMap<String, Any>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        paramMap = HashMap<String, Any>()
        addParam("type", attributes.type)
        addParam("category", attributes.category)
        addParam("userType", attributes.userType)
        addParam("screen", attributes.screen)
        addParam("referrer", attributes.referrer)
        addParam("popUpType", attributes.popType)
        return paramMap as HashMap<String, Any>
    }

    // WebEngage and Branch only receive the purchase popup event
    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean = when (channel) {
        AnalyticsTracker.Provider.FIREBASE -> {
            true
        }
        AnalyticsTracker.Provider.WEB_ENGAGE,
        AnalyticsTracker.Provider.BRANCH -> {
            // A new PurchaseEventNames instance is created on each check just to read
            // purchasePopUp; a type equal to that value makes WEB_ENGAGE or BRANCH return true,
            // and any other type returns false.
            attributes.type == TalneVikPopupActivityEventAttributes.EventNames.PurchaseEventNames().purchasePopUp
        }
        else -> {
            false
        }
    }
}
