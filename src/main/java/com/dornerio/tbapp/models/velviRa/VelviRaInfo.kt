/*
 * Flat course summary for a selling page. Most fields default to an empty string or false; only
 * startDate, summary, curriculum and selectionProof are nullable. Times and dates are kept as
 * strings.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class VelviRaInfo(
    val courseId: String = "",
    val courseLogo: String = "",
    val currTime: String = "",
    val enrollmentOver: Boolean = false,
    val isSkillCourse: Boolean = false,
    val lang: String = "",
    val lastEnrollmentDate: String = "",
    val liveTag: String = "",
    val materialLangInfo: String = "",
    val startDate: String? = null,
    val title: String = "",
    /** The course's length in days, its summary, curriculum file and selection proof. */
    val duration: String = "",
    val summary: String? = null,
    val curriculum: Curriculum? = null,
    val selectionProof: SelectionProof? = null
)
