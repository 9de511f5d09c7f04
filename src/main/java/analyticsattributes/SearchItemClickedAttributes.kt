package analyticsattributes

/** Values of the search item clicked event: which result was tapped, where, for which term. */
class SearchItemClickedAttributes {
    var searchId: String = ""
    var productId: String = ""
    var productName: String = ""
    var category: String = ""
    var position: Int = 0
    var screen: String = ""
    var searchTerm: String = ""
    var type: String = ""
}
