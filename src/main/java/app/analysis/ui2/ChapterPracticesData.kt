package app.analysis.ui2

/** A chapter with the AI practices submitted in it. */
data class ChapterPracticesData(
    val chapterId: String,
    val chapterTitle: String,
    val practice: List<AttemptedPracticeData>
)
