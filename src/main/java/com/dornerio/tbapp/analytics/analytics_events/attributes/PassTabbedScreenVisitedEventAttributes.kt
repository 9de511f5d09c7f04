/*
 * Same four required strings as the popup-open attributes, here for a screen visit.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class PassTabbedScreenVisitedEventAttributes(
    var previousScreen: String,
    var referrer: String,
    var userType: String,
    var screen: String,
)
