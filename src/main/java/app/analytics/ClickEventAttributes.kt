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
    var clickText: String = ""
    var screen: String = ""

    constructor()

    /** A click posted on the event bus: its category and the text of what was clicked. */
    constructor(category: String, clickText: String) {
        this.category = category
        this.clickText = clickText
    }
}
