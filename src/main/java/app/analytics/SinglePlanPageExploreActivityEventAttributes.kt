/*
 * Records an explore click on the single plan page; referrer defaults to empty.
 */
package app.analytics

data class SinglePlanPageExploreActivityEventAttributes(
    val category: String,
    val clickText: String,
    val userType: String,
    val screenName: String,
    val referrer: String = ""
)
