package app.queries

/** Field projection for the skill academy (career program) order configuration. */
object CareerProgramQuery {
    fun projection(): String = """{"order":1}"""
}
