package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

/** An enrolled course row of the courses list: its class data and the server time it was read at. */
@Keep
data class EnrolledCourseData(
    val enrolledData: EnrolledClassData = EnrolledClassData(),
    val curTime: String? = null
)
