package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A note the student wrote on a lesson entity, as the user library lists it: the entity and its
 * parent (lesson or course), the subject, when it was saved and its labels.
 */
@Keep
data class StudentNoteForUserLibrary(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("studentId") val studentId: String? = null,
    @field:SerializedName("studentName") val studentName: String? = null,
    @field:SerializedName("entityId") val entityId: String? = null,
    @field:SerializedName("entityName") val entityName: String? = null,
    @field:SerializedName("entityType") val entityType: String? = null,
    @field:SerializedName("parentId") val parentId: String? = null,
    @field:SerializedName("parentType") val parentType: String = "",
    @field:SerializedName("lessonId") val lessonId: String = "",
    /** The course (class) the note's lesson belongs to, when it belongs to one. */
    @field:SerializedName("className") val className: String? = null,
    @field:SerializedName("subjectTitle") val subjectTitle: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("savedOn") val savedOn: String? = null,
    @field:SerializedName("label") val label: List<String>? = null,
    @field:SerializedName("cardType") val cardType: String? = null,
    @field:SerializedName("type") val type: String? = null
)
