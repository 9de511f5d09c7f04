/*
 * Holds a mutable goal id and name, both empty by default, on top of ScreenTextContent.
 */
package app.analytics

data class ZalteTiaCourseCurriculumClickedEventAttributes(
    var goalId: String = "",
    var goalName: String = "",
) : ScreenTextContent() {
    /**
     * Prints only goalId and goalName.
     */
    override fun toString(): String {
        return "ZalteTiaCourseCurriculumClickedEventAttributes(goalId=$goalId, goalName=$goalName)"
    }
}
