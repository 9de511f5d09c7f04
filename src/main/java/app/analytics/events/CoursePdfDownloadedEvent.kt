/*
 * Packs the attributes of a course PDF download into the "course_pdf_downloaded" event and reports
 * it to Firebase only. The event is a Bundle of eight string keys, built once in init and returned
 * unchanged by getBundle.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes

class CoursePdfDownloadedEvent(coursePdfDownloadedEventAttributes: CoursePdfDownloadedEventAttributes) : AnalyticsEvent3() {
    private val attributes = coursePdfDownloadedEventAttributes
    private val eventName: String = "course_pdf_downloaded"

    private var params: Bundle
    init {
        params = Bundle().apply {
            // Keys end in an upper-case "ID" ("productID", "entityID"), while the attribute
            // properties end in "Id". getBundle exposes the keys, not the property names, so
            // renaming a key changes the reported data.
            putString("productID", coursePdfDownloadedEventAttributes.productId)
            putString("productName", coursePdfDownloadedEventAttributes.productName)
            putString("screen", coursePdfDownloadedEventAttributes.screen)
            putString("clickText", coursePdfDownloadedEventAttributes.clickText)
            putString("target", coursePdfDownloadedEventAttributes.target)
            putString("entityName", coursePdfDownloadedEventAttributes.entityName)
            putString("entityID", coursePdfDownloadedEventAttributes.entityId)
            putString("type", coursePdfDownloadedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    companion object

}
