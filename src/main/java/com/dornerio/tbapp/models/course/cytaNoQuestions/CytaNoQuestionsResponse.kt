package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a practice's questions. */
@Keep
data class CytaNoQuestionsResponse(
    @field:SerializedName("data") val cytaNoQuestions: List<CytaNoQuestion> = emptyList(),
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("success") val success: Boolean = false
)
