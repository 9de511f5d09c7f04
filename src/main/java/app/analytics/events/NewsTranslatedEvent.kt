/*
 * Sends a news translation event to Firebase and WebEngage. The same six fields are carried two
 * ways: in a Bundle fixed at construction, and in a params map that buildParams rebuilds on each
 * getParams call. Keys in the two must be kept in step.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.NewsTranslatedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class NewsTranslatedEvent(private val attributes: NewsTranslatedEventAttributes) : AnalyticsEvent() {
    private val bundle = Bundle().apply {
        putString("showFrom", attributes.showFrom)
        putString("title", attributes.title)
        putString("language", attributes.language)
        putString("screen", attributes.screen)
        // The Bundle stores the status constant's name as text.
        putString("status", attributes.status.name)
        putString("clickText", attributes.clickText)
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): java.util.HashMap<String, Any> =
        buildParams() as java.util.HashMap<String, Any>
    override fun buildParams(): java.util.HashMap<*, *> {
        // Reset first so that entries from an earlier call don't carry over.
        map = java.util.HashMap()
        putParam("showFrom", attributes.showFrom)
        putParam("title", attributes.title)
        putParam("language", attributes.language)
        putParam("screen", attributes.screen)
        // Unlike the Bundle, the params map gets the status value itself rather than its name.
        putParam("status", attributes.status)
        putParam("clickText", attributes.clickText)
        return map
    }

    override fun supportsChannel(channel: Provider): Boolean =
        channel == Provider.FIREBASE || channel == Provider.WEB_ENGAGE

    override fun getEventName(): String = "news_translated"

    companion object
}
