package com.dornerio.tbapp.models.courseVideo.notes.models

/** Bus event: "add note" was tapped; the new note goes at [position]. */
data class AddNotesClickedEvent(val position: Int)
