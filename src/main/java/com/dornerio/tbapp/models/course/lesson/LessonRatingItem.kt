/*
 * Three strings, each empty by default: course id, lesson id and lesson name.
 */
package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

@Keep
data class LessonRatingItem(
    val courseId: String = "",
    val lessonId: String = "",
    val lessonName: String = ""
)
