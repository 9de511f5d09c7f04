package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import yl.c_2

/** The student's progress through the activities of a lesson. */
@Keep
data class GetLessonProgress(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("completedModules") val completedModules: List<String>? = null,
        @field:c_2("modulesCount") val modulesCount: Int? = null,
        @field:c_2("modulesCompleted") val modulesCompleted: Int? = null
    )
}
