/*
 * Concatenates a JSON string selecting the _id, type and title of tags.
 */
package app.queries

class TagsQuery {

    companion object {
        fun query(): String {
            return "{\"tags\":{\"_id\":1," +
                    "\"type\":1," +
                    "\"title\":1" +
                    "}}"
        }
    }
}
