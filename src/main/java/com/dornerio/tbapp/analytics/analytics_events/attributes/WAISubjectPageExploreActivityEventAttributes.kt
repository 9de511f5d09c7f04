/*
 * Mutable attributes of a subject page explore action, adding a chapter identifier to category,
 * target and subject.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class WAISubjectPageExploreActivityEventAttributes(
    var category: String,
    var targetName: String,
    var targetId: String,
    var subjectId: String,
    var chapterId: String,
) {
    companion object Constants
}
