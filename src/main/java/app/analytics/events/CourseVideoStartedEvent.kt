/*
 * Wraps an OctoValueHolder as the course_video_started event, which only Firebase tracks. Its
 * eight values are copied once in init into a Bundle under fixed keys, and getBundle returns that
 * Bundle as built, so reassigning the holder's fields afterwards does not change what the Bundle
 * carries.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.OctoValueHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class CourseVideoStartedEvent(
    courseVideoStartedEventAttributes: OctoValueHolder,
) : AnalyticsEvent3() {

    private var attributes: OctoValueHolder = OctoValueHolder()
    private var bundle = Bundle()
    private val eventName: String
    init {
        this.eventName = EVENT_NAME
        this.attributes = courseVideoStartedEventAttributes
        // Holder slots map to keys out of numeric order: first is productID, second entityID,
        // third screen, fourth clickText, fifth target, sixth type, seventh productName and eighth
        // entityName.
        this.bundle = Bundle().apply {
            putString(ENTITY_ID, courseVideoStartedEventAttributes.secondValue)
            putString(PRODUCT_ID, courseVideoStartedEventAttributes.firstValue)
            putString(SCREEN, courseVideoStartedEventAttributes.thirdValue)
            putString(CLICK_TEXT, courseVideoStartedEventAttributes.fourthValue)
            putString(PRODUCT_NAME, courseVideoStartedEventAttributes.seventhValue)
            putString(TARGET, courseVideoStartedEventAttributes.fifthValue)
            putString(ENTITY_NAME, courseVideoStartedEventAttributes.eighthValue)
            putString(TYPE, courseVideoStartedEventAttributes.sixthValue)
        }
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    /**
     * Any other provider, and a null provider, falls to else and gets false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    companion object {
        const val EVENT_NAME = "course_video_started"
        const val ENTITY_ID = "entityID"
        const val PRODUCT_ID = "productID"
        const val SCREEN = "screen"
        const val CLICK_TEXT = "clickText"
        const val PRODUCT_NAME = "productName"
        const val TARGET = "target"
        const val ENTITY_NAME = "entityName"
        const val TYPE = "type"
    }
}
