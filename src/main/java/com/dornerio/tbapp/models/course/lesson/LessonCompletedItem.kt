package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** The dashboard row shown once a lesson is completed: the lesson's name. */
@Keep
data class LessonCompletedItem(
    val lessonName: String = ""
)
