/*
 * Immutable holder of course identity and flags; two flags default to false, so callers may omit
 * them.
 */
package com.dornerio.tbapp.models.bundles.activities

import androidx.annotation.Keep

@Keep
data class UpcomingLiveClassActivityDataBundle(
        val courseId : String,
        val courseName : String,
        val isPremium: Boolean,
        val isSkillCourse: Boolean,
        val isDalteVia: Boolean = false,
        val isFreeCourse: Boolean,
        val isViewAllAssignment : Boolean = false
)
