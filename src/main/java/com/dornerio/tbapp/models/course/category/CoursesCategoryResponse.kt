package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import yl.c_2

/** The courses of one category: those the student is enrolled in and those still open to join. */
@Keep
data class CoursesCategoryResponse(
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("enrolled") val enrolled: ArrayList<EnrolledClassData>? = null,
        @field:c_2("unenrolled") val unenrolled: ArrayList<UnenrolledClass>? = null
    )

    @Keep
    data class UnenrolledClass(
        @field:c_2("course") val course: Course
    )
}
