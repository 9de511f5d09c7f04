package app.queries

/** Field projection for search suggestions. */
object SearchSuggestionQuery {
    fun suggestionProjection(): String = """{"suggestions":{"_id":1,"query":1}}"""
}
