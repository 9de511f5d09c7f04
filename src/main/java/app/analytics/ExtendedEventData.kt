package app.analytics

/**
 * The name fields are nullable but start empty, while the question and plan fields are non-null.
 */
class ExtendedEventData {
    var userName: String? = ""
    var chapterName: String? = ""
    var subjectName: String? = ""
    var topicName: String? = ""
    var courseName: String? = ""
    var batchName: String? = ""
    var testName: String? = ""
    var sectionName: String? = ""
    var examType: String? = ""
    var examName: String? = ""
    /**
     * From here on, fields cannot hold null.
     */
    var questionDifficulty: String = ""
    var questionSource: String = ""
    var questionYear: String = ""
    var questionType: String = ""
    var selectedLanguage: String = ""
    var planName: String = ""
}
