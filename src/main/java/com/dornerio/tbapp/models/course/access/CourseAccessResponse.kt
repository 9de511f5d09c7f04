package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep

@Keep
data class CourseAccessResponse(
    val data: Data = Data()
) {
    /** Whether the student is a paying user, stamped when the access is fetched. */
    var isPaidAccount: Boolean = false

    @Keep
    data class Data(
        val access: Boolean = false,
        val enrolledViaEmi: Boolean = false,
        val hasUnEnrolled: Boolean? = null,
        val isSkillCourse: Boolean = false,
        val isPremium: Boolean = false,
        // when the student enrolled, the last date enrolment is open, and when the classes start
        val enrolledOn: String? = null,
        val lastEnrolDate: String? = null,
        val classFrom: String? = null
    )
}
