package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A related MCQ topic to suggest after a question: its id and title. */
@Keep
data class RelatedMcq(
    @SerializedName("_id")
    val _id: String = "",
    @SerializedName("title")
    val title: String = ""
)
