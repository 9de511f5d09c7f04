/*
 * Represents the learn_course_new_batch_request_clicked analytics event for the FIREBASE and
 * WEB_ENGAGE providers. Its Bundle, filled once at construction, and the map from buildEventMap
 * share productID, target, screen and productType. Only the Bundle has productName, and only the
 * map has target_id.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LearnCourseNewBatchRequestEventAttribute
import com.dornerio.tbapp.analytics.AnalyticsTracker

class LearnCourseNewBatchRequestEvent(private val attributes: LearnCourseNewBatchRequestEventAttribute) :
    AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "learn_course_new_batch_request_clicked"
    }

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("productID", attributes.productId)
            putString("target", attributes.target)
            putString("screen", attributes.screen)
            putString("productName", attributes.productName)
            putString("productType", attributes.productType)

        }


    override fun getEventName(): String = EVENT_NAME

    override fun getEventParams(): HashMap<String, Any>
        = buildEventMap() as HashMap<String, Any>

    /**
     * Builds a new map on each call and stores it in binding before filling it. getEventParams
     * returns this same map through an unchecked cast, which cannot fail at runtime because of
     * type erasure.
     */
    override fun buildEventMap(): HashMap<*, *> {
        this.binding = HashMap()
        return this.binding.apply {
            putParam("target", attributes.target)
            putParam("target_id", attributes.targetId)
            putParam("screen", attributes.screen)
            putParam("productType", attributes.productType)
            putParam("productID", attributes.productId)
        }

    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }
}
