/*
 * Data class of four required strings; none has a default, so each must be passed.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class PassTabbedPopupOpenEventAttributes(
    var previousScreen: String,
    var referrer: String,
    var userType: String,
    var screen: String,
)
