package analyticsattributes

/** Values of the search result event: the term, its screen, and what came of it. */
class SearchResultAttributes {
    var screen: String = ""
    var searchTerm: String = ""
    var result: String? = ""
}
