/*
 * Data class, so equality, hashing and copy cover all seven fields; category is "JoinNow" unless
 * another value is passed in.
 */
package app.analytics

data class SuperEnrollNowEventAttributes (
    var productName: String = "",
    var productID: String = "",
    var screen: String = "",
    val category: String = "JoinNow",
    var goalId: String = "",
    var goalName: String = "",
    var activityName: String = ""
)
