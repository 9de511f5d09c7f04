/*
 * Records a select_video_completed event for the FIREBASE provider only, with all data in a Bundle
 * built once in init. The optional parentId has two roles: it goes to
 * ScreenNameHelper.resolveScreen together with the attributes' screen, and when it is non-null it
 * replaces the default event name. No params map is overridden in this class.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.screen.ScreenNameHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoCompletedEventAttributes

class SelectVideoCompletedEvent(
        selectVideoCompletedEventAttributes: SelectVideoCompletedEventAttributes,
        private val parentId: String?
) : AnalyticsEvent3() {

    private var attributes = SelectVideoCompletedEventAttributes()
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle = Bundle()

    init {
        attributes=selectVideoCompletedEventAttributes
        bundle = Bundle().apply {
            putString("entityID", selectVideoCompletedEventAttributes.entityID)
            putString("productID", selectVideoCompletedEventAttributes.productId)
            // orEmpty turns a null parentId into an empty string, so resolveScreen always gets a
            // non-null first argument. Its result is stored under screen in place of the raw
            // attribute value.
            putString("screen", ScreenNameHelper.resolveScreen(parentId.orEmpty(), selectVideoCompletedEventAttributes.screen))
            putString("clickText", selectVideoCompletedEventAttributes.clickText)
            putString("productName", selectVideoCompletedEventAttributes.productName)
            putString("target", selectVideoCompletedEventAttributes.target)
            putString("entityName", selectVideoCompletedEventAttributes.entityName)
            putString("type", selectVideoCompletedEventAttributes.type)
        }
    }

    // A non-null parentId is reported as the event name.
    override fun getEventName(): String
        = parentId ?: "select_video_completed"

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return AnalyticsTracker.Provider.FIREBASE == channel

    }

    companion object
}
