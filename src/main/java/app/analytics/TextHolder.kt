/*
 * Three mutable text slots, primary through tertiary, each starting as empty.
 */
package app.analytics

class TextHolder {
    var primaryText: String = ""
    var secondaryText: String = ""
    var tertiaryText: String = ""
}
