package app.queries

/** Field projection for a goal page's goal. */
object GoalDetailQuery {
    fun projection(): String = """{"goal":1}"""
}
