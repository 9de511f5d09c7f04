package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam (target) a question is tagged with. */
@Keep
data class QuestionTarget(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("title")
    val title: String? = null
)
