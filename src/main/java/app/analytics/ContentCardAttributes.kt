package app.analytics

/**
 * Every field starts empty or false, so unset values read as blanks rather than null.
 */
class ContentCardAttributes {
    var enabled: Boolean = false
    var header: String = ""
    var subheader: String = ""
    var bodyText: String = ""

    var actionLabel: String = ""
    var iconUrl: String = ""
    var imageUrl: String = ""
    var badge: String = ""
    var tag: String = ""
    var footnote: String = ""
    var buttonLabel: String = ""
    var helpText: String = ""
}
