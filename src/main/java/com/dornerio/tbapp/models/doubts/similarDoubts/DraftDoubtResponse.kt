package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a drafted doubt: the draft, and similar doubts and questions to suggest. */
@Keep
data class DraftDoubtResponse(
    @field:SerializedName("doubt") val doubt: Doubt = Doubt(),
    @field:SerializedName("searchResult") val searchResult: SearchResult? = null
) {
    @Keep
    data class Doubt(@field:SerializedName("_id") val id: String? = null)

    @Keep
    data class SearchResult(
        @field:SerializedName("showSuggestions") val showSuggestions: Boolean? = null,
        @field:SerializedName("doubtsAndQuestions") var doubtsAndQuestions: MutableList<SimilarDoubtsResponse.DoubtAndQuestions>? = null
    )
}
