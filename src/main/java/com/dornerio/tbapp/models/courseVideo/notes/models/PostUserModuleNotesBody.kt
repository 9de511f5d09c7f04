package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** All the notes of a module (entity), posted for the student. */
@Keep
data class PostUserModuleNotesBody(
    @field:SerializedName("entityId") val entityId: String,
    @field:SerializedName("sid") val sid: String,
    @field:SerializedName("note") val note: List<PostNoteList>,
    @field:SerializedName("parentId") val parentId: String,
    @field:SerializedName("parentType") val parentType: String,
    @field:SerializedName("examId") val examId: String
)
