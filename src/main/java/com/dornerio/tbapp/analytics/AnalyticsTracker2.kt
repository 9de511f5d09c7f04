/*
 * Contract for sending one AnalyticsEvent3 through a chosen AnalyticsTracker.Provider.
 */
package com.dornerio.tbapp.analytics

import app.analytics.events.AnalyticsEvent3

interface AnalyticsTracker2 {

    fun track(event: AnalyticsEvent3, provider: AnalyticsTracker.Provider)
}
