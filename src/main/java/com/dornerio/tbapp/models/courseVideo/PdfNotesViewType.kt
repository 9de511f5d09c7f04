package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep

/** One PDF of a video's notes: its name, where it is and its language. */
@Keep
data class PdfNotesViewType(
    var title: String = "",
    var url: String = "",
    var language: String = ""
)
