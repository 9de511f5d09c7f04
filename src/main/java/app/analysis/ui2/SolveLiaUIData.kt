/*
 * One subject's practice summary for a list row; the compliment and image URL may be null.
 */
package app.analysis.ui2

data class SolveLiaUIData(
    val subjectId: String,
    val subjectTitle: String,
    val questionsAttempted: Long,
    val subjectStrength: Int,
    val compliment: String?,
    val subjectImageURL: String?,
    val strengthRating: Int
)
