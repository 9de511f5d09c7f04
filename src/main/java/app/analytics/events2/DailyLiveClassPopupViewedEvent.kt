/*
 * Describes a popup-view analytics event with nine attribute values, the click event's keys
 * without type, goal and category. They are written once into a Bundle at construction and again
 * into a fresh HashMap whenever buildParams runs. Unlike the click event, it goes to Firebase
 * only, and every other provider gets false from isTrackedBy.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import eventattributes.DailyLiveClassPopupViewedEventAttributes

/**
 * Analytics Event DailyLiveClassPopupViewed: Tracks view of the daily live class popup display.*/

class DailyLiveClassPopupViewedEvent(
    private val attributes: DailyLiveClassPopupViewedEventAttributes
) : AnalyticsEvent3() {
    companion object;
    override fun getEventName(): String = "daily_live_class_popup_viewed"

    private var bundle = Bundle()

    init {
        bundle = Bundle().apply {
            putString("screen", attributes.screen)
            putString("groupID", attributes.groupId)
            putString("groupName", attributes.groupName)
            putString("moduleID", attributes.moduleId)
            putString("moduleName", attributes.moduleName)
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("lessonID", attributes.lessonId)
            putString("lessonName", attributes.lessonName)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }


    override fun buildParams(): HashMap<*, *> {
        // Replacing the inherited map on each call keeps keys from an earlier call out of the
        // result; this new map object is what the method returns.
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("groupID", attributes.groupId)
        addParam("groupName", attributes.groupName)
        addParam("moduleID", attributes.moduleId)
        addParam("moduleName", attributes.moduleName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("lessonID", attributes.lessonId)
        addParam("lessonName", attributes.lessonName)
        return map
    }
    override fun isTrackedBy(provider: Provider): Boolean = when(provider) {
        Provider.FIREBASE -> true
        else -> false
    }
}
