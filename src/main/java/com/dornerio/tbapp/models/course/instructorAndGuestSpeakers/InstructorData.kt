/*
 * Mutable profile record with nullable text fields and an isInstructor flag.
 */
package com.dornerio.tbapp.models.course.instructorAndGuestSpeakers

import androidx.annotation.Keep

@Keep
class InstructorData(
    var isInstructor: Boolean = false,
    var name: String? = null,
    var companyLogo: String? = null,
    var fullBio: String? = null,
    var photo: String? = null,
    var linkedInLink: String? = null,
    var shortBio: String? = null
) {
    /**
     * Read-only alias that returns isInstructor's current value.
     */
    val instructor: Boolean get() = isInstructor
}
