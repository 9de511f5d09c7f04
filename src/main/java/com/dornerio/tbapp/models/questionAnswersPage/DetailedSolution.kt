package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A worked solution of a question (HTML). */
@Keep
data class DetailedSolution(
    @SerializedName("value")
    val value: String? = null
)
