/*
 * Holds the mutable attributes of an explore-screen analytics event; every field defaults to empty
 * or false, so a no-argument instance can be filled in later.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class GlobalTestSeriesExploreActivityEventAttributes(
    var category: String = "",
    var screen: String = "",
    var userType: String = "",
    var type: String = "",
    var isEnrolled: Boolean = false,
    var bookId: String = ""
){
    companion object Constants {
        class EventNames {
            companion object
        }

        class PropValues {
            companion object
        }
    }
}
