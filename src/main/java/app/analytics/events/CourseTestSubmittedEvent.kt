/*
 * Packages a course test submission into a Bundle of eight string values, taken from the
 * attributes when the event is created. It does not override getParams, and it is enabled only for
 * Firebase.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CourseTestSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class CourseTestSubmittedEvent(courseTestSubmittedAttributes: CourseTestSubmittedAttributes) :
    AnalyticsEvent() {
    private var attributes: CourseTestSubmittedAttributes =
        CourseTestSubmittedAttributes()
    private var bundle: Bundle = Bundle()
    private val eventName = "course_test_submitted"

    init {
        // The assignment comes before the apply block, so every putString reads the caller's
        // attributes rather than the empty defaults.
        this.attributes = courseTestSubmittedAttributes
        bundle = bundle.apply {
            putString("entityID", attributes.entityID)
            putString("productID", attributes.productID)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }


    /**
     * Any provider other than Firebase, including null, gives false.
     */
    override fun isEnabledFor(provider: Provider?): Boolean {
        return if (provider == Provider.FIREBASE) {
            true
        } else {
            false
        }
    }

    companion object
}
