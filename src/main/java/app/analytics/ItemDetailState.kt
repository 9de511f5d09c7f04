package app.analytics

/**
 * Holds item detail values; position starts at -1, strings empty.
 */
class ItemDetailState {
    var id: String = ""
    var subtitle: String = ""
    var title: String = ""
    var tag: String = ""
    var position: Int = -1
    var url: String = ""
}
