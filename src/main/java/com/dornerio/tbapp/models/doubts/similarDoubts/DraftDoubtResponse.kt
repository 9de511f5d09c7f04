package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a drafted doubt: the draft, and similar doubts and questions to suggest. */
@Keep
data class DraftDoubtResponse(
    @field:c_2("doubt") val doubt: Doubt = Doubt(),
    @field:c_2("searchResult") val searchResult: SearchResult? = null
) {
    @Keep
    data class Doubt(@field:c_2("_id") val id: String? = null)

    @Keep
    data class SearchResult(
        @field:c_2("showSuggestions") val showSuggestions: Boolean? = null,
        @field:c_2("doubtsAndQuestions") var doubtsAndQuestions: MutableList<SimilarDoubtsResponse.DoubtAndQuestions>? = null
    )
}
