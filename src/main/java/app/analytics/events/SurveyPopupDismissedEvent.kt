/*
 * Describes a survey_popup_dismissed event that carries the same four survey attributes in two
 * forms: a Bundle built at construction and a map rebuilt by buildAttributeMap. Only the
 * WEB_ENGAGE provider is accepted by isChannelSupported.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SurveyPopupEventAttributes

class SurveyPopupDismissedEvent(private val attributes: SurveyPopupEventAttributes) : BaseAnalyticsEvent() {
    private val eventBundle: Bundle = Bundle().apply {
        putString("groupID", attributes.groupID)
        putString("type", attributes.type)
        putString("productID", attributes.productID)
        putString("productType", attributes.productType)
    }

    override fun getEventName(): String = "survey_popup_dismissed"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getAttributeMap(): HashMap<String?, Any?> {
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        // These keys mirror the bundle's keys exactly; adding an attribute to one form without the
        // other would make the two disagree.
        paramMap = HashMap<String, Any>()
        addParam("groupID", attributes.groupID)
        addParam("type", attributes.type)
        addParam("productID", attributes.productID)
        addParam("productType", attributes.productType)
        return paramMap
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
