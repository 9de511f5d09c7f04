/*
 * Immutable screen, referrer and user details for a single-plan comparison screen visit.
 */
package app.analytics

data class SinglePlanComparisonScreenVisitedEventAttributes(
        val previousScreen: String,
        val referrer: String,
        val userType: String,
        val screen: String,
        val productType: String
)
