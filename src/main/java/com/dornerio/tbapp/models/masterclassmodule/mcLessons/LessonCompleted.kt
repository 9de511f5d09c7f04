package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

/** The row of a lesson's pop-up list telling that the lesson is completed: the lesson's name. */
@Keep
data class LessonCompleted(
    val lessonName: String = ""
)
