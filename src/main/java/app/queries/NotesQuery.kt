/*
 * Builds by concatenation a JSON string selecting note fields; added and note pick their own
 * sub-fields.
 */
package app.queries

class NotesQuery {

    companion object {
        fun query(): String {
            // Every piece except the last field ends with a comma, and the final piece closes both
            // notes and the outer object, so a new field needs a comma after the one before it.
            return "{\"notes\":{\"_id\":1," +
                    "\"backLink\":1," +
                    "\"added\":{\"on\":1}," +
                    "\"note\":{\"caValue\":1,\"title\":1}," +
                    "\"image\":1," +
                    "\"servesOn\":1," +
                    "\"studentTags\":1," +
                    "\"video\":1," +
                    "\"languages\":1," +
                    "\"read\":1," +
                    "\"isBookmarked\":1" +
                    "}}"
        }
    }
}
