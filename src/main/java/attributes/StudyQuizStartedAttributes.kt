package attributes

/** Values of the study (galveVan) quiz started event, filled in by the test attempt screens. */
data class StudyQuizStartedAttributes(
    var testName: String = "",
    var chapterTitle: String = "",
    var language: String = "",
    var testType: String = "",
    var testId: String = "",
    var targetTitles: String = "",
    var sourceTitle: String = "",
    var displayName: String = ""
)
