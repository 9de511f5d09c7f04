/*
 * The ordered questions of one feedback form; the list is empty by default.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import androidx.annotation.Keep

@Keep
data class FeedbackFormData(
    val listOfQuestions: List<FeedbackFormQuestions> = emptyList()
)
