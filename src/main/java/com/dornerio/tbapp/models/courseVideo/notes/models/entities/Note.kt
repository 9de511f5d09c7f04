package com.dornerio.tbapp.models.courseVideo.notes.models.entities

/**
 * One of the student's notes on a lesson video, as kept on the device: a text note (text) or an
 * image note (imageUrl, with the downloaded copy at offlineImagePath).
 */
data class Note(
    var noteId: Int,
    var type: String,
    var moduleId: String = "",
    var imageUrl: String = "",
    var text: String = "",
    var offlineImagePath: String? = "",
    var createdOn: String = "",
    /** The signed URL of the live stream at the moment the note was taken. */
    var signedUrl: String = "",
    /** The stream's own time for the note, read from the signed URL; empty when unknown. */
    var realTime: String = ""
)
