/*
 * Wraps an enroll callback in a no-argument click lambda, replacing a null goalId, title or
 * description with an empty string.
 */
package app.newsletter.ui

fun EnrollAction(
    enrollButtonClicked: (goalId: String?, goalTitle: String, goalDescription: String) -> Unit,
    goalId: String?,
    goalTitle: String?,
    goalDescription: String?
) = {
    enrollButtonClicked(
        goalId ?: "",
        goalTitle ?: "",
        goalDescription ?: ""
    )
}
