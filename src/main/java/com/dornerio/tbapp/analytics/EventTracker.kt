package com.dornerio.tbapp.analytics

/** Records user properties (language, theme ...) with the analytics providers. */
object EventTracker {

    @JvmStatic
    fun track(property: String, value: String) = AnalyticsTracker.setUserProperty(property, value)

    @JvmStatic
    fun trackEvent(property: String, value: String) = track(property, value)

    @JvmStatic
    fun getCurrentScreenName(): String = AnalyticsTracker.getCurrentScreenName()
}
