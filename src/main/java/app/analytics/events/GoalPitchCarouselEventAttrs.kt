/*
 * Holds the goal, screen, deep-link and key fields of a goal-pitch carousel event, each defaulting
 * to empty.
 */
package app.analytics.events

data class GoalPitchCarouselEventAttrs(
        val goalID: String = "",
        val goalName: String = "",
        val screen: String = "",
        val deepLink: String = "",
        val key: String = ""
)
