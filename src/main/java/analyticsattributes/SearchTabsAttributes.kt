package analyticsattributes

/** Values of the search tabs event: the term, its screen, the tabs not returned and the tab count. */
class SearchTabsAttributes {
    var availableTabs: String = ""
    var screen: String = ""
    var searchTerm: String = ""
    var tabCount: Int = 0
}
