/*
 * Declares the callbacks a question screen invokes to select, open, answer and dismiss questions.
 */
package app.defaults

interface QuestionActions {
    fun onItemSelected(questionId: String)

    fun openQuestion(
        questionId: String,
        subjectId: String,
        topicId: String,
        isRevise: Boolean,
        chapterId: Int,
    )

    fun onAnswerSubmitted(
        questionId: String,
        markedOptionId: String,
        isMarked: Boolean,
        markedOption: String,
        kidPosition: Int,
    )

    fun onDismiss()
}
