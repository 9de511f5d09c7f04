/*
 * Holds one mutable screen string as event attributes; @Keep stops code shrinkers removing or
 * renaming it.
 */
package com.dornerio.tbapp.analytics.analytics_events.notes

import androidx.annotation.Keep

@Keep
data class SavePDFFileEventAttributes(
    var screen: String
)
