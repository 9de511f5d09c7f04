package app.analytics

/**
 * Represents the attributes for a "Super Coaching Mentorship" event.
 *
 * @property screen The name of the screen where the event occurred.
 * @property goalID The ID of the goal.
 * @property goalName The name of the goal.
 * @property sessionsLeft The number of sessions left.
 * @property referrer The referrer.
 * @property type The event type.
 */
data class ZalteTiaMentorshipEventAttributes(
    val screen: String,
    val goalID: String,
    val goalName: String,
    val sessionsLeft: Int,
    val referrer: String,
    val type: String
)
