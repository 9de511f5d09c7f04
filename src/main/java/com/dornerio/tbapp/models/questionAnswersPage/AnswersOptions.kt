package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One answer option of a question: its text (HTML) and its value. */
@Keep
data class AnswersOptions(
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("value")
    val value: String? = null
)
