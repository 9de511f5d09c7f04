package com.dornerio.tbapp.models.savedItems.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The chapters of a subject that the student saved lessons in, with their counts. */
@Keep
data class SubjectChaptersResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("chapters") val chapters: List<Chapter>? = null
    )

    @Keep
    data class Chapter(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("count") val count: Double? = null
    )
}
