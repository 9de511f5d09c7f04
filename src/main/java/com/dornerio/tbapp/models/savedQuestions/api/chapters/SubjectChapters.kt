package com.dornerio.tbapp.models.savedQuestions.api.chapters

import androidx.annotation.Keep
import yl.c_2

/** The chapters of a subject that the student saved questions in, with their counts. */
@Keep
data class SubjectChapters(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("chapter") val chapter: List<Chapter>? = null
    )

    @Keep
    data class Chapter(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("count") val count: Double? = null
    )
}
