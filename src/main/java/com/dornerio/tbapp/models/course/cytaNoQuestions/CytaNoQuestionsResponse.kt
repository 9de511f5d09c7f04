package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import yl.c_2

/** One page of a practice's questions. */
@Keep
data class CytaNoQuestionsResponse(
    @field:c_2("data") val cytaNoQuestions: List<CytaNoQuestion> = emptyList(),
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("message") val message: String = "",
    @field:c_2("success") val success: Boolean = false
)
