package app.queries

/** Field projection for a goal's subscriptions. */
object SubscriptionQuery {
    fun getProjection(): String = """{"data":1,"curTime":1}"""
}
