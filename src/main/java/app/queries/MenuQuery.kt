package app.queries

/** Field projection for the smart book menu page. */
object MenuQuery {
    fun getQuery(): String = """{"heading":1,"subHeading":1,"description":1,"menu":1}"""
}
