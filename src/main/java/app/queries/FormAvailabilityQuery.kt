package app.queries

/** Field projection for whether a feedback form is available, and the form itself. */
object FormAvailabilityQuery {
    fun getQuery(): String = """{"available":1,"data":1}"""
}
