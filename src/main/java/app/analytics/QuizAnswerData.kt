/*
 * Records a quiz answer with its course context; selectedIndex defaults to -1 rather than 0.
 */
package app.analytics

class QuizAnswerData {
    var courseName: String = ""
    var subjectName: String = ""
    var chapterName: String = ""
    var testName: String = ""
    var correctAnswer: String = ""
    var answerText: String = ""
    var selectedIndex: Int = -1
}
