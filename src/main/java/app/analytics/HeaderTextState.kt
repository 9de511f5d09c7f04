/*
 * Holds the title, subtitle and caption text, each starting empty.
 */
package app.analytics

class HeaderTextState {
    var subtitle: String = ""
    var title: String = ""
    var caption: String = ""
}
