package app.analysis.ui2

/** The subject analysis page: its title, the subject's analysis, its chapters and the chapters with a practice in progress. */
data class IndividualSolveLiaPageData(
    val subjectTitle: String = "",
    val subjectData: DetailedSolveLiaUiData? = null,
    val chaptersList: List<CalveViaUiData> = emptyList(),
    val ongoingChapters: List<OngoingCalveViaUIData>? = null
)
