/*
 * Wraps a three-value holder as the "in_app_review" analytics event. Its values become one
 * parameter map, which the Mixpanel, Facebook and WebEngage getters all return, rebuilt from the
 * stored holder on each request.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TripleValueHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import java.util.HashMap

class InAppReviewEvent(inAppReviewEventAttributes: TripleValueHolder) : AnalyticsEvent() {
    companion object;

    private var attributes = TripleValueHolder()

    /**
     * Property initializers run before this block, so the empty holder created above is always
     * replaced by the constructor argument.
     */
    init {
        attributes = inAppReviewEventAttributes
    }

    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return "in_app_review"
    }

    override fun getMixPanelParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun getFbParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun getWebEngageParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.WEB_ENGAGE
                || channel == Provider.MIX_PANEL
                || channel == Provider.FB
                || channel == Provider.INTERCOM
    }

    /**
     * Keys are mapped by position: thirdValue becomes "testName", secondValue becomes "sid" and
     * firstValue becomes "activeTargets".
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("testName", attributes.thirdValue)
        addParam("sid", attributes.secondValue)
        addParam("activeTargets", attributes.firstValue)
        return map
    }
}
