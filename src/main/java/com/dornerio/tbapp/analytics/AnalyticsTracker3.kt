package com.dornerio.tbapp.analytics

import android.content.Context
import android.util.Log
import app.analytics.events.AnalyticsEvent3

/**
 * An instance handle on [AnalyticsTracker] for classes that keep one (view models); with
 * [logEvents] each tracked event's name is also written to the log.
 */
class AnalyticsTracker3(private val logEvents: Boolean) {

    fun track(event: AnalyticsEvent3, context: Context?) {
        if (logEvents) Log.d("AnalyticsTracker3", event.eventName)
        AnalyticsTracker.track(event, context)
    }
}
