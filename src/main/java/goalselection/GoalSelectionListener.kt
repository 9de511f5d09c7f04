package goalselection

import suggestions.GoalSuggestionAttr

/** Told when suggested goals are shown and when one of them is tapped. */
interface GoalSelectionListener {
    fun onGoalsShown(attr: GoalSuggestionAttr)
    fun onGoalSelected(attr: GoalSuggestionAttr)
}
