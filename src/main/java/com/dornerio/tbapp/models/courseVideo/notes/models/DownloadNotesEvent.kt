package com.dornerio.tbapp.models.courseVideo.notes.models

/** Bus event: the video's notes should be downloaded as a PDF. */
class DownloadNotesEvent
