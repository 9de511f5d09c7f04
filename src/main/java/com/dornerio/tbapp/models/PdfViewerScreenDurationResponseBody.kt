package com.dornerio.tbapp.models

import androidx.annotation.Keep
import yl.c_2

/**
 * Body of the notes sync request: how long (duration) a notes module of a class was open, with the
 * product type and the lesson it belongs to.
 */
@Keep
data class PdfViewerScreenDurationResponseBody(
    @field:c_2("classId") val classId: String,
    @field:c_2("moduleId") val moduleId: String,
    @field:c_2("duration") val duration: Int,
    @field:c_2("pType") val pType: String,
    @field:c_2("lessonId") val lessonId: String
)
