package app.queries

/** Field projection for a goal's id only. */
object GoalIdQuery {
    fun getQuery(): String = """{"_id":1}"""
}
