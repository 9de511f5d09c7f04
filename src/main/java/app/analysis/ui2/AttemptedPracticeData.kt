package app.analysis.ui2

/** One submitted AI practice of a chapter: counts, accuracy, time per question and date. */
data class AttemptedPracticeData(
    val practiceId: String,
    val practiceTitle: String,
    val isAttempted: Boolean,
    val totalQuestions: Int,
    val attemptedQuestions: Int,
    val accuracyPercent: String,
    val speed: String,
    val attemptDate: String
)
