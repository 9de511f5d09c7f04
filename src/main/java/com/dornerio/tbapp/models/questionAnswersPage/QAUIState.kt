package com.dornerio.tbapp.models.questionAnswersPage

/** The answer page's state: loading, the loaded questions, or the failure. */
sealed class QAUIState {
    object Loading : QAUIState()
    data class Success(val uiModel: QAUIModel) : QAUIState()
    data class Error(val throwable: Throwable) : QAUIState()
}
