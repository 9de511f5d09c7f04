/*
 * Holds the attributes of a goal purchase as eleven strings. Each defaults to an empty string, so
 * a partial instance can be built with named arguments.
 */
package app.analytics.events

data class GoalPurchaseAttrs(
    val goalID: String = "",
    val goalName: String = "",
    val productName: String = "",
    val productID: String = "",
    val entityId: String = "",
    val entityName: String = "",
    val category: String = "",
    val groupTagName: String = "",
    val groupTagID: String = "",
    val faculty: String = "",
    val coupon: String = ""
) {
    /**
     * Replaces the generated data-class text with one that lists all eleven fields in declaration
     * order as name=value pairs. equals and hashCode stay generated.
     */
    override fun toString(): String {
        return "GoalPurchaseFromMasterClassAttrs(" +
                "goalID=$goalID, " +
                "goalName=$goalName, " +
                "productName=$productName, " +
                "productID=$productID, " +
                "entityId=$entityId, " +
                "entityName=$entityName, " +
                "category=$category, " +
                "groupTagName=$groupTagName, " +
                "groupTagID=$groupTagID, " +
                "faculty=$faculty, " +
                "coupon=$coupon" +
                ")"
    }
}
