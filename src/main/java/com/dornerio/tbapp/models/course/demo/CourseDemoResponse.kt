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
        var sectionModule: List<SectionModule> = emptyList(),
        val modulesCount: ModulesCount? = null,
        val classInfo: ClassInfo = ClassInfo()
    )

    /** The course's class info: whether it is a premium course. */
    @Keep
    data class ClassInfo(
        val isPremium: Boolean = false
    )

    /** How many of the course's modules are free demo lessons. */
    @Keep
    data class ModulesCount(
        val demoLessonsCount: Int? = null,
        val video: Int? = null
    )
}
