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
    var createdOn: String = ""
)
