/*
 * Envelope of a time string and a nullable course list nested under data.
 */
package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep

@Keep
data class PopularCoursesResponse(
    val curTime: String = "",
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val classes: ArrayList<com.dornerio.tbapp.models.coursesCategory.Course>? = null
    )
}
