package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import yl.c_2

/**
 * A note the student wrote on a lesson entity, as the user library lists it: the entity and its
 * parent (lesson or course), the subject, when it was saved and its labels.
 */
@Keep
data class StudentNoteForUserLibrary(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("studentId") val studentId: String? = null,
    @field:c_2("studentName") val studentName: String? = null,
    @field:c_2("entityId") val entityId: String? = null,
    @field:c_2("entityName") val entityName: String? = null,
    @field:c_2("entityType") val entityType: String? = null,
    @field:c_2("parentId") val parentId: String? = null,
    @field:c_2("parentType") val parentType: String = "",
    @field:c_2("lessonId") val lessonId: String = "",
    /** The course (class) the note's lesson belongs to, when it belongs to one. */
    @field:c_2("className") val className: String? = null,
    @field:c_2("subjectTitle") val subjectTitle: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("savedOn") val savedOn: String? = null,
    @field:c_2("label") val label: List<String>? = null,
    @field:c_2("cardType") val cardType: String? = null,
    @field:c_2("type") val type: String? = null
)
