package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One note as posted: its type, its text or image url, and whether it is deleted. */
@Keep
data class PostNoteList(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("value") val value: String,
    @field:SerializedName("isDeleted") val isDeleted: Boolean
)
