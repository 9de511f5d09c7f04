package app.queries

/** Field projection for the EMIs of an order, with the status of each. */
object EmiDetailQuery {
    fun getProjection(): String = """{"emis":1}"""
}
