/*
 * Represents the course_faq_clicked analytics event for the FIREBASE and WEB_ENGAGE providers
 * only. It is kept both as a Bundle built once from the attributes and as a map rebuilt by
 * buildEventMap. The two forms differ: the Bundle stores position as an int and has no target,
 * while the map adds target.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CourseFaqClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class CourseFaqClickedEvent(private val attributes: CourseFaqClickedEventAttributes) :
    AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "course_faq_clicked"
    }

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putInt("position", attributes.position)
            putString("productType", attributes.productType)
            putString("screen", attributes.screen)
        }


    override fun getEventName(): String = EVENT_NAME

    override fun getEventParams(): HashMap<String, Any>
        = buildEventMap() as HashMap<String, Any>

    override fun buildEventMap(): HashMap<*, *> {
        // A fresh map replaces binding on each call, so repeated calls never keep entries from an
        // earlier one. getEventParams relies on this, since it returns this method's result.
        this.binding = HashMap()
        return this.binding.apply {
            putParam("productID", attributes.productId)
            putParam("productName", attributes.productName)
            putParam("position", attributes.position)
            putParam("target", attributes.target)
            putParam("screen", attributes.screen)
            putParam("productType", attributes.productType)
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }
}
