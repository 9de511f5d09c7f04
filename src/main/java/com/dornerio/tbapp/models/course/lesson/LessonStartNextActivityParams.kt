package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** Bus event: the lesson moves on to its next activity, the module with this id. */
@Keep
data class LessonStartNextActivityParams(
    val moduleId: String = ""
)
