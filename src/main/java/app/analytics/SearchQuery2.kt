/*
 * Mutable search state covering query, sort, paging and filter fields.
 */
package app.analytics

class SearchQuery2 {
    var query: String = ""
    var sort: String = ""
    var pageNumber: Int = 0
    var totalPages: Int = 0
    var hasMore: Boolean = false
    var filter: String = ""
    var score: Int = 0
    var region: String = ""
    var source: String = ""
    var language: String? = ""
    /**
     * nextCursor is the only field that starts null; language is nullable but starts empty.
     */
    var nextCursor: String? = null
}
