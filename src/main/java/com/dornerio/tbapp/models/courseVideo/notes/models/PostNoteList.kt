package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import yl.c_2

/** One note as posted: its type, its text or image url, and whether it is deleted. */
@Keep
data class PostNoteList(
    @field:c_2("type") val type: String,
    @field:c_2("value") val value: String,
    @field:c_2("isDeleted") val isDeleted: Boolean
)
