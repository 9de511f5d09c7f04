/*
 * Gson reads the reply into DraftDoubtResponse, so similar results sit under
 * data.searchResult.doubtsAndQuestions, each as a DoubtAndQuestions.
 */
package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.google.gson.annotations.SerializedName

/** Doubts and questions similar to a doubt, each result typed "doubt" or "question" with a score. */
@Keep
data class SimilarDoubtsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: DraftDoubtResponse? = null
) {
    /**
     * A result fills doubt or question as type says; the unused one, if its key is absent, keeps
     * its default empty instance rather than null.
     */
    @Keep
    data class DoubtAndQuestions(
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("score") val score: Double? = null,
        @field:SerializedName("doubt") val doubt: DoubtsItem = DoubtsItem(),
        @field:SerializedName("question") val question: SavedQuestionListData = SavedQuestionListData()
    )
}
