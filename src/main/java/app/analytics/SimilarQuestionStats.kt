/*
 * Counts are kept as strings; only totalSimilarCounts defaults to "0", the others to empty.
 */
package app.analytics

class SimilarQuestionStats(
    var type: String = "",
    var totalSimilarCounts: String = "0",
    var similarQuestionCount: String = "",
    var solvedDoubtCounts: String = ""
)
