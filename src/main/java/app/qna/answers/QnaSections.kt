/*
 * Holds seven section identifiers as an ordered, read-only list of strings.
 */
package app.qna.answers

val sectionNames = listOf(
    "DownloadQuestionsBanner",
    "Question",
    "NorveRa",
    "DetailedSolution",
    "FreeTests",
    "LatestQuizzes",
    "MoreRelatedMcq"
)
