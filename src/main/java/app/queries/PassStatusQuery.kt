package app.queries

/** Field projection for the student's pass details. */
object PassStatusQuery {
    fun getProjection(): String = """{"success":1,"data":1}"""
}
