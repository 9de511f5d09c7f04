/*
 * Describes one question for an event; questionNumber and target cannot change after construction.
 */
package app.analytics

class QuestionEventData(
    var questionId: String = "",
    var type: String = "",
    var subject: String = "",
    val questionNumber: Int = 0,
    val target: String = ""
)
