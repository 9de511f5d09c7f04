package app.analytics

/**
 * Mutable holder; every field starts as an empty string.
 */
class ClickEventAttributes {
    var label: String = ""
    var section: String = ""
    var category: String = ""

    var action: String = ""
    var target: String = ""
    var detail: String = ""
}
