/*
 * Splits a student's classes into enrolled ones (nullable) and unenrolled ones (empty by default),
 * with the server time as text.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

@Keep
data class AllClassesData(
    val curTime: String = "",
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val enrolledClasses: ArrayList<com.dornerio.tbapp.models.course.allCourses.EnrolledClassData>? = null,
        val unenrolledClasses: List<UnenrolledClasses> = emptyList()
    )
}
