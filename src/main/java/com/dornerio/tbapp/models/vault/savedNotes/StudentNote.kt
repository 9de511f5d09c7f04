package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A note the student wrote on a lesson, with the class and lesson names in each language. */
@Keep
data class StudentNote(
    @field:SerializedName("entityId") val entityId: String? = null,
    @field:SerializedName("entityName") val entityName: List<LocalizedText?>? = null,
    @field:SerializedName("className") val className: List<LocalizedText?>? = null,
    @field:SerializedName("lessonId") val lessonId: String? = null,
    @field:SerializedName("parentId") val parentId: String? = null,
    @field:SerializedName("parentType") val parentType: String? = null
) {
    @Keep
    data class LocalizedText(
        @field:SerializedName("lang") val lang: String? = null,
        @field:SerializedName("value") val value: String? = null
    )
}
