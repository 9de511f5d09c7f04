package com.dornerio.tbapp.models.courseVideo.notes.models

/** Bus event: a screenshot of the playing video was asked for, for the notes or not. */
data class ScreenShotClicked(
    val isForNotes: Boolean = false
)
