/*
 * Logs a curriculum view for WebEngage and Branch from six course attributes. The Bundle is filled
 * once in init. toMap and buildParams each rebuild the same six entries into a fresh map from the
 * stored attributes, so maps show the attributes object as it is at call time and the Bundle shows
 * it as it was at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ZalteTiaCourseCurriculumViewedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class ZaltetiaCurriculumViewedEvent(attributes: ZalteTiaCourseCurriculumViewedEventAttributes) : AnalyticsEvent() {

    override fun getEventName(): String
        = "zaltetia_course_curriculum_viewed"
    private var attributes: ZalteTiaCourseCurriculumViewedEventAttributes =
        ZalteTiaCourseCurriculumViewedEventAttributes()
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = attributes
        bundle = Bundle().apply {
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("screen", attributes.screen)
            putBoolean("isPaid", attributes.isPaid)
            putString("goalID", attributes.goalID)
            putString("goalName", attributes.goalName)
        }
    }

    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            // Returns false for Firebase and for any other provider, null included.
            Provider.WEB_ENGAGE, Provider.BRANCH -> true
            else -> false
        }
    }
    override fun getBundle(): Bundle? = bundle
    override fun toMap(): HashMap<String, Any> {
        // Uses the same six keys and order as buildParams. isPaid goes in as a Boolean and the
        // rest go in as strings.
        map = HashMap()
        attributes.let {
            addParam("productID", it.productID)
            addParam("productName", it.productName)
            addParam("screen", it.screen)
            addParam("isPaid", it.isPaid)
            addParam("goalID", it.goalID)
            addParam("goalName", it.goalName)
        }
        return map as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // Resetting map first means the returned map holds only these six entries.
        map = HashMap()
        attributes.let {
            addParam("productID", it.productID)
            addParam("productName", it.productName)
            addParam("screen", it.screen)
            addParam("isPaid", it.isPaid)
            addParam("goalID", it.goalID)
            addParam("goalName", it.goalName)
        }
        return map
    }

    companion object
}
