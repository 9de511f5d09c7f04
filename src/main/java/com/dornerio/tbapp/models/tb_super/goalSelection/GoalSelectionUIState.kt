package com.dornerio.tbapp.models.tb_super.goalSelection

/** The goal selection screen's state: loading, the goals to show, or the failure. */
sealed class GoalSelectionUIState {
    object Loading : GoalSelectionUIState()

    data class Success(val uiModel: GoalSelectionUIModel) : GoalSelectionUIState()

    data class Error(val throwable: Throwable) : GoalSelectionUIState()
}
