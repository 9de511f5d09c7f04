package com.dornerio.tbapp.models.savedQuestions.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a saved item lies: its parent (lesson or course), the lesson and the subject. */
@Keep
data class ParentDetails(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("lessonId") val lessonId: String? = null,
    @field:SerializedName("subjectTitle") val subjectTitle: String? = null,
    @field:SerializedName("title") val title: String? = null
)
