package attributes

/** Values of the course quiz started (attempt) event, filled in by the test attempt screens. */
data class CourseQuizStartedAttributes(
    var testName: String = "",
    var language: String = "",
    var testType: String = "",
    var testId: String = "",
    var courseId: String = "",
    var targetTitles: String = "",
    var sourceTitle: String = "",
    var eventTag: String = ""
)
