package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep

@Keep
data class CourseAccessResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val access: Boolean = false,
        val enrolledViaEmi: Boolean = false
    )
}
