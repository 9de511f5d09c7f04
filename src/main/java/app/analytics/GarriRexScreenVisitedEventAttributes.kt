package app.analytics

/**
 * Represents the attributes for a GarriRexScreenVisited event payload
 */
data class GarriRexScreenVisitedEventAttributes(
    val type: String,
    val screen: String,
    val productID: String,           // Product ID
    val productName: String,         // Product name
    val goalID: String,              // Goal ID
    val goalName: String,            // Goal name
    val subscriptionCategory: String?, // Subscription category (nullable)
    val emiPlanPrice: Int?,          // EMI plan price (nullable)
)
