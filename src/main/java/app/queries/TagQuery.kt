package app.queries

/** Field projection for goal category tags. */
object TagQuery {
    fun projection(): String = """{"_id":1,"title":1}"""
}
