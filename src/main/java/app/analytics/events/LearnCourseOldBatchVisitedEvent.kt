/*
 * Turns a BannerContent into a learn_course_old_batch_visited event for the FIREBASE and
 * WEB_ENGAGE providers. The Bundle is filled once in init, while buildParams rereads attributes on
 * every getParams call. The two payloads do not carry the same fields: the map adds target_id from
 * caption and sends deepLink as previousScreen, whereas the Bundle sends deepLink as clickText and
 * has no caption.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.BannerContent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class LearnCourseOldBatchVisitedEvent(
    learnCourseOldBatchVisitedEventAttributes: BannerContent
) : AnalyticsEvent3() {

    private val attributes: BannerContent
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle
    override fun getEventName(): String = eventName
    private val eventName: String = "learn_course_old_batch_visited"

    init {
        attributes = learnCourseOldBatchVisitedEventAttributes

        // Each key takes a BannerContent field with a different name, for example price is sent as
        // productID, imageUrl as screen and badge as productType. Changing a key here does not
        // change the map that buildParams builds.
        bundle = Bundle().apply {
            putString("productID", learnCourseOldBatchVisitedEventAttributes.price)
            putString("target",learnCourseOldBatchVisitedEventAttributes.heading)
            putString("screen", learnCourseOldBatchVisitedEventAttributes.imageUrl)
            putString("productName", learnCourseOldBatchVisitedEventAttributes.ctaText)
            putString("clickText", learnCourseOldBatchVisitedEventAttributes.deepLink)
            putString("productType",learnCourseOldBatchVisitedEventAttributes.badge)
        }
    }

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("target", attributes.heading)
        addParam("target_id",attributes.caption)
        addParam("screen", attributes.imageUrl)
        addParam("productName", attributes.ctaText)
        addParam("productID", attributes.price)
        addParam("previousScreen", attributes.deepLink)
        addParam("productType",attributes.badge)
        return map
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return listOf(
                AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE
        ).contains(channel)
    }

    companion object
}
