package analyticsattributes

/** Values of the search term entered event: the term, its screen, and how it was entered. */
class SearchTermEnteredAttributes {
    var searchTerm: String = ""
    var screen: String = ""
    var source: String = ""
}
