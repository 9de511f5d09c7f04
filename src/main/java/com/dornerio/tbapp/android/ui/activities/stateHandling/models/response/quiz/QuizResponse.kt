package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of a quiz's (or test's) overview request. */
@Keep
data class QuizResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String? = null,
    @SerializedName("data") val data: QuizResponseData = QuizResponseData()
)
