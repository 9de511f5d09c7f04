/*
 * Represents the screen_ab_testing analytics event, whose Bundle holds only the screen attribute
 * and is built once at construction. It is enabled for the FIREBASE provider alone.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ScreenABTestingEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ScreenABTestingEvent(
    private var attributes: ScreenABTestingEventAttributes
) : AnalyticsEvent3() {

    companion object {
        private const val EVENT_NAME = "screen_ab_testing"
    }

    override fun getEventName(): String = eventName
    /**
     * EVENT_NAME is a const value inlined at compile time, so it is already set when this field is
     * initialised during construction.
     */
    private val eventName: String = EVENT_NAME

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("screen", attributes.screen)
        }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE-> true
            else -> false
        }
    }
}
