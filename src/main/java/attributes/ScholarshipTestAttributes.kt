package attributes

/** Values of the scholarship test submitted event, filled in by the test attempt screens. */
data class ScholarshipTestAttributes(
    var courseId: String = "",
    var courseName: String = "",
    var screenName: String = "",
    var targetName: String = "",
    var targetGroupName: String = "",
    var superGroupName: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var language: String = "",
    var testName: String = "",
    var testId: String = ""
)
