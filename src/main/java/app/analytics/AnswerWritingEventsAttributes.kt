/*
 * Carries the seven string attributes of an answer-writing event as an immutable value.
 */
package app.analytics

data class AnswerWritingEventsAttributes(
    val screen: String,
    val goalID: String,
    val goalName: String,
    val answerWritingCategory: String,
    val doubtID: String,
    val clickText: String,
    val category: String,
) {
    /**
     * Renders as ClassName(name=value, ...), with all seven properties in declaration order.
     */
    override fun toString(): String {
        return "AnswerWritingEventsAttributes(screen=$screen, goalID=$goalID, goalName=$goalName, answerWritingCategory=$answerWritingCategory, doubtID=$doubtID, clickText=$clickText, category=$category)"
    }
}
