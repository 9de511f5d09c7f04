package com.dornerio.tbapp.models.savedQuestions.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The chapters of a subject that the student saved questions in, with their counts. */
@Keep
data class SubjectChapters(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("chapter") val chapter: List<Chapter>? = null
    )

    @Keep
    data class Chapter(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("count") val count: Double? = null
    )
}
