package app.analytics

/**
 * Holds the name, label, type and value of an event as text.
 */
class TextEventAttributes {
    var name: String = ""
    var label: String = ""
    var type: String = ""
    var value: String = ""
}
