package attributes

/** Values of the course test started event, filled in by the test attempt screens. */
data class CourseTestStartedAttributes(
    var courseId: String = "",
    var testId: String = "",
    var screenName: String = "",
    var testType: String = "",
    var testName: String = "",
    var eventTag: String = "",
    var courseName: String = "",
    var targetTitles: String = ""
)
