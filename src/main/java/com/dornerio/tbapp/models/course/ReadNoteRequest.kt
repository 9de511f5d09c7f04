/*
 * Identifies a note by id, with an optional parent id and type.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
data class ReadNoteRequest(
    val notesId: String = "",
    val parentId: String? = null,
    val parentType: String? = null
)
