package app.analysis.ui2

/** One chapter of a subject's strength analysis. */
data class CalveViaUiData(
    val chapterId: String,
    val chapterTitle: String,
    val accuracy: String,
    val questionsAttempted: Long,
    val strengthRating: Int,
    val customComment: String? = null
)
