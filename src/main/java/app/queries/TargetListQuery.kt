package app.queries

/** Field projection for the student's targets on the dashboard. */
object TargetListQuery {
    fun getProjection(): String = """{"targets":1}"""
}
