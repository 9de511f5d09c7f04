/*
 * Builds a "zaltetia_teacher_page_visited" event for WebEngage, Firebase and Branch with eight
 * values about the teacher page. The Bundle is built once at construction and the param map is
 * rebuilt on each getParams call. They carry the same keys, and both store productId and
 * productName twice, under the product keys and again under the goal keys.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ZaltetiaTeacherPageVisitedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaTeacherPageVisitedEvent(private val attributes: ZaltetiaTeacherPageVisitedAttributes): AnalyticsEvent3() {
    override fun getEventName(): String
        = "zaltetia_teacher_page_visited"

    override fun getBundle(): Bundle = bundle
    /**
     * The with receiver is a newly created ZaltetiaTeacherPageVisitedAttributes. Every value is
     * still read through the attributes property explicitly, so the Bundle holds the constructor
     * argument's values.
     */
    private val bundle: Bundle = with(ZaltetiaTeacherPageVisitedAttributes()){
        Bundle().apply {
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("goalID", attributes.productId)
            putString("goalName", attributes.productName)
            putString("screen", attributes.screen)
            // isPaid goes in as a Boolean, the only non-string value in this Bundle.
            putBoolean("isPaid", attributes.isPaid)
            putString("previousScreen", attributes.previousScreen)
            putString("teacherName", attributes.teacherName)
        }
    }

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("productID", productId)
            addParam("productName", productName)
            addParam("goalID", productId)
            addParam("goalName", productName)
            addParam("screen", screen)
            addParam("isPaid", isPaid)
            addParam("previousScreen", previousScreen)
            addParam("teacherName", teacherName)
            return binding
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }
    }
}
