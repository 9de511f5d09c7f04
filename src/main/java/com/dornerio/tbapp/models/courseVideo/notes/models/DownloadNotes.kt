package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "download notes" row at the end of a video's notes list. */
data class DownloadNotes(val title: String)
