/*
 * Immutable value holder for a course's id and name plus three flags that default to false.
 */
package com.dornerio.tbapp.models.bundles.activities

data class AnalyticsandLeaderBoardBundle(
    val courseId: String,
    val courseName: String,
    val isSkillCourse: Boolean = false,
    val isDalteVia: Boolean = false,
    val isFree: Boolean = false
)
