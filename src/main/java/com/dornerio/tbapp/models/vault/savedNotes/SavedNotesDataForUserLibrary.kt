package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import yl.c_2

/** The payload of the user library's student-notes search: the matching notes. */
@Keep
class SavedNotesDataForUserLibrary(
    @field:c_2("studentNotes") val studentNotes: List<StudentNoteForUserLibrary>? = null
)
