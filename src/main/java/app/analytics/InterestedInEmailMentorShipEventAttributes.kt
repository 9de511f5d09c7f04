/*
 * Immutable screen and goal details for a mentorship email interest event.
 */
package app.analytics

data class InterestedInEmailMentorShipEventAttributes(
    val screen: String,
    val goalId: String,
    val goalName: String
)
