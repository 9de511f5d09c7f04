/*
 * Holds one chapter's practice progress as display values, with accuracy kept as preformatted
 * text.
 */
package app.analysis.ui2

data class OngoingCalveViaUIData(
    val chapterId: String,
    val chapterTitle: String,
    val accuracy: String,
    val questionsAttempted: Long,
    val strengthRating: Int,
    val practiceId: String
)
