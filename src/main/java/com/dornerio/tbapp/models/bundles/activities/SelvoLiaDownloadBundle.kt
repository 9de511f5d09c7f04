/*
 * Immutable value holder grouping a course id with skill-course and free flags.
 */
package com.dornerio.tbapp.models.bundles.activities

data class SelvoLiaDownloadBundle(
    val courseId: String,
    val isSkillCourse: Boolean,
    val isFree: Boolean
)
