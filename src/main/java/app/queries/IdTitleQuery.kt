package app.queries

/** Field projection for an entity's id and title. */
object IdTitleQuery {
    fun getQuery(): String = """{"_id":1,"title":1}"""
}
