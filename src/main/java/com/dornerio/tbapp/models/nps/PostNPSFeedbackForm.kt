package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the NPS feedback post: the survey and form answered, the rating, picked options and comment. */
@Keep
data class PostNPSFeedbackForm(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("formId")
    val formId: String = "",
    @SerializedName("rating")
    val rating: Int = -1,
    @SerializedName("options")
    val options: List<String> = emptyList(),
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("goalId")
    val goalId: String = "",
    @SerializedName("isSubmitted")
    val isSubmitted: Boolean = false
)
