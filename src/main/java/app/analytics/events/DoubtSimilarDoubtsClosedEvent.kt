/*
 * Reports a doubt_similar_doubts_closed event to FIREBASE only, carrying four values from a
 * DoubtClickEvent in a bundle built at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.DoubtClickEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtSimilarDoubtsClosedEvent(private val attributes: DoubtClickEvent) : BaseAnalyticsEvent() {
    /**
     * Every value, including isSuccess and doubtViewCount, is written with putString, so consumers
     * read all of them as strings.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("type", attributes.type)
        putString("isSuccess", attributes.isSuccess)
        putString("doubtViewCount", attributes.doubtViewCount)
        putString("clickText", attributes.clickText)
    }

    override fun getEventName() = "doubt_similar_doubts_closed"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
