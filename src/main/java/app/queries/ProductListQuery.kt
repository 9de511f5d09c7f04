package app.queries

/** Field projection for the list of smart book products. */
object ProductListQuery {
    fun getQuery(): String = """{"products":1}"""
}
