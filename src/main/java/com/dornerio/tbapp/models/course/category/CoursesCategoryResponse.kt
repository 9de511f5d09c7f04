package com.dornerio.tbapp.models.course.category

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The courses of one category: those the student is enrolled in and those still open to join. */
@Keep
data class CoursesCategoryResponse(
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("enrolled") val enrolled: ArrayList<EnrolledClassData>? = null,
        @field:SerializedName("unenrolled") val unenrolled: ArrayList<UnenrolledClass>? = null
    )

    @Keep
    data class UnenrolledClass(
        @field:SerializedName("course") val course: Course
    )
}
