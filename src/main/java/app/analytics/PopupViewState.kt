/*
 * Mutable popup display state that starts hidden with all three texts empty.
 */
package app.analytics

class PopupViewState {
    var primaryText: String = ""
    var visible: Boolean = false
    var secondaryText: String = ""
    var footerText: String = ""
}
