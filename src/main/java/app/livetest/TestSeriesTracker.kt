package app.livetest

/**
 * The card shown when the live panel has no tests of the selected type ("tests" or "quizzes").
 */
data class TestSeriesTracker(
    val type: String
)
