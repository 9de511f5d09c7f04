package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** MCQs related to a subject, to suggest after one is read. */
@Keep
data class MoreRelatedMcqResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("tags") val tags: List<RelatedMcq>? = null
    )
}
