/*
 * Packages a course-interest click as the fixed event "interested_in_select_course" for Firebase
 * and Branch. The constructor writes ten attribute values into a Bundle once, and getParams writes
 * them into the inherited paramMap each time it runs, so both outputs carry the same keys. Some
 * keys are spelled differently from their fields, such as superGroupID from superGroupId. A new
 * field must be added to both blocks to appear in both outputs.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes

class InterestedInSelectCourseEvent(
    attributes: InterestedInSelectCourseAttributes
) : AnalyticsEvent3() {

    private val eventName = "interested_in_select_course"
    private var attributes = InterestedInSelectCourseAttributes()
    private var bundle = Bundle()

    init {
        this.attributes = attributes

        // Inside init, the name attributes resolves to the constructor parameter, which shadows
        // the property, so this block reads the argument directly. getParams reads the property,
        // which holds the same object after the assignment above.
        bundle.run {
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("superGroupID", attributes.superGroupId)
            putString("screen", attributes.screen)
            putString("category", attributes.category)
            putString("productType", attributes.productType)
            putString("isCostAvailable", attributes.isCostAvailable)
            // value is stored with putInt, the only non-string entry in the bundle, so anything
            // reading this key must use getInt.
            putInt("value", attributes.value)
            putString("clickText", attributes.clickText)
        }
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }

    override fun getParams(): HashMap<*, *> {
        paramMap = HashMap()

        paramMap.run {
            putParam("productID", attributes.productID)
            putParam("productName", attributes.productName)
            putParam("target", attributes.target)
            putParam("superGroupID", attributes.superGroupId)
            putParam("screen", attributes.screen)
            putParam("category", attributes.category)
            putParam("productType", attributes.productType)
            putParam("isCostAvailable", attributes.isCostAvailable)
            putParam("value", attributes.value)
            putParam("clickText", attributes.clickText)
        }

        return paramMap
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    companion object
}
