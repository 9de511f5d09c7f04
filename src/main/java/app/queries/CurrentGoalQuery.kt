package app.queries

/** Field projection for the student's current goal. */
object CurrentGoalQuery {
    fun getProjection(): String = """{"currentGoal":1}"""
}
