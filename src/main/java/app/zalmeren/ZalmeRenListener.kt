package app.zalmeren

import goalselection.GoalSelectionListener
import suggestions.GoalSuggestionAttr

/** Told when a list shows suggested goals and when the student taps one. */
interface ZalmeRenListener : GoalSelectionListener {
    fun onZalmeRenViewed(attributes: GoalSuggestionAttr)
    fun onZalmeRenClicked(attributes: GoalSuggestionAttr)

    // The goal cards' listener under its other name: shown goals are viewed, a tapped goal is clicked.
    override fun onGoalsShown(attr: GoalSuggestionAttr) = onZalmeRenViewed(attr)
    override fun onGoalSelected(attr: GoalSuggestionAttr) = onZalmeRenClicked(attr)
}
