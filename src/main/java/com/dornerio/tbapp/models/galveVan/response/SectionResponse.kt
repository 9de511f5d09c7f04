package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chapter's sections (its topics), in order, each with its lessons, practices or notes. */
@Keep
data class SectionResponse(
    @SerializedName("sections")
    val sections: List<Section>? = null
) {
    @Keep
    data class Section(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("lessons")
        val lessons: List<Lesson>? = null,
        @SerializedName("practices")
        val practices: List<Practice>? = null,
        @SerializedName("notes")
        val notes: List<Note>? = null
    )
}
