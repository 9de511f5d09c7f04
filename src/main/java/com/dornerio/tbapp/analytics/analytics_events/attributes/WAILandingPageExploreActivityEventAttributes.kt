/*
 * Mutable attributes of a landing page explore action: its category, target and subject.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class WAILandingPageExploreActivityEventAttributes(
    var category: String,
    var targetName: String,
    var targetId: String,
    var subjectId: String
) {
    companion object Constants
}
