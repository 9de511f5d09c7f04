/*
 * Wraps a single nullable goal preference, which the constructor defaults to null.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep

@Keep
data class CourseForYouData (
    val goalPreferences : CourseForYouPreference?=null
)
