package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import yl.c_2

/** Response of a quiz's (or test's) overview request. */
@Keep
data class QuizResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("curTime") val curTime: String? = null,
    @c_2("data") val data: QuizResponseData = QuizResponseData()
)
