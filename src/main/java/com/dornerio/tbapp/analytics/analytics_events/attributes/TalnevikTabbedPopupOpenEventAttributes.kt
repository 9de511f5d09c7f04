/*
 * Carries the same four String attributes as the screen-visit class, for a popup-open event.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class TalnevikTabbedPopupOpenEventAttributes(
        var previousScreen: String,
        var referrer: String,
        var userType: String,
        var screen: String)
