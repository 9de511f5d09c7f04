package app.queries

/**
 * Field projection for goal cards with their subscriptions.
 */
object GoalCardQuery {
    fun getQuery(): String =
        """{"goalCards":{"_id":1,"coupon":1,"discountPercent":1,"isSubscribed":1,"goalSubs":{"cost":1,"oldCost":1,"validity":1},"properties":{"title":1,"icon":1,"cardIcon":1,"cardTitle":1,"isSaleOn":1}}}"""
}
