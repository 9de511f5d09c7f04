package com.dornerio.tbapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the notes sync request: how long (duration) a notes module of a class was open, with the
 * product type and the lesson it belongs to.
 */
@Keep
data class PdfViewerScreenDurationResponseBody(
    @field:SerializedName("classId") val classId: String,
    @field:SerializedName("moduleId") val moduleId: String,
    @field:SerializedName("duration") val duration: Int,
    @field:SerializedName("pType") val pType: String,
    @field:SerializedName("lessonId") val lessonId: String
)
