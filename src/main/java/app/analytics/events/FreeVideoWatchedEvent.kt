/*
 * Reports that a free video was watched, using a Bundle of five string fields from
 * FreeVideoWatchedEventAttributes. The bundle is built once during construction, after init has
 * stored the argument. Only Firebase accepts the event, so any other provider, or null, returns
 * false.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.FreeVideoWatchedEventAttributes

class FreeVideoWatchedEvent(
    freeVideoWatchedEventAttributes: FreeVideoWatchedEventAttributes
) : AnalyticsEvent() {

    private var attributes = FreeVideoWatchedEventAttributes()

    init {
        attributes = freeVideoWatchedEventAttributes
    }

    override fun getEventName(): String
        = "free_video_watched"

    override fun getBundle() = bundle
    private val bundle = Bundle().apply {
        putString("entityID", attributes.entityID)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE
    }

    companion object
}
