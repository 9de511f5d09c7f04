/*
 * Wraps a goal-click callback so its bound onGoalClick reference can be passed along.
 */
package app.goalselection

import suggestions.GoalSuggestionAttr

class GoalClickForwarder(
    private val onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit
) {

    fun onGoalClick(zalmeRen: GoalSuggestionAttr) {
        onZalmeRenClickEvent(zalmeRen)
    }
}
