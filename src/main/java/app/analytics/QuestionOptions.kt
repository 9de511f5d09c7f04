/*
 * Holds one question's text, up to seven option strings, an integer correctOption starting at 0,
 * image and video URLs, a hint and an explanation.
 */
package app.analytics

class QuestionOptions {
    var questionText: String = ""
    var optionOne: String = ""
    var optionTwo: String = ""
    var optionThree: String = ""
    var optionFour: String = ""
    var optionFive: String = ""
    var optionSix: String = ""
    var optionSeven: String = ""
    var correctOption: Int = 0
    var imageUrl: String = ""
    var videoUrl: String = ""
    var hintText: String = ""
    var explanation: String = ""
}
