/*
 * Returns a JSON object selecting _id and the language field inside languages.
 */
package app.queries

class LanguageQueries {

    companion object {
        fun query(): String {
            return "{\"_id\":1," +
                    "\"languages\":{\"language\":1}" +
                    "}"
        }
    }
}
