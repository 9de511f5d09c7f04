package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import yl.c_2

/** A note the student wrote on a lesson, with the class and lesson names in each language. */
@Keep
data class StudentNote(
    @field:c_2("entityId") val entityId: String? = null,
    @field:c_2("entityName") val entityName: List<LocalizedText?>? = null,
    @field:c_2("className") val className: List<LocalizedText?>? = null,
    @field:c_2("lessonId") val lessonId: String? = null,
    @field:c_2("parentId") val parentId: String? = null,
    @field:c_2("parentType") val parentType: String? = null
) {
    @Keep
    data class LocalizedText(
        @field:c_2("lang") val lang: String? = null,
        @field:c_2("value") val value: String? = null
    )
}
