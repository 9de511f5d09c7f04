/*
 * Each field has a default, so an envelope lacking keys still yields an empty question list,
 * success false, and null message and curTime.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A masterclass practice's questions, nested one level deeper than CytaNoQuestionsResponse. */
@Keep
data class CytaNoQuestionsMCResponse(
    @field:SerializedName("data") val cytaNoQuestions: Data = Data(),
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("success") val success: Boolean = false
) {
    /**
     * Unlike CytaNoQuestionsResponse, whose data is the list itself, this data is an object, and
     * the list sits under its questions key.
     */
    @Keep
    data class Data(
        @field:SerializedName("questions") val questions: List<CytaNoQuestion> = emptyList()
    )
}
