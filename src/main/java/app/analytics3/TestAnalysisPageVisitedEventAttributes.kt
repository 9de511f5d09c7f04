/*
 * Groups the goal, test and screen values of a page-visited event.
 */
package app.analytics3

data class TestAnalysisPageVisitedEventAttributes(
    val goalID: String,
    val goalName: String,
    val screen: String,
    val testID: String,
    val testName: String
)
