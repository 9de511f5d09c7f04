/*
 * Wraps a know-more callback in a no-argument click lambda, turning null strings into empty ones
 * and passing the enrollment flag as the callback's Boolean argument.
 */
package app.newsletter.ui

fun KnowMoreAction(
    knowMoreButtonClicked: (goalId: String?, goalTitle: String, goalDescription: String, isFvtCourse:Boolean) -> Unit,
    goalId: String?,
    goalTitle: String?,
    goalDescription: String?,
    isNotEnrolled:Boolean
) = {
    knowMoreButtonClicked(
        goalId ?: "",
        goalTitle ?: "",
        goalDescription ?: "",
        isNotEnrolled,
    )
}
