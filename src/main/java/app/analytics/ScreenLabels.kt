/*
 * Mutable label and hint strings for a screen, both starting empty.
 */
package app.analytics

class ScreenLabels {
    var label = ""
    var hint = ""
}
