package app.analytics

/**
 * Holds shared screen text, starting empty; open, so subclasses inherit it.
 */
open class ScreenTextContent {
    var subtitle: String = ""
    var header: String = ""
    var heading: String = ""
    var footer: String = ""
    var caption: String = ""
    var summary: String = ""
}
