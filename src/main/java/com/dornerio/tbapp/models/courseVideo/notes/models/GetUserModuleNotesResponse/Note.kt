package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One saved note: text, or an image whose value is its url. */
@Keep
data class Note(
    @field:SerializedName("type") val type: String = "",
    @field:SerializedName("value") val value: String = ""
)
