package com.dornerio.tbapp.models.courseVideo.notes.models

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

/** Bus event: [note] was deleted, or (when [isNoteDelete] is false) a note is to follow it. */
data class NotesChangedEvent(val note: Note, val isNoteDelete: Boolean)
