package app.analysis.ui2

/** The AI practice to start for a chapter, with the chapter, subject and target it belongs to. */
data class AiPracticeData(
    val practiceId: String?,
    val chapterId: String,
    val subjectId: String,
    val targetId: String
)
