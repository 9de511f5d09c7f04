package analytics

/**
 * What a search screen reports about one search's results: the query, the screen, how many result
 * items are shown and which result categories came back empty (the outcome).
 */
class SearchCountAttributes {
    var query: String = ""
    var screen: String = ""
    var count: Int = 0
    var outcome: String = ""
}
