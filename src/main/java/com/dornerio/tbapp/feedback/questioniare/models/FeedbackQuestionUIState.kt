/*
 * Models the questionnaire screen state as idle, a loaded question model, or an error carrying its
 * throwable.
 */
package com.dornerio.tbapp.feedback.questioniare.models

import androidx.annotation.Keep

@Keep
sealed class FeedbackQuestionUIState {
    object IdleState : FeedbackQuestionUIState()
    data class SuccessState(val data: FeedbackQuestionUIModel) : FeedbackQuestionUIState()
    data class ErrorState(val error: Throwable) : FeedbackQuestionUIState()
}
