/*
 * Carries five string attributes of a single plan comparison popup visit as an immutable value.
 */
package app.analytics

data class SinglePlanComparisonPopupVisitedEventAttributes(
    val previousScreen: String,
    val referrer: String,
    val userType: String,
    val screen: String,
    val productType: String,
) {
    /**
     * Joins the pieces into ClassName(name=value, ...) with all five properties in declaration
     * order.
     */
    override fun toString(): String {
        return "SinglePlanComparisonPopupVisitedEventAttributes(" +
            "previousScreen=$previousScreen, " +
            "referrer=$referrer, " +
            "userType=$userType, " +
            "screen=$screen, " +
            "productType=$productType)"
    }
}
