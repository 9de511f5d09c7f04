package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import yl.c_2

/** MCQs related to a subject, to suggest after one is read. */
@Keep
data class MoreRelatedMcqResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("tags") val tags: List<RelatedMcq>? = null
    )
}
