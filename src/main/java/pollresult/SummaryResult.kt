package pollresult

/**
 * The result of a numerical poll question: for a right answer the student's answer (rangeMin) and
 * the share of the class that got it right (rangeMax); otherwise the expected and given answers
 * and the class's shares (performance: RIGHT_ANS, WRONG_ANS, RIGHT_AUDIENCE_NUM, WRONG_AUDIENCE_NUM).
 */
data class SummaryResult(
    val rangeMin: Double? = null,
    val rangeMax: Double? = null,
    val statItem: StatItem? = null,
    val performance: LinkedHashMap<String, Double>? = null,
    val leaderBoard: LeaderBoardItem? = null
)
