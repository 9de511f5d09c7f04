/*
 * Immutable event attributes with a required category, plus goal and course fields that may each
 * be null.
 */
package com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes

import androidx.annotation.Keep

@Keep
data class AddCoursePostPurchaseEventAttributes(
    val category: String,
    val goalId: String?,
    val goalName: String?,
    val courseId: String?
)
