package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

@Keep
data class CourseDemoResponse(
    val curTime: String? = null,
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val entities: List<Any>? = null,
        val lessonSummaries: List<Any>? = null,
        val registeredModuleList: List<Any>? = null,
        val sectionModule: Any? = null
    )
}
