/*
 * Names the kinds of question list a screen can show.
 */
package app.defaults

enum class QuestionListType {
    SAVED_QUESTION,
    PRACTICE_REVISION,
    PRACTICE,
    ANALYSIS_QUESTION,
    REPORTED_QUESTION,
    DAILY_QUIZ,
}
