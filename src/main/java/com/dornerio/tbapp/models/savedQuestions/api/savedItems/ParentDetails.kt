package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import yl.c_2

/** Where a saved item lies: its parent (lesson or course), the lesson and the subject. */
@Keep
data class ParentDetails(
    @field:c_2("id") val id: String? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("lessonId") val lessonId: String? = null,
    @field:c_2("subjectTitle") val subjectTitle: String? = null,
    @field:c_2("title") val title: String? = null
)
