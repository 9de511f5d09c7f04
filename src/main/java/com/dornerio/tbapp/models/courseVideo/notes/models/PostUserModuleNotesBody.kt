package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import yl.c_2

/** All the notes of a module (entity), posted for the student. */
@Keep
data class PostUserModuleNotesBody(
    @field:c_2("entityId") val entityId: String,
    @field:c_2("sid") val sid: String,
    @field:c_2("note") val note: List<PostNoteList>,
    @field:c_2("parentId") val parentId: String,
    @field:c_2("parentType") val parentType: String,
    @field:c_2("examId") val examId: String
)
