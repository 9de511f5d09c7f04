package com.dornerio.tbapp.models.courseVideo.notes.models

/** Bus event: a screenshot of the playing video was asked for, for the notes or not. */
data class ScreenShotClicked(
    val isForNotes: Boolean = false,
    /** The player position the screenshot is of, "hh:mm:ss"; null until the screen stamps it. */
    val timeStamp: String? = null
)
