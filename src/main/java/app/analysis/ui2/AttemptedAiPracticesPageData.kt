package app.analysis.ui2

/** The attempted AI practices page: the chapters with submitted practices. */
data class AttemptedAiPracticesPageData(
    val chapterDataList: List<ChapterPracticesData> = emptyList()
)
