package com.dornerio.tbapp.models.doubts.similarDoubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import yl.c_2

/** Doubts and questions similar to a doubt, each result typed "doubt" or "question" with a score. */
@Keep
data class SimilarDoubtsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: DraftDoubtResponse? = null
) {
    @Keep
    data class DoubtAndQuestions(
        @field:c_2("type") val type: String? = null,
        @field:c_2("score") val score: Double? = null,
        @field:c_2("doubt") val doubt: DoubtsItem = DoubtsItem(),
        @field:c_2("question") val question: SavedQuestionListData = SavedQuestionListData()
    )
}
