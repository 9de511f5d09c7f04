package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The payload of the user library's student-notes search: the matching notes. */
@Keep
class SavedNotesDataForUserLibrary(
    @field:SerializedName("studentNotes") val studentNotes: List<StudentNoteForUserLibrary>? = null
)
