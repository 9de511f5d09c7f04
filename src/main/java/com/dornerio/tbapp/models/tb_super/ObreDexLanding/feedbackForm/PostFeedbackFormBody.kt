package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep
import yl.c_2

/** One answered feedback question: the chosen option ids and what the feedback is about. */
@Keep
data class PostFeedbackFormBody(
    @field:c_2("questionId") val questionId: String,
    @field:c_2("options") val options: ArrayList<String>,
    @field:c_2("type") val type: String,
    @field:c_2("subType") val subType: String
)
