/*
 * One feedback question: its id, its text and untyped options that readers must cast.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep

@Keep
data class FeedbackFormQuestions(
    val questionId: String = "",
    val questionData: String = "",
    val optionsList: List<Any> = emptyList()
)
