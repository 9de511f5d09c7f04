package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

@Keep
data class CourseDemoResponse(
    val curTime: String? = null,
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val entities: Map<String, com.dornerio.tbapp.models.ixbeVex.modulesList.Entity> = emptyMap(),
        val lessonSummaries: Map<String, LessonSummary>? = null,
        val registeredModuleList: MutableList<RegisteredModule>? = null,
        var sectionModule: List<SectionModule> = emptyList()
    )
}
