package app.zalmeren

import suggestions.GoalSuggestionAttr

/** Told when a list shows suggested goals and when the student taps one. */
interface ZalmeRenListener {
    fun onZalmeRenViewed(attributes: GoalSuggestionAttr)
    fun onZalmeRenClicked(attributes: GoalSuggestionAttr)
}
