package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.LastActivity
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import yl.c_2

/** The student's progress through the activities of a lesson. */
@Keep
data class GetLessonProgress(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null,
    @field:c_2("curTime") val curTime: String? = null
) {
    @Keep
    data class Data(
        @field:c_2("completedModules") val completedModules: List<String>? = null,
        @field:c_2("modulesCount") val modulesCount: Int? = null,
        @field:c_2("modulesCompleted") val modulesCompleted: Int? = null,
        @field:c_2("lessonSummary") val lessonSummary: List<LessonSummary>? = null
    )

    /** A lesson's progress: the progress of its modules and the last module opened. */
    @Keep
    data class LessonSummary(
        @field:c_2("_id") val _id: String? = null,
        @field:c_2("modules") val modules: List<ClassProgressModuleList.Module>? = null,
        @field:c_2("lastActivity") val lastActivity: LastActivity? = null,
        @field:c_2("sid") val sid: String? = null
    )
}
