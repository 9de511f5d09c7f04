package attributes

/** Values of the premium course quiz submitted event, filled in by the test attempt screens. */
data class PremiumQuizSubmittedAttributes(
    var testName: String = "",
    var language: String = "",
    var testType: String = "",
    var testId: String = "",
    var courseId: String = "",
    var targetTitles: String = "",
    var sourceTitle: String = "",
    var eventTag: String = ""
)
