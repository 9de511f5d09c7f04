/*
 * Carries optional context for an analytics event: content names, question details, chosen
 * language and plan, then the product, target and source it concerns. Every field starts as an
 * empty string. The first ten name fields are nullable, so callers may store null in them.
 */
package app.analytics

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
     * From here on the fields are non-null, so assigning a Kotlin null does not compile and a null
     * passed in from Java is rejected at the setter.
     */
    var questionDifficulty: String = ""
    var questionSource: String = ""
    var questionYear: String = ""
    var questionType: String = ""
    var selectedLanguage: String = ""
    var planName: String = ""
    /** The content and product the event is about, and where it was sent from. */
    var chapter: String = ""
    var topic: String = ""
    var subject: String = ""
    var section: String = ""
    var productName: String = ""
    var productId: String = ""
    var screen: String = ""
    var category: String = ""
    var language: String = ""
    var target: String = ""
    var targetId: String = ""
    var type: String = ""
    var source: String = ""
}
