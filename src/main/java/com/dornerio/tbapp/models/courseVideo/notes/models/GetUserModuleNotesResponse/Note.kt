package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import yl.c_2

/** One saved note: text, or an image whose value is its url. */
@Keep
data class Note(
    @field:c_2("type") val type: String = "",
    @field:c_2("value") val value: String = ""
)
