package app.analysis.ui2

/**
 * One subject's analysis: its preparation (strength) percent and rating, accuracy and attempt
 * rate as formatted percents, and the correct, incorrect and missed question counts.
 */
data class DetailedSolveLiaUiData(
    val subjectTitle: String,
    val subjectStrength: Int,
    val strengthRating: Int,
    val accuracyPercent: String,
    val attemptRatePercent: String,
    val correctQuestions: Int,
    val incorrectQuestions: Int,
    val missedQuestions: Int
) {
    /** Questions answered, right or wrong (missed ones are not attempted). */
    val attemptedCount: Int get() = correctQuestions + incorrectQuestions
}
