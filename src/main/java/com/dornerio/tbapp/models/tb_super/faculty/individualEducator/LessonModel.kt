/*
 * One video lesson of an educator, with its subject, instructor and optional course details;
 * display text defaults to blank strings, while ids other than facultyId may be null.
 */
package com.dornerio.tbapp.models.tb_super.faculty.individualEducator

import androidx.annotation.Keep

@Keep
data class LessonModel(
    val lessonName: String = "",
    val subject: String = "",
    val instructorPic: String = "",
    val instructorName: String = "",
    val moduleId: String? = null,
    val id: String? = null,
    val facultyId: String = "",
    val category: String? = null,
    val courseImage: String? = null,
    val courseName: String? = null,
    val image: String? = null,
    val videoUid: String? = null,
    val vlId: String? = null
)
