/*
 * Unlike the other answer wrappers here, data has no default value.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionAnswersPageResponse(
    @field:SerializedName("data") val data: QuestionAnswersPageData
)
