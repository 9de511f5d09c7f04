/*
 * Holds subject, chapter, section, lesson and group ids, all empty by default, plus a student
 * filter flag.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

import blog.BlogTitleCache

@Keep
data class LandingScreenRequest(
    var subjectId: String = "",
    var chapterId: String = "",
    var sectionId: String = "",
    var lessonId: String = "",
    var isStudentFilter: Boolean = BlogTitleCache.APPLY_STUDENTS_FILTER_IN_API,
    var groupId: String = ""
)
