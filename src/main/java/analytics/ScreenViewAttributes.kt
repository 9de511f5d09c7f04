package analytics

/** A screen view of a test's screen: the screen, the test shown on it and its question type. */
class ScreenViewAttributes {
    var screenName: String = ""
    var testId: String = ""
    var testName: String = ""
    var questionType: String = ""
}
