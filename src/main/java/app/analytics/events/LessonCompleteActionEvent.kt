/*
 * Reports a lesson_complete_action event to FIREBASE only, with nine lesson attributes, including
 * the action taken, copied into a bundle when the event is constructed.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LessonActionParams
import com.dornerio.tbapp.analytics.AnalyticsTracker

class LessonCompleteActionEvent(private val attributes: LessonActionParams) : BaseAnalyticsEvent() {

    /**
     * Built once in the initializer, so getBundle returns this same instance on every call,
     * holding the attribute values as they were at construction.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityId)
        putString("productID", attributes.productId)
        putString("screen", attributes.screen)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
        putString("clickText", attributes.clickText)
        putString("productType", attributes.productType)
        putString("action", attributes.action)
    }

    override fun getEventName(): String {
        return "lesson_complete_action"
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
