/*
 * Logs a search_exception event to FIREBASE only, using the three text slots of a TextHolder.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TextHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SearchExceptionEvent(private val attribute: TextHolder) : BaseAnalyticsEvent() {
    private val eventBundle: Bundle = Bundle().apply {
        // The mapping is positional: primary text becomes search_term, secondary becomes screen
        // and tertiary becomes label, so callers must fill the holder in that order.
        putString("search_term", attribute.primaryText)
        putString("screen", attribute.secondaryText)
        putString("label", attribute.tertiaryText)
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "search_exception"
    }
}
