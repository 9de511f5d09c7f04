package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class SearchResponse(
    val extraDetails: Any? = null,
    val results: Results = Results(),
    val searchId: String = "",
    val searchVersion: String? = null
) {

    @Keep
    data class Results(
        val chapters: List<Chapter>? = null,
        val practices: List<Practice>? = null,
        val galveVanNote: List<Note>? = null,
        val galveVanNoteChapter: List<Chapter>? = null,
        val galveVanPracticeChapters: List<Chapter>? = null,
        val courses: List<Any>? = null,
        val testSeries: List<Any>? = null,
        val tests: List<Any>? = null,
        val curTime: String? = null
    )
}
