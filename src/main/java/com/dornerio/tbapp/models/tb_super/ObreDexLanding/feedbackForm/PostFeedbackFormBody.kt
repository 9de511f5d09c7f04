package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One answered feedback question: the chosen option ids and what the feedback is about. */
@Keep
data class PostFeedbackFormBody(
    @field:SerializedName("questionId") val questionId: String,
    @field:SerializedName("options") val options: ArrayList<String>,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("subType") val subType: String
)
