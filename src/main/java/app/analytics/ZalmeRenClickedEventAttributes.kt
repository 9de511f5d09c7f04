/*
 * Data class with defaulted var properties, so it can be built empty and filled later; changing a
 * property alters its hashCode.
 */
package app.analytics

data class ZalmeRenClickedEventAttributes(

    var screen: String = "",

    var goalID: String = "",

    var goalName: String = "",

    var isPaid: Boolean = false,

    var purchasedGoals: String = ""

) {
    /**
     * Lists all five properties as name=value in constructor order; new properties must be added
     * here to appear.
     */
    override fun toString(): String {
        return "ZalmeRenClickedEventAttributes(" +
                "screen=$screen, " +
                "goalID=$goalID, " +
                "goalName=$goalName, " +
                "isPaid=$isPaid, " +
                "purchasedGoals=$purchasedGoals" +
                ")"
    }
}
