/*
 * Holds goal, screen and referrer values for the talk-to-expert click event.
 */
package app.zaltetia.analytics

data class ZalteTiaTalkToExpertClickedEventAttributes(
    val goalID: String,
    val goalName: String,
    val screen: String,
    val referrer: String
)
