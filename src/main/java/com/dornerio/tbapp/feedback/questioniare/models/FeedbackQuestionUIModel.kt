/*
 * Pairs a question's option data with flags marking it first or last in the sequence.
 */
package com.dornerio.tbapp.feedback.questioniare.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.feedback.FeedBackOptionDataClass

@Keep
data class FeedbackQuestionUIModel(
    val isFirstQuestion: Boolean,
    val feedBackResponse: FeedBackOptionDataClass,
    val isLastQuestion: Boolean,
)
