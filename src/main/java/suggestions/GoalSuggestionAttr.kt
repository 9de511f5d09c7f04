package suggestions

/**
 * A suggested goal as a landing list reports it when seen or tapped; several goals seen together
 * come joined with ", " in [goalId] and [goalName]. [source] is the screen that showed them.
 */
data class GoalSuggestionAttr(
    val goalId: String,
    val goalName: String,
    val source: String,
)
