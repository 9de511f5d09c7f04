/*
 * Holds mutable attributes of a course-curriculum view; screen defaults to "ZalteTia" and isPaid
 * to false.
 */
package app.analytics

data class ZalteTiaCourseCurriculumViewedEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var screen: String = "ZalteTia",
    var isPaid: Boolean = false,
    var goalID: String = "",
    var goalName: String = "",
) {
    /**
     * Lists all six properties in declaration order, in the form ClassName(name=value, ...).
     */
    override fun toString(): String {
        return "ZalteTiaCourseCurriculumViewedEventAttributes(productID=$productID, productName=$productName, screen=$screen, isPaid=$isPaid, goalID=$goalID, goalName=$goalName)"
    }
}
